/*
 * Handles the profile-side requests: user info, password change, logout, image upload, avatar
 * update, and the same organisation list, switch and tenant-init calls as the home presenter. Each
 * uses the RetrofitClient, RxScheduler, bindAutoDispose and subscribe chain and reports to the
 * view with the caller's requestCode. Loading handling differs by method. User info, password
 * change and logout show the indicator and hide it in both callbacks, and the organisation calls
 * leave it alone. uploadImg shows it but hides it only on error, while alterHeadimg hides it in
 * both callbacks without showing it.
 */
package com.quanebex.ops.presenter;

import com.quanebex.ops.base.BasePresenter;
import com.quanebex.ops.http.RetrofitClient;
import com.quanebex.ops.http.RxScheduler;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MinePresenter extends BasePresenter {
    /**
     * 获取用户信息
     */
    public void getUserInfo(int requestCode) {
        mView.showLoading();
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
     * 修改密码
     */
    public void alterPassword(Map<String, Object> map, int requestCode){
        mView.showLoading();
        RequestBody body = getRequestBody(map);
        RetrofitClient.getInstance().getApi().alterPassword(body)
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
     * 登出
     */
    public void outLogin(int requestCode){
        mView.showLoading();
        // Logout is a plain GET with no body; its result reaches the view like any other, and
        // nothing in this method clears the stored token or tenant cookie values.
        RetrofitClient.getInstance().getApi().outLogin()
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
     * 获取机构列表
     */
    public void getOrgList(int requestCode) {

        RetrofitClient.getInstance().getApi().getOrgList()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(baseBean -> {
                            mView.onSuccess(requestCode, baseBean);
                        }, throwable -> {
                            mView.onError(throwable);
                        }
                );
    }

    /**
     * 初始化租户库
     */
    public void getNewOrgInfo(String id, int requestCode) {

        // Same request and handling as HomePresenter.getNewOrgInfo; a change in one does not carry
        // over to the other.
        RetrofitClient.getInstance().getApi().getNewOrgInfo(id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(baseBean -> {
                            mView.onSuccess(requestCode, baseBean);
                        }, throwable -> {
                            mView.onError(throwable);
                        }
                );
    }


    /**
     * 更新组织Id
     */
    public void updateOrg(String id, int requestCode) {

        RetrofitClient.getInstance().getApi().updateOrg(id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(baseBean -> {
                            mView.onSuccess(requestCode, baseBean);
                        }, throwable -> {
                            mView.onError(throwable);
                        }
                );
    }

    /**
     * 上传图片
     */
    public void uploadImg(MultipartBody.Part file, int requestCode) {
        mView.showLoading();
        // The caller supplies the complete multipart part, including its form field name and
        // content, and it is sent unchanged as the only part of the upload.
        RetrofitClient.getInstance().getApi().uploadImg(file)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(basebean -> {
                    // Success leaves the indicator showing; if alterHeadimg is called next, its
                    // callbacks are what hide it.
                    mView.onSuccess(requestCode, basebean);
                }, ex -> {
                    mView.hideLoading();
                    mView.onError(ex);
                });
    }

    /**
     * 更新头像
     */
    public void alterHeadimg(Map<String, Object> map, int requestCode){
        // No showLoading here: both callbacks hide the indicator whether or not one is showing.
        RequestBody body = getRequestBody(map);
        RetrofitClient.getInstance().getApi().alterHeadimg(body)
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
}
