/*
 * Attaches HomeActivity's layout: the red message text, name text, refresh layout, app list and
 * head image are found by id into the activity's fields. The name, head, scan and mine-head views
 * get debouncing listeners that call onClick(View). Click views are remembered here so unbind()
 * can strip their listeners after nulling the activity's fields; unbind() can run only once.
 */
package com.quanebex.ops.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.ops.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds HomeActivity's five fields and four click targets. Every click goes to onClick(View),
 * which switches on the view id.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); that null marks a completed unbind.
   */
  private HomeActivity target;

  /**
   * Held only for unbind(). img_scan and img_head_mine have no activity field, so these fields are
   * the binding's only hold on them.
   */
  private View tvNameView;

  private View imgHeadView;

  private View imgScanView;

  private View imgHeadMineView;

  /**
   * Uses the decor view, so setContentView must already have run.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the seven ids is missing, Utils throws IllegalStateException during this
   * constructor.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvRedMsg = Utils.findRequiredViewAsType(source, R.id.tv_red_msg, "field 'mTvRedMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mRvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'mRvApps'", RecyclerView.class);
    // castView throws if the layout's img_head is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", CircleImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onClick'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head_mine, "method 'onClick'");
    imgHeadMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRedMsg = null;
    target.mTvName = null;
    target.mRefreshlayout = null;
    target.mRvApps = null;
    target.mImgHead = null;

    // Detaching the listeners releases the anonymous listeners' references to the activity.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    imgHeadMineView.setOnClickListener(null);
    imgHeadMineView = null;
  }
}
