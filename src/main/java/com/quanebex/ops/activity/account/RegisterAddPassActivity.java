package com.quanebex.ops.activity.account;

import com.quanebex.ops.utils.SharedPreferencesUtils;

import java.util.Map;

/**
 * Registration step two, on the password form of ForgetPassActivity: the password is sent with
 * the PHONE that RegisterActivity stored, and the screen closes on success.
 */
public class RegisterAddPassActivity extends ForgetPassActivity {

    @Override
    protected void submit(Map<String, Object> params) {
        params.put("phone", SharedPreferencesUtils.getString(this, "PHONE"));
        mPresenter.register(getDataMap(params), 10);
    }

    @Override
    protected String getSuccessText() {
        return "注册成功";
    }
}
