/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * then submits phone and code for checking, and a passing check opens ForgetPassActivity and
 * closes this screen. Text watchers and a focus listener keep the send and next buttons in step
 * with the inputs and steer focus between the two fields. Requests go through AccountPresenter
 * with code 10 for sending and 20 for checking, and onSuccess branches on that code. An accepted
 * send starts a 60-second Timer that counts down on the send button; the timer is cancelled on
 * check success, back and onDestroy.
 */
package com.quanebex.ops.activity.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanebex.ops.R;
import com.quanebex.ops.base.BaseActivity;
import com.quanebex.ops.base.BaseResult;
import com.quanebex.ops.presenter.AccountPresenter;
import com.quanebex.ops.utils.CheckUtils;
import com.quanebex.ops.utils.MyToast;
import com.quanebex.ops.utils.ProgressDialog;
import com.quanebex.ops.widget.MyTextWatcher;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassVerifyActivity extends BaseActivity<AccountPresenter> {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_send_sms)
    TextView mBtnSendSms;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    private Timer mTimer;
    /**
     * True from an accepted send until the cooldown finishes. Sending stays disabled meanwhile.
     */
    private boolean isCounting;

    @Override
    protected void initView() {
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        // A 60000 ms countdown ticking every 1000 ms gives a 60-second resend cooldown, built once
        // and reused for every send.
        mTimer = new Timer(60000, 1000);
    }

    @Override
    public void initData() {
        // Both buttons start disabled until a watcher re-checks the inputs.
        mBtnSendSms.setEnabled(false);
        mBtnNext.setEnabled(false);
        mEtPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both checks run on every phone edit so clearing or changing the number updates
                // both buttons.
                checkCodeEnable();
                checkEnable();
                // The raw length must be exactly 11 before the number is checked; a valid number
                // moves focus to the code field, an invalid one shows a toast.
                if (charSequence.length() == 11) {
                    if (CheckUtils.isPhone(charSequence.toString())) {
                        // requestFocus is tried once and then retried while it returns false, up
                        // to five retries, so six attempts at most.
                        boolean isNext = mEtCode.requestFocus();
                        int num = 0;
                        while (!isNext) {
                            if (num >= 5) {
                                break;
                            }
                            isNext = mEtCode.requestFocus();
                            num++;
                        }
                    } else {
                        MyToast.show(ForgetPassVerifyActivity.this, "请输入正确的手机号");
                    }
                }

            }
        });
        // Focusing the code field while the phone is invalid shows a toast, pulls focus back to
        // the phone field with the same six-attempt retry, and moves the cursor to the end of the
        // number.
        mEtCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!CheckUtils.isPhone(mEtPhone.getText().toString())) {
                    MyToast.show(ForgetPassVerifyActivity.this, "请输入正确的手机号");
                    boolean isNext = mEtPhone.requestFocus();
                    int num = 0;
                    while (!isNext) {
                        if (num >= 5) {
                            break;
                        }
                        isNext = mEtPhone.requestFocus();
                        num++;
                    }
                    mEtPhone.setSelection(mEtPhone.length());
                }
            }
        });
        mEtCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkEnable();
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        BaseResult baseResult = (BaseResult) result;
        if (baseResult.isSuccess()) {
            switch (requestCode) {
                case 10:
                    // isCounting is set before the timer starts so checkCodeEnable keeps sending
                    // disabled for the whole countdown.
                    isCounting = true;
                    mTimer.start();
                    break;
                case 20:
                    // Cancelling stops ticks from touching this screen's views after it finishes.
                    mTimer.cancel();
                    startActivity(new Intent(this, ForgetPassActivity.class));
                    finish();
                    break;
            }
        } else {
            // A failed send leaves isCounting false, so no cooldown starts and the user can send
            // again.
            MyToast.show(this, baseResult.getMessage().getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        MyToast.show(this, "请求出错啦");
    }

    @OnClick({R.id.btn_send_sms, R.id.btn_next, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_sms:
                Map<String, Object> params = new HashMap<>();
                params.put("phone", mEtPhone.getText().toString().trim());
                // Request code 10 marks a send; onSuccess starts the cooldown for it.
                mPresenter.sendForgetPassSMSCode(getDataMap(params), 10);
                break;
            case R.id.btn_next:
                Map<String, Object> params2 = new HashMap<>();
                params2.put("phone", mEtPhone.getText().toString().trim());
                params2.put("code", mEtCode.getText().toString().trim());
                // Request code 20 marks a check; onSuccess opens the password form for it.
                mPresenter.checkForgetPassSMSCode(getDataMap(params2), 20);
                break;
            case R.id.btn_back:
                mTimer.cancel();
                finish();
        }
    }

    /**
     * Sending needs no running cooldown and a non-empty phone that passes CheckUtils.isPhone. Both
     * phone checks use the trimmed text.
     */
    private void checkCodeEnable() {
        mBtnSendSms.setEnabled(!isCounting && !TextUtils.isEmpty(mEtPhone.getText().toString().trim())
                && CheckUtils.isPhone(mEtPhone.getText().toString().trim()));
    }

    /**
     * Next needs a valid phone and any non-empty code; the code's length and content are not
     * checked here.
     */
    private void checkEnable() {
        mBtnNext.setEnabled(!TextUtils.isEmpty(mEtPhone.getText().toString().trim())
                && !TextUtils.isEmpty(mEtCode.getText().toString().trim())
                && CheckUtils.isPhone(mEtPhone.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int getView() {
        return R.layout.activity_forget_pass_verify;
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().showContent(this, "请稍候...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    /**
     * An inner class so its callbacks can reach the send button and isCounting.
     */
    class Timer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnSendSms.setEnabled(false);
            // Integer division floors the seconds: 59400 ms left shows 59秒后重发.
            mBtnSendSms.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Re-enables the button only if the phone field holds a valid phone at that moment.
            isCounting = false;
            checkCodeEnable();
            // The label returns to its idle text whether or not the button was re-enabled.
            mBtnSendSms.setText("获取验证码");
        }
    }
}
