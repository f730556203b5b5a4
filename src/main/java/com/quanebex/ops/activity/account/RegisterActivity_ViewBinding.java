/*
 * Looks up views by id in the given root, assigns them to RegisterActivity's widget fields and
 * attaches debouncing click listeners. The click views are also kept here so that unbind() can
 * detach those listeners after clearing the activity's fields. Binding and unbinding form a pair:
 * unbind() works once and throws on a second call.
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

/**
 * Binds RegisterActivity's five fields and six click targets. Every click goes to onClick(View),
 * which switches on the view id.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which uses that null to detect a repeated
   * unbind.
   */
  private RegisterActivity target;

  /**
   * These six view fields are held only for unbind(), which removes their listeners. Cancel, the
   * rules row and the rules button have no activity field, so these are the binding's only
   * references to them.
   */
  private View btnVerifyView;

  private View btnSendSmsView;

  private View imgRuleView;

  private View btnCancleView;

  private View linearRulesView;

  private View btnRulesView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set; ids
   * are searched through the whole window.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws IllegalStateException when an id is missing from source, so a
   * layout lacking any of these eight ids fails here rather than later with a null field.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // A view that is both a field and a click target gets one lookup: castView checks its type for
    // the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", TextView.class);
    btnVerifyView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until its re-enable runnable
    // runs on the main thread, so a fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'mBtnSendSms' and method 'onClick'");
    target.mBtnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'mBtnSendSms'", TextView.class);
    btnSendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rule, "field 'mImgRule' and method 'onClick'");
    target.mImgRule = Utils.castView(view, R.id.img_rule, "field 'mImgRule'", ImageView.class);
    imgRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel, the rules row and the rules button have no field on the activity; only the click is
    // wired.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_rules, "method 'onClick'");
    linearRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rules, "method 'onClick'");
    btnRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnVerify = null;
    target.mBtnSendSms = null;
    target.mImgRule = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    btnSendSmsView.setOnClickListener(null);
    btnSendSmsView = null;
    imgRuleView.setOnClickListener(null);
    imgRuleView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    linearRulesView.setOnClickListener(null);
    linearRulesView = null;
    btnRulesView.setOnClickListener(null);
    btnRulesView = null;
  }
}
