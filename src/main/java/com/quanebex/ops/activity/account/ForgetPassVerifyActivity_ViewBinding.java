/*
 * Wires a ForgetPassVerifyActivity to its layout. The constructor finds the phone and code inputs
 * and the send-SMS, next and back views, and stores them in the activity's fields. Clicks on the
 * three buttons all go to the activity's single onClick, which has to tell them apart by view id.
 * The clicked views are also held here so unbind can detach their listeners and clear the
 * activity's fields, and unbind works only once per binding.
 */
package com.quanebex.ops.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.ops.R;

public class ForgetPassVerifyActivity_ViewBinding implements Unbinder {
  private ForgetPassVerifyActivity target;

  private View btnSendSmsView;

  private View btnNextView;

  private View btnBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public ForgetPassVerifyActivity_ViewBinding(ForgetPassVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassVerifyActivity_ViewBinding(final ForgetPassVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The send button is found once as a plain View, cast for the field, and kept in
    // btnSendSmsView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'mBtnSendSms' and method 'onClick'");
    target.mBtnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'mBtnSendSms'", TextView.class);
    btnSendSmsView = view;
    // DebouncingOnClickListener drops a click that comes right after another handled one, so a
    // fast double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field in the activity, so this binding holds the only reference
    // needed to detach it.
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
    ForgetPassVerifyActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail at once instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnSendSms = null;
    target.mBtnNext = null;

    btnSendSmsView.setOnClickListener(null);
    btnSendSmsView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
