/*
 * Sends the user from startup to the login screen or the home screen, chosen by whether a saved
 * USERINFO preference string exists, then closes itself so this screen leaves the back stack.
 */
package com.quanebex.ops.activity;

import android.content.Intent;

import com.quanebex.ops.R;
import com.quanebex.ops.activity.account.LoginActivity;
import com.quanebex.ops.activity.home.HomeActivity;
import com.quanebex.ops.base.BaseActivity;
import com.quanebex.ops.utils.SharedPreferencesUtils;

public class SplashActivity extends BaseActivity {

    private boolean isLogin;

    @Override
    protected void initView() {
        isLogin = true;
    }

    @Override
    public void initData() {
        String infoData = SharedPreferencesUtils.getString(this, "USERINFO", "");
        // A missing key returns the empty default, so no stored info counts as logged out and
        // routes to login.
        if ("".equals(infoData)) {
            isLogin = true;
        } else {
            isLogin = false;
        }
        Intent intent;
        if (isLogin) {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, HomeActivity.class);
        }

        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public int getView() {
        return R.layout.activity_splash;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
