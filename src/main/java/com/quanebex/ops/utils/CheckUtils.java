package com.quanebex.ops.utils;

/**
 * Static format check for phone numbers.
 */
public class CheckUtils {

    /**
     * 大陆11位手机号
     */
    public static boolean isPhone(String phone) {
        // Example: "13812345678" matches; "12812345678" fails on the second digit; null returns
        // false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
