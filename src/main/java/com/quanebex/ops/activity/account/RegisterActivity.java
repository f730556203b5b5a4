/*
 * Runs the first step of sign-up. The user enters a phone number, requests an SMS code, ticks the
 * rules checkbox and submits the code for checking. Sending uses request code 10 and checking uses
 * 20. A successful send starts a 60-second countdown that keeps the send button disabled, and a
 * successful check saves the phone under PHONE and moves on to RegisterAddPassActivity. Both
 * buttons are re-evaluated from the text watchers and the rule toggle, and the screen slides in
 * and out with custom animations.
 */
package com.quanebex.ops.activity.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.quanebex.ops.utils.CheckUtils;
import com.quanebex.ops.utils.Constants;
import com.quanebex.ops.utils.MyToast;
import com.quanebex.ops.utils.ProgressDialog;
import com.quanebex.ops.utils.SharedPreferencesUtils;
import com.quanebex.ops.widget.MyTextWatcher;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<AccountPresenter> {

    private static final String TAG = "RegisterActivity------>>>";
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_verify)
    TextView mBtnVerify;
    @BindView(R.id.btn_send_sms)
    TextView mBtnSendSms;
    @BindView(R.id.img_rule)
    ImageView mImgRule;

    private boolean isAgree;
    /**
     * One countdown is reused for every send. It is created in initView and cancelled when the
     * screen is left.
     */
    private Timer mTimer;
    /**
     * True from an accepted send until the cooldown finishes. Sending stays disabled meanwhile.
     */
    private boolean isCounting;


    @Override
    protected void initView() {
        overridePendingTransition(R.anim.bottom_to_top, R.anim.bottom_silent);

        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);

        // A 60-second cooldown that ticks once a second, with the button label showing the
        // remaining whole seconds.
        mTimer = new Timer(60 * 1000, 1000);

    }

    @Override
    public void initData() {
        isAgree = false;
        mBtnSendSms.setEnabled(false);
        mBtnVerify.setEnabled(false);
        mEtPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCodeEnable();
                checkEnable();
                // Once eleven characters are typed, a valid number moves focus to the code field,
                // retrying requestFocus up to five more times if it is refused. An invalid number
                // shows a toast instead.
                if (s.length() == 11) {
                    if (CheckUtils.isPhone(s.toString())) {
                        boolean requestFocus = mEtCode.requestFocus();
                        for (int i = 0; i < 5; i++) {
                            if (!requestFocus) {
                                requestFocus = mEtCode.requestFocus();
                            } else {
                                break;
                            }
                        }
                    } else {
                        MyToast.show(RegisterActivity.this, "请输入正确的手机号");
                    }

                }
            }
        });
        // Focusing the code field while the phone is invalid sends focus back to the phone field
        // with the same retry and puts the cursor at its end.
        mEtCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!CheckUtils.isPhone(mEtPhone.getText().toString())) {
                    MyToast.show(RegisterActivity.this, "请输入正确的手机号");
                    boolean requestFocus = mEtPhone.requestFocus();
                    for (int i = 0; i < 5; i++) {
                        if (!requestFocus) {
                            requestFocus = mEtPhone.requestFocus();
                        } else {
                            break;
                        }
                    }
                    mEtPhone.setSelection(mEtPhone.length());
                }
            }


        });
        mEtCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEnable();
            }
        });
    }

    @Override
    public void onSuccess(int code, Object data) {
        BaseResult result = (BaseResult) data;


        if (result.isSuccess()) {
            switch (code) {
                case 10:
                    // isCounting is set before start, so checkCodeEnable keeps the button disabled
                    // for the whole countdown even if the phone text changes.
                    isCounting = true;
                    mTimer.start();
                    break;
                case 20:
                    // The countdown is cancelled before leaving so its callbacks stop updating
                    // this screen.
                    mTimer.cancel();
                    SharedPreferencesUtils.saveString(this, "PHONE", mEtPhone.getText().toString().trim());
                    startActivity(new Intent(this, RegisterAddPassActivity.class));
                    finish();
                    break;
            }
        } else {
            MyToast.show(this, result.getMessage().getMessage());
        }

    }

    @Override
    public void onError(Throwable e) {
        MyToast.show(this, "请求出错啦");
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().showContent(this, "请稍候...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();

    }

    @OnClick({R.id.btn_cancle, R.id.btn_verify, R.id.btn_send_sms, R.id.img_rule, R.id.linear_rules, R.id.btn_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                mTimer.cancel();
                finish();
                break;
            case R.id.btn_verify:
                Map<String, Object> map = new HashMap<>();
                map.put("phone",mEtPhone.getText().toString().trim());
                map.put("code",mEtCode.getText().toString().trim());
                mPresenter.checkRegisterCode(getDataMap(map),20);

                break;
            case R.id.btn_send_sms:
                // The trimmed phone is passed directly rather than through getDataMap, and the
                // reply comes back as code 10.
                mPresenter.sendRegisterCode(mEtPhone.getText().toString().trim(),10);
                break;
            // Tapping either the checkbox image or its row toggles agreement.
            case R.id.img_rule:
                setImgRule();
                break;
            case R.id.linear_rules:
                setImgRule();
                break;
            case R.id.btn_rules:
                // Constants.TYPE is a shared static field, set to 0 just before AgreementActivity
                // opens.
                Constants.TYPE = 0;
                startActivity(new Intent(this, AgreementActivity.class));
                break;
        }
    }

    private void checkCodeEnable() {
        mBtnSendSms.setEnabled(!isCounting && !TextUtils.isEmpty(mEtPhone.getText().toString().trim())
                && CheckUtils.isPhone(mEtPhone.getText().toString().trim()));
    }

    private void checkEnable() {

        // Unlike the send button, this one does not depend on isCounting, so a code can be checked
        // during the countdown.
        mBtnVerify.setEnabled(!TextUtils.isEmpty(mEtPhone.getText().toString().trim())
                && !TextUtils.isEmpty(mEtCode.getText().toString().trim())
                && isAgree && CheckUtils.isPhone(mEtPhone.getText().toString().trim()));
    }


    private void setImgRule() {
        if (isAgree) {
            mImgRule.setImageResource(R.mipmap.icon_unselect_rules);
            isAgree = false;
        } else {
            mImgRule.setImageResource(R.mipmap.icon_select_rules);
            isAgree = true;
        }
        checkEnable();
    }

    class Timer extends CountDownTimer {

        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on every tick. For example, millisUntilFinished 42300
            // shows 42 seconds.
            mBtnSendSms.setEnabled(false);
            mBtnSendSms.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Clearing isCounting first lets checkCodeEnable turn the button back on if the phone
            // is still valid.
            isCounting = false;
            checkCodeEnable();
            mBtnSendSms.setText("获取验证码");
        }
    }

    @Override
    protected void onDestroy() {
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish, so every path that calls finish slides
        // the screen out the same way.
        overridePendingTransition(R.anim.bottom_silent, R.anim.top_to_bottom);
    }

    @Override
    public int getView() {
        return R.layout.activity_register;
    }
}
