/*
 * Drives the registration, login, user-info and password-recovery requests for a view. Each method
 * builds its input, either a phone number for the URL path or a RequestBody made by the inherited
 * getRequestBody from a map. It then calls the matching APIService method through the
 * RetrofitClient singleton, applies RxScheduler's IO-to-main transformer, passes the chain through
 * the view's bindAutoDispose converter and subscribes. Both callbacks hand the outcome to the view
 * with the caller's requestCode, and most methods show the loading indicator before the call and
 * hide it in each callback.
 */
package com.quanebex.ops.presenter;

import com.quanebex.ops.base.BasePresenter;
import com.quanebex.ops.http.RetrofitClient;
import com.quanebex.ops.http.RxScheduler;

import java.util.Map;

import okhttp3.RequestBody;

public class AccountPresenter extends BasePresenter {
    /**
     * 获取注册验证码
     */
    public void sendRegisterCode(String phone, int requestCode) {
        // Shown before the request starts; both callbacks below hide it, so it stays visible for
        // the whole round trip whether the call succeeds or fails.
        mView.showLoading();

        // compose comes before as: the transformer moves the network call onto an IO thread and
        // the callbacks onto the main thread. as then passes the Flowable to the view's converter,
        // and subscribe is called on what that converter returns.
        RetrofitClient.getInstance().getApi().sendRegisterSMSCode(phone)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(baseResult -> {
                            mView.hideLoading();
                            // requestCode comes back unchanged so a view that issues several
                            // requests can tell which one finished.
                            mView.onSuccess(requestCode, baseResult);

                        }, throwable -> {
                            mView.hideLoading();
                            // Network failures and, through Retrofit's RxJava adapter, non-2xx
                            // HTTP responses arrive here as the throwable.
                            mView.onError(throwable);
                        }
                );
    }

    /**
     * 验证注册验证码
     */
    public void checkRegisterCode(Map<String, Object> map, int requestCode) {
        mView.showLoading();
        // getRequestBody runs on the calling thread, before the Flowable is subscribed on the IO
        // scheduler; the other map-taking methods do the same.
        RequestBody body = getRequestBody(map);

        RetrofitClient.getInstance().getApi().checkRegisterSMSCode(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(basebean -> {
                    mView.hideLoading();
                    mView.onSuccess(requestCode, basebean);
                }, ex -> {
                    mView.hideLoading();
                    mView.onError(ex);
                });
    }

    /**
     * 注册
     */
    public void register(Map<String, Object> map, int requestCode) {
        mView.showLoading();
        RequestBody body = getRequestBody(map);

        RetrofitClient.getInstance().getApi().register(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(basebean -> {
                    mView.hideLoading();
                    mView.onSuccess(requestCode, basebean);
                }, ex -> {
                    mView.hideLoading();
                    mView.onError(ex);
                });
    }

    /**
     * 登录
     */
    public void login(Map<String, Object> map, int requestCode) {
        mView.showLoading();
        RequestBody body = getRequestBody(map);

        RetrofitClient.getInstance().getApi().login(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(basebean -> {
                    // On success the loading indicator is not hidden here; only the error path
                    // hides it.
                    mView.onSuccess(requestCode, basebean);
                }, ex -> {
                    mView.hideLoading();
                    mView.onError(ex);
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(int requestCode) {
        // No loading indicator is shown before this request, yet both callbacks hide it.
        RetrofitClient.getInstance().getApi().getUserInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(basebean -> {
                    mView.hideLoading();
                    mView.onSuccess(requestCode, basebean);
                }, ex -> {
                    mView.hideLoading();
                    mView.onError(ex);
                });
    }

    /**
     * 发送找回密码验证码
     */
    public void sendForgetPassSMSCode(Map<String, Object> map, int requestCode) {
        mView.showLoading();
        RequestBody body = getRequestBody(map);

        RetrofitClient.getInstance().getApi().sendForgetPassSMSCode(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(basebean -> {
                            mView.hideLoading();
                            mView.onSuccess(requestCode, basebean);

                        }, throwable -> {
                            mView.hideLoading();
                            mView.onError(throwable);
                        }
                );
    }

    /**
     * 校验找回密码验证码
     */
    public void checkForgetPassSMSCode(Map<String, Object> map, int requestCode) {
        mView.showLoading();
        RequestBody body = getRequestBody(map);

        RetrofitClient.getInstance().getApi().checkForgetPassSMSCode(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(basebean -> {
                            mView.hideLoading();
                            mView.onSuccess(requestCode, basebean);

                        }, throwable -> {
                            mView.hideLoading();
                            mView.onError(throwable);
                        }
                );
    }

    /**
     * 重置密码
     */
    public void resetPassword(Map<String, Object> map, int requestCode) {
        mView.showLoading();
        RequestBody body = getRequestBody(map);

        RetrofitClient.getInstance().getApi().resetPassword(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(basebean -> {
                            mView.hideLoading();
                            mView.onSuccess(requestCode, basebean);

                        }, throwable -> {
                            mView.hideLoading();
                            mView.onError(throwable);
                        }
                );
    }
}
