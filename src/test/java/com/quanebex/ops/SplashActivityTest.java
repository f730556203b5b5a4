/*
 * Checks that the splash screen picks its next screen from stored user info: login when USERINFO
 * is empty, home once a user JSON is saved. The redirect is read straight after setup with no
 * waiting, so it must already have happened by the end of setup.
 */
package com.quanebex.ops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import com.quanebex.ops.activity.SplashActivity;
import com.quanebex.ops.activity.account.LoginActivity;
import com.quanebex.ops.activity.home.HomeActivity;
import com.quanebex.ops.utils.SharedPreferencesUtils;

import org.junit.Test;

public class SplashActivityTest extends AppTest {

    @Test
    public void opensLoginWithoutUserInfoAndHomeWithIt() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Any non-empty USERINFO is enough here; only a name field is saved.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "USERINFO", "{\"name\":\"张三\"}");
        splash = start(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
