/*
 * User profile payload; MineActivity shows its name and phone from request 10.
 */
package com.quanebex.ops.bean;

public class UserInfoBean {

    private String name;
    private String phone;
    private String headimg;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadimg() {
        return headimg;
    }
}
