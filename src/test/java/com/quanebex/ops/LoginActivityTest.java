/*
 * Checks login against the stub server. A good login stores user info, token and account and
 * prefills the phone next time, while a wrong password shows the server's message and stays put.
 * The login button and the password eye toggle react to what is typed.
 */
package com.quanebex.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.quanebex.ops.activity.account.LoginActivity;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    @Test
    public void loginStoresTheSessionOpensHomeAndPrefillsTheAccount() {
        logIn(PHONE, PASSWORD);
        assertTrue(pref("USERINFO").contains("张三"));
        assertTrue(pref("TOKEN").startsWith("token="));
        assertEquals(PHONE, pref("ACCOUNT"));
        assertEquals(PHONE, text(start(LoginActivity.class), R.id.et_phone));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = submitLogin(PHONE, "wrong-pass");
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves no user info stored.
        assertEquals("", pref("USERINFO"));
    }

    @Test
    public void buttonNeedsSixTrimmedCharactersAndTheEyeTogglesMasking() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        // " 12345 " trims to five characters, one short of the six needed, so the button stays
        // disabled despite seven typed.
        type(login, R.id.et_password, " 12345 ");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_password, "123456");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        EditText password = login.findViewById(R.id.et_password);
        // The first click reveals the password as plain text, and the second masks it again.
        click(login, R.id.img_password_status);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.img_password_status);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
