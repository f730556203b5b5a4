/*
 * Screen-side contract for a presenter: show or hide loading, receive results by task id or
 * errors, and supply an AutoDispose converter.
 */
package com.quanebex.ops.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * BaseView
 *
 */
public interface BaseView {


    void showLoading() ;


    void hideLoading();


    /**
     * 请求成功响应回调
     */
    void onSuccess(int taskId, Object object) ;

    /**
     * 请求失败或错误响应回调
     */
    void onError(Throwable throwable);


    <T> AutoDisposeConverter<T> bindAutoDispose();

}
