/*
 * Provides a reusable transformer that subscribes a Flowable on the IO scheduler and delivers its
 * items and errors on the Android main thread.
 */
package com.quanebex.ops.http;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {
    public static <T> FlowableTransformer<T,T> Flo_io_main(){
        return flowable -> flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
