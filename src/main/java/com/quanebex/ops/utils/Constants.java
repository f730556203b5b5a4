package com.quanebex.ops.utils;

public class Constants {

    /**
     * AgreementActivity 展示的页面：0 用户协议，1 隐私政策
     */
    public static int TYPE = 0;
}
