/*
 * Runs the login screen. The phone field is filled in from the saved ACCOUNT preference, and the
 * login button stays disabled until both fields hold text and the trimmed password has at least
 * six characters. Login puts the password and a timestamp into a small JSON text, RSA-encodes it
 * and sends it with the username through AccountPresenter as request 10. A successful reply to 10
 * saves the account and requests user info as 20, and a successful reply to 20 stores that info
 * and opens HomeActivity. Other taps open the forgot-password or register screens or toggle
 * password visibility.
 */
package com.quanebex.ops.activity.account;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanebex.ops.R;
import com.quanebex.ops.activity.home.HomeActivity;
import com.quanebex.ops.base.BaseActivity;
import com.quanebex.ops.base.BaseResult;
import com.quanebex.ops.bean.UserInfoBean;
import com.quanebex.ops.presenter.AccountPresenter;
import com.quanebex.ops.utils.MyToast;
import com.quanebex.ops.utils.ProgressDialog;
import com.quanebex.ops.utils.RSAUtils;
import com.quanebex.ops.utils.SharedPreferencesUtils;
import com.quanebex.ops.widget.DialogHint;
import com.quanebex.ops.widget.MyTextWatcher;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity<AccountPresenter> {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.img_password_status)
    ImageView mImgPasswordStatus;

    /**
     * True while the password is shown as plain text. Only the visibility toggle flips it.
     */
    private boolean isShow;

    /**
     * The last dialog built by PermissionHint. It is null until one has been shown.
     */
    private DialogHint mDialogHint;

    @Override
    protected void initView() {
        // The presenter is created and attached here, and every request below goes through it.
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // The saved phone is filled in before the watchers are added, so that setText does not run
        // checkEnable. The button stays disabled until the user edits a field.
        mBtnLogin.setEnabled(false);
        // When an earlier successful login saved an account, it is restored and the cursor is
        // moved to its end.
        if (!SharedPreferencesUtils.getString(this,"ACCOUNT").equals("")){
            mEtPhone.setText(SharedPreferencesUtils.getString(this,"ACCOUNT"));
            mEtPhone.setSelection(SharedPreferencesUtils.getString(this,"ACCOUNT").length());
        }

        mEtPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEnable();
            }
        });
        mEtPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEnable();
            }
        });

    }

    @Override
    public void onSuccess(int code, Object data) {

        // Every reply is cast to BaseResult, and code is the request code passed to the presenter
        // call that produced it.
        BaseResult result = (BaseResult) data;
        if (result.isSuccess()) {
            switch (code) {
                case 10:
                    // The account is saved only after the server accepts the login, so later
                    // launches fill it in.
                    SharedPreferencesUtils.saveString(this,"ACCOUNT",mEtPhone.getText().toString().trim());
                    mPresenter.getUserInfo(20);
                    break;
                case 20:
                    // The user info is stored as JSON under USERINFO and the head image separately
                    // under HEADIMG before HomeActivity starts.
                    UserInfoBean userInfo = (UserInfoBean) result.getData();
                    SharedPreferencesUtils.saveString(this, "USERINFO", new Gson().toJson(userInfo));
                    SharedPreferencesUtils.saveString(this,"HEADIMG",userInfo.getHeadimg());
                    startActivity(new Intent(this, HomeActivity.class));
                    // finish takes the login screen off the back stack, so pressing Back on the
                    // home screen does not return here.
                    finish();
                    break;

            }
        } else {
            // A rejected reply closes the progress dialog and shows the server's message.
            hideLoading();
            MyToast.show(this, result.getMessage().getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        MyToast.show(this, "请求出错啦");
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().showContent(this, "登录中...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @OnClick({R.id.btn_forgetpassword, R.id.btn_login, R.id.btn_register, R.id.img_password_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forgetpassword:
                startActivity(new Intent(this, ForgetPassVerifyActivity.class));
                break;
            case R.id.btn_login:

                // Both values are trimmed, so leading or trailing spaces in the password are never
                // sent.
                String phone = mEtPhone.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                Map<String, Object> passMap = new HashMap<>();
                passMap.put("type","AURORA");
                passMap.put("clientId","111");
                // escape the password so it stays a valid JSON string
                String escapedPassword = password.replace("\\", "\\\\").replace("\"", "\\\"");
                // For example, the password a"b at timestamp 1000 gives
                // {"timestamp":1000,"password":"a\"b"}. The timestamp goes in as a bare number,
                // and this whole text, not the raw password, is what gets RSA-encoded.
                String pass = "{\"timestamp\":"+System.currentTimeMillis()+
                        ",\"password\":\""+escapedPassword+ "\"}";

                // The map passes through getDataMap before login, and code 10 sends the reply to
                // the first case in onSuccess.
                Map<String, Object> map = new HashMap<>();
                map.put("username",phone);
                map.put("password",RSAUtils.rsaEncode(pass));
                map.put("systemType","organ");
                map.put("accessType","mobile");
                map.put("message",passMap);
                mPresenter.login(getDataMap(map), 10);
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.img_password_status:
                // Switches between masked and plain display and keeps the icon in step with
                // isShow.
                if (isShow) {
                    isShow = false;
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgPasswordStatus.setImageResource(R.mipmap.icon_password_hide);
                } else {
                    isShow = true;
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgPasswordStatus.setImageResource(R.mipmap.icon_password_show);
                }
                // The cursor is put back at the end of the password after the display method
                // changes.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;

        }
    }

    /**
     * Length is checked after trimming. For example, "12345" leaves the button disabled, "123456"
     * enables it, and "  12345 " counts as 5.
     */
    private void checkEnable() {
        mBtnLogin.setEnabled(!TextUtils.isEmpty(mEtPhone.getText().toString().trim())
                && !TextUtils.isEmpty(mEtPassword.getText().toString().trim())
                && mEtPassword.getText().toString().trim().length() >= 6);
    }

    @Override
    public int getView() {
        return R.layout.activity_login;
    }


    /**
     * Requests storage, audio, camera and call permissions together. When only some are granted,
     * any open hint is closed before a new hint is shown. A denial also leads to a hint.
     */
    private void applyPermission() {
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.RECORD_AUDIO)// 录音
                .permission(Manifest.permission.CAMERA)// 相机
                .permission(Manifest.permission.CALL_PHONE)// 打电话
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            if (mDialogHint.isShowing()) {
                                mDialogHint.dismiss();
                            }
                            PermissionHint("您拒绝了部分权限申请，将无法正常使用，请前去设置中心开启所需权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        PermissionHint("您拒绝了权限申请，将无法正常使用，请前去设置中心开启所需权限");

                    }
                });
    }


    /**
     * The hint is shown at most once per 48 hours. The time of the last showing is saved under
     * permission_time, and 48*60*60*1000 = 172,800,000 ms must pass before the next one. A stored
     * 0 means it has never been shown.
     */
    private void PermissionHint(String message) {

        long lastTime = SharedPreferencesUtils.getLong(this,"permission_time",0L);
        if (lastTime == 0 || System.currentTimeMillis() -lastTime > 48*60*60*1000 ){
            SharedPreferencesUtils.saveLong(this,"permission_time",System.currentTimeMillis());
            mDialogHint = new DialogHint(this)
                    .setCancleOnTouchOut(false)
                    .setCance(false)
                    .setContent(message)
                    .setEnsureText("确定")
                    .setDialogLister(hint -> {
                        // Confirming closes the dialog and opens this app's details page in system
                        // settings, built from its package name, where permissions can be changed.
                        hint.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",
                                getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);

                    });
            mDialogHint.show();

        }
    }
}
