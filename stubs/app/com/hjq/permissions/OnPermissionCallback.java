/*
 * Stand-in for the permission library's callback (not served on Maven Central).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all permissions are held; all is true when every requested one is. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were refused; never is true when the system will not ask again. */
    void onDenied(List<String> permissions, boolean never);
}
