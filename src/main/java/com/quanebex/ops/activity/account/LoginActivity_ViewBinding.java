/*
 * Connects a LoginActivity to its layout. The constructor finds the phone and password inputs, the
 * password-visibility icon and the login button, and stores them in the activity's fields. Clicks
 * on the icon and on the login, register and forgot-password buttons all go to the activity's one
 * onClick, which switches on view id. Each clicked view is also held here so unbind can remove its
 * listener, clear the activity's fields, and throw if it is called a second time.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgPasswordStatusView;

  private View btnLoginView;

  private View btnRegisterView;

  private View btnForgetPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is searched, so the content view must be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // A view that is both a field and a click target is found once, cast to its field type, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_password_status, "field 'mImgPasswordStatus' and method 'onClick'");
    target.mImgPasswordStatus = Utils.castView(view, R.id.img_password_status, "field 'mImgPasswordStatus'", ImageView.class);
    imgPasswordStatusView = view;
    // The debounced listener ignores a click made right after another one, so a double tap on
    // login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Register and forgot-password have no fields, so these references exist only to detach their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgetpassword, "method 'onClick'");
    btnForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind hits the check above.
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mImgPasswordStatus = null;
    target.mBtnLogin = null;

    imgPasswordStatusView.setOnClickListener(null);
    imgPasswordStatusView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
  }
}
