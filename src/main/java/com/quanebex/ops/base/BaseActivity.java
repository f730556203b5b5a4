/*
 * Base for the app's screens: onCreate sets the layout from getView(), binds ButterKnife views,
 * then calls initView and initData in that order. Subclasses create their presenter in initView,
 * so it exists when initData sends requests. The class also wraps request parameters and provides
 * an AutoDispose converter tied to ON_DESTROY.
 */
package com.quanebex.ops.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, because the views are looked up in this content.
        setContentView(getView());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract void initView();

    public abstract void initData();

    public abstract int getView();

    /**
     * 请求参数外层包装：{"data": map}
     */
    public Map<String, Object> getDataMap(Map<String, Object> map) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", map);
        return dataMap;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams that use this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
