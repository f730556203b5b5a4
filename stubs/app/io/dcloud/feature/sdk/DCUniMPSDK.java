/*
 * Plain stand-in for the mini-program runtime (a host program that is not rebuilt here): it logs
 * the app id and the arguments it was started with, under the tag "DCUniMPSDK".
 */
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class DCUniMPSDK {

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private OnCloseCallBack mOnCloseCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void setUniMPOnCloseCallBack(OnCloseCallBack callBack) {
        mOnCloseCallBack = callBack;
    }

    public void startApp(Context context, String appId, JSONObject arguments) {
        Log.i("DCUniMPSDK", "startApp " + appId + " " + arguments);
    }

    public interface OnCloseCallBack {
        void onClose(String appId);
    }
}
