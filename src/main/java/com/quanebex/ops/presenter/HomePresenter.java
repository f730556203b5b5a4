/*
 * Requests the current user's organisations, switches or initialises an organisation by id, and
 * fetches the organisation's application list. Every method follows the same chain: call
 * APIService through RetrofitClient, run the work on IO and deliver results on the main thread,
 * pass through the view's bindAutoDispose converter, then report to onSuccess or onError with the
 * caller's requestCode. None of these methods shows or hides the loading indicator, so any
 * progress display is left to the view.
 */
package com.quanebex.ops.presenter;

import com.quanebex.ops.base.BasePresenter;
import com.quanebex.ops.http.RetrofitClient;
import com.quanebex.ops.http.RxScheduler;

import java.util.Map;

import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter {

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

        // The id fills the {id} segment of the init_tenant path; a null id leaves Retrofit unable
        // to build the request URL.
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
     * 获取当前组织下的应用列表
     */
    public void getOrgApps(Map<String,Object> map, int requestCode) {
        // getRequestBody runs on the calling thread before the Flowable is subscribed on the IO
        // scheduler.
        RequestBody body = getRequestBody(map);
        RetrofitClient.getInstance().getApi().getOrgApps(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(baseBean -> {
                            mView.onSuccess(requestCode, baseBean);
                        }, throwable -> {
                            mView.onError(throwable);
                        }
                );
    }

}
