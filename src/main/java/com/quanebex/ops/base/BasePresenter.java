/*
 * Holds the view that receives results, set by attachView, and turns parameter maps into JSON
 * request bodies.
 */
package com.quanebex.ops.base;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BasePresenter {

    protected BaseView mView;

    public void attachView(BaseView view) {
        mView = view;
    }

    protected RequestBody getRequestBody(Map<String, Object> map) {
        // Gson serializes nested maps, so getDataMap's wrapper becomes a nested JSON object.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
