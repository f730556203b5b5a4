/*
 * Connects ForgetPassActivity's input, icon and button fields to views in its layout and routes
 * clicks on both reveal icons, the reset button and the back button to the single onClick(View),
 * which tells them apart by view id. Each clickable view is also kept in a field of its own so
 * unbind can remove its listener. unbind nulls the activity's view fields, detaches every listener
 * and throws IllegalStateException if the bindings were already cleared.
 */
package com.quanebex.ops.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.ops.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View imgPasswordStatusView;

  private View imgRepasswordStatusView;

  private View btnResetView;

  private View btnBackView;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // The one-argument form searches the whole window decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Required lookups throw if the id is absent; the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_password_status, "field 'mImgPasswordStatus' and method 'onClick'");
    // The view found once is cast to the field's type and reused for the click listener.
    target.mImgPasswordStatus = Utils.castView(view, R.id.img_password_status, "field 'mImgPasswordStatus'", ImageView.class);
    imgPasswordStatusView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession and passes the
    // clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'mEtRepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_repassword_status, "field 'mImgRepasswordStatus' and method 'onClick'");
    target.mImgRepasswordStatus = Utils.castView(view, R.id.img_repassword_status, "field 'mImgRepasswordStatus'", ImageView.class);
    imgRepasswordStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onClick'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", TextView.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field on the activity, only this stored view for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the null check above.
    this.target = null;

    target.mEtPassword = null;
    target.mImgPasswordStatus = null;
    target.mEtRepassword = null;
    target.mImgRepasswordStatus = null;
    target.mBtnReset = null;

    imgPasswordStatusView.setOnClickListener(null);
    imgPasswordStatusView = null;
    imgRepasswordStatusView.setOnClickListener(null);
    imgRepasswordStatusView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
