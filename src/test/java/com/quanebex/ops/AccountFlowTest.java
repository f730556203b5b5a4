/*
 * Drives registration, password reset and the agreement pages through their screens against the
 * stub server. Each step uses the inherited helpers to type, click and poll until the app or the
 * server reaches the expected state.
 */
package com.quanebex.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quanebex.ops.activity.account.AgreementActivity;
import com.quanebex.ops.activity.account.ForgetPassActivity;
import com.quanebex.ops.activity.account.ForgetPassVerifyActivity;
import com.quanebex.ops.activity.account.RegisterActivity;
import com.quanebex.ops.activity.account.RegisterAddPassActivity;
import com.quanebex.ops.utils.Constants;

import org.junit.Test;

/** Registration, password reset and the agreement pages, through the screens. */
public class AccountFlowTest extends AppTest {

    /**
     * A number the stub has not registered, unlike PHONE, which the stub reports as already
     * registered.
     */
    private static final String NEW_PHONE = "13912345678";

    /** Sends the SMS code from a screen and types the code the stub's SMS gateway got. */
    private void sendAndTypeCode(Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        assertTrue(screen.findViewById(R.id.btn_send_sms).isEnabled());
        click(screen, R.id.btn_send_sms);
        // Polling the stub for a code shows that the send request really reached the server.
        waitUntil(() -> server.lastCode(phone) != null);
        // Editing the phone during the resend cooldown leaves sending disabled.
        waitUntil(() -> !screen.findViewById(R.id.btn_send_sms).isEnabled());
        // Retyping the same number fires the screen's text watcher while the cooldown is still
        // running.
        type(screen, R.id.et_phone, phone);
        assertFalse(screen.findViewById(R.id.btn_send_sms).isEnabled());
        // Typing the exact code the stub issued lets the screen's verification succeed.
        type(screen, R.id.et_code, server.lastCode(phone));
    }

    @Test
    public void registrationCreatesAnAccountThatLogsIn() {
        RegisterActivity register = start(RegisterActivity.class);
        sendAndTypeCode(register, NEW_PHONE);
        // Verify stays disabled until the agreement toggle image is clicked, even with a valid
        // phone and code.
        assertFalse(register.findViewById(R.id.btn_verify).isEnabled());
        click(register, R.id.img_rule);
        assertTrue(register.findViewById(R.id.btn_verify).isEnabled());
        click(register, R.id.btn_verify);

        RegisterAddPassActivity addPass = next(register, RegisterAddPassActivity.class);
        // The register screen stores the verified phone under PHONE before it opens the password
        // step.
        assertEquals(NEW_PHONE, pref("PHONE"));
        setPassword(addPass, "abc12345");
        waitForToast("注册成功");

        logIn(NEW_PHONE, "abc12345");
        assertTrue(pref("USERINFO").contains(NEW_PHONE));
    }

    @Test
    public void registrationRulesAndServerRefusals() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, "12345678901");
        assertFalse(register.findViewById(R.id.btn_send_sms).isEnabled());
        waitForToast("请输入正确的手机号");

        type(register, R.id.et_phone, PHONE);
        click(register, R.id.btn_send_sms);
        waitForToast("该手机号已注册");

        sendAndTypeCode(register, NEW_PHONE);
        // This picks a code certain to differ from the one issued: 000000, or 111111 if the stub
        // happened to send 000000.
        type(register, R.id.et_code, "000000".equals(server.lastCode(NEW_PHONE)) ? "111111" : "000000");
        click(register, R.id.img_rule);
        click(register, R.id.btn_verify);
        waitForToast("验证码错误");
        // A refused code must not open the next screen.
        assertNull(shadowOf(register).getNextStartedActivity());

        click(register, R.id.btn_rules);
        // The rules link sets the shared TYPE to 0, which selects the user agreement on the page
        // it opens.
        assertEquals(0, Constants.TYPE);
        next(register, AgreementActivity.class);
    }

    @Test
    public void passwordResetReplacesTheOldPassword() {
        ForgetPassVerifyActivity verify = start(ForgetPassVerifyActivity.class);
        sendAndTypeCode(verify, PHONE);
        click(verify, R.id.btn_next);

        ForgetPassActivity reset = next(verify, ForgetPassActivity.class);
        type(reset, R.id.et_password, "654321");
        type(reset, R.id.et_repassword, "654322");
        click(reset, R.id.btn_reset);
        waitForToast("两次密码不一致");
        setPassword(reset, "654321");
        waitForToast("重置成功");

        // After the reset, the original PASSWORD must be refused and only the new one accepted.
        submitLogin(PHONE, PASSWORD);
        waitForToast("密码错误");
        logIn(PHONE, "654321");
    }

    @Test
    public void agreementPageFollowsType() {
        // AgreementActivity reads the static TYPE when it starts, so TYPE is set before each
        // start. 0 gives the user-agreement title and agreement.html; 1 gives the privacy title
        // and secret.html.
        Constants.TYPE = 0;
        AgreementActivity agreement = start(AgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("agreement.html"));

        Constants.TYPE = 1;
        agreement = start(AgreementActivity.class);
        assertEquals("隐私政策", text(agreement, R.id.tv_title));
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("secret.html"));
    }
}
