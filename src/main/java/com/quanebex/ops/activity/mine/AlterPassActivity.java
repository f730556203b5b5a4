/*
 * Reuses ForgetPassActivity's form but submits through its own MinePresenter. That presenter is
 * attached in initView after the parent's setup, so alterPassword results come back to this
 * activity.
 */
package com.quanebex.ops.activity.mine;

import com.quanebex.ops.activity.account.ForgetPassActivity;
import com.quanebex.ops.presenter.MinePresenter;

import java.util.Map;

/**
 * Changes the signed-in user's password, on the password form of ForgetPassActivity.
 */
public class AlterPassActivity extends ForgetPassActivity {

    private MinePresenter mMinePresenter;

    @Override
    protected void initView() {
        super.initView();
        mMinePresenter = new MinePresenter();
        mMinePresenter.attachView(this);
    }

    @Override
    protected void submit(Map<String, Object> params) {
        // Fields are wrapped as {"data": params} by getDataMap; code 10 is the one onSuccess
        // receives.
        mMinePresenter.alterPassword(getDataMap(params), 10);
    }

    @Override
    protected String getSuccessText() {
        return "修改成功";
    }
}
