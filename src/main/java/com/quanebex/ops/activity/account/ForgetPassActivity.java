/*
 * Takes a new password entered twice, with an icon beside each field that toggles masking, and
 * submits it through AccountPresenter when the two trimmed entries match. Text watchers update
 * isPass and isRePass on each edit and checkEnable ties the reset button to both. On reset the
 * password goes into a small JSON string with the current time, is encrypted by RSAUtils.rsaEncode
 * and handed to submit, which subclasses can override together with getSuccessText. The presenter
 * replies through onSuccess or onError: success shows a toast and closes the screen after two
 * seconds, and a mismatch or failure shows a message instead.
 */
package com.quanebex.ops.activity.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanebex.ops.R;
import com.quanebex.ops.base.BaseActivity;
import com.quanebex.ops.base.BaseResult;
import com.quanebex.ops.presenter.AccountPresenter;
import com.quanebex.ops.utils.MyToast;
import com.quanebex.ops.utils.ProgressDialog;
import com.quanebex.ops.utils.RSAUtils;
import com.quanebex.ops.widget.MyTextWatcher;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassActivity extends BaseActivity<AccountPresenter> {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.img_password_status)
    ImageView mImgPasswordStatus;
    @BindView(R.id.et_repassword)
    EditText mEtRepassword;
    @BindView(R.id.img_repassword_status)
    ImageView mImgRepasswordStatus;
    @BindView(R.id.btn_reset)
    TextView mBtnReset;

    /**
     * Whether each field currently shows plain text; both start false, so the first tap on an icon
     * reveals that field.
     */
    private boolean isPassShow;
    private boolean isRePassShow;

    /**
     * true while the matching field holds 6 to 16 characters, trimmed. The reset button is enabled only
     * when both are true.
     */
    private boolean isPass;
    private boolean isRePass;

    @Override
    protected void initView() {
        // Creating and attaching the presenter here gives initData and the click handlers a
        // presenter to call.
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Starts disabled because isPass and isRePass start false and no watcher has fired yet.
        mBtnReset.setEnabled(false);
        mEtPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length counts trimmed text, as onClick trims before sending, so "abcde "
                // does not pass.
                if (charSequence.toString().trim().length() >= 6 && charSequence.toString().trim().length() <= 16) {
                    isPass = true;
                } else {
                    isPass = false;
                }
                checkEnable();
            }
        });

        mEtRepassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().length() >= 6 && charSequence.toString().trim().length() <= 16) {
                    isRePass = true;
                } else {
                    isRePass = false;
                }
                checkEnable();
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        BaseResult baseResult = (BaseResult) result;
        if (baseResult.isSuccess()) {
            MyToast.show(this, getSuccessText());
            // The toast shows at once and the screen closes two seconds later; the sleep runs on a
            // new thread so the UI thread keeps responding, and finish is called from that thread.
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                    finish();
                } catch (InterruptedException e) {
                    // An interrupted sleep skips finish, leaving the screen open.
                    e.printStackTrace();
                }
            }).start();

        } else {
            MyToast.show(this, baseResult.getMessage().getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        MyToast.show(this, "请求出错啦");
    }

    @OnClick({R.id.img_password_status, R.id.img_repassword_status, R.id.btn_reset, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_password_status:
                if (isPassShow) {
                    isPassShow = false;
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgPasswordStatus.setImageResource(R.mipmap.icon_password_hide);
                } else {
                    isPassShow = true;
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgPasswordStatus.setImageResource(R.mipmap.icon_password_show);
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
            case R.id.img_repassword_status:
                if (isRePassShow) {
                    isRePassShow = false;
                    mEtRepassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgRepasswordStatus.setImageResource(R.mipmap.icon_password_hide);
                } else {
                    isRePassShow = true;
                    mEtRepassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgRepasswordStatus.setImageResource(R.mipmap.icon_password_show);
                }
                mEtRepassword.setSelection(mEtRepassword.getText().length());
                break;
            case R.id.btn_reset:
                String password = mEtPassword.getText().toString().trim();
                String rePassword = mEtRepassword.getText().toString().trim();
                // Both values are trimmed before comparing, so "abc123 " and "abc123" count as a
                // match.
                if (password.equals(rePassword)) {
                    // escape backslashes and quotes so the password cannot break the JSON
                    String escaped = password.replace("\\", "\\\\").replace("\"", "\\\"");
                    // With password a"b the string is {"timestamp":T,"password":"a\"b"}, where T
                    // is the current time in epoch milliseconds.
                    String json = "{\"timestamp\":" + System.currentTimeMillis() + "," +
                            "\"password\":\"" + escaped + "\"}";
                    Map<String, Object> params = new HashMap<>();
                    // Only the RSA-encrypted JSON is sent, under the key password, and getDataMap
                    // is applied to the map inside submit.
                    params.put("password", RSAUtils.rsaEncode(json));
                    submit(params);
                } else {
                    MyToast.show(this, "两次密码不一致");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void checkEnable() {
        mBtnReset.setEnabled(isPass && isRePass);
    }

    /**
     * Sends the enveloped password. The registration and change-password screens send it to their
     * own endpoints through this same form.
     */
    protected void submit(Map<String, Object> params) {
        // Request code 10 is passed along, but onSuccess here does not look at the code and treats
        // any success the same way.
        mPresenter.resetPassword(getDataMap(params), 10);
    }

    /**
     * Overriding this changes only the toast text shown on success.
     */
    protected String getSuccessText() {
        return "重置成功";
    }

    @Override
    public int getView() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void showLoading() {
        // Uses the shared ProgressDialog instance; hideLoading dismisses that same instance.
        ProgressDialog.getInstance().showContent(this, "请稍候...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }
}
