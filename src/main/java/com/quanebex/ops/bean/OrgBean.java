/*
 * Organization entry; MineActivity matches its id against the saved tenant id.
 */
package com.quanebex.ops.bean;

public class OrgBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
