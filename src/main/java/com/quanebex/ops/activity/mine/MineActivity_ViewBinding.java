/*
 * Wires MineActivity: the head image, name, phone and organization text go into the activity's
 * fields. The head, organization, back, change-password and logout views get debouncing listeners
 * that call onClick(View). Views with listeners are kept here so unbind() can remove those
 * listeners after the fields are nulled; unbind() is allowed once.
 */
package com.quanebex.ops.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.ops.R;

/**
 * Binds MineActivity's four fields and five click targets. Every click goes to onClick(View),
 * which switches on the view id.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); that null marks a completed unbind.
   */
  private MineActivity target;

  private View imgHeadView;

  private View tvOrgView;

  /**
   * img_back, btn_alter_pass and btn_outlogin have no activity field, so these are the binding's
   * only references to them.
   */
  private View imgBackView;

  private View btnAlterPassView;

  private View btnOutloginView;

  /**
   * Uses the decor view, so the content view must already be set.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the seven ids is missing, Utils throws IllegalStateException here.
   */
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView checks the type.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'mTvOrg' and method 'onClick'");
    target.mTvOrg = Utils.castView(view, R.id.tv_org, "field 'mTvOrg'", TextView.class);
    tvOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alter_pass, "method 'onClick'");
    btnAlterPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outlogin, "method 'onClick'");
    btnOutloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvOrg = null;

    // Detaching the listeners releases their references to the activity.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvOrgView.setOnClickListener(null);
    tvOrgView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnAlterPassView.setOnClickListener(null);
    btnAlterPassView = null;
    btnOutloginView.setOnClickListener(null);
    btnOutloginView = null;
  }
}
