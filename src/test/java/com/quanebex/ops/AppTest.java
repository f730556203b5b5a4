package com.quanebex.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.quanebex.ops.activity.account.LoginActivity;
import com.quanebex.ops.activity.home.HomeActivity;
import com.quanebex.ops.utils.SharedPreferencesUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Shared helper: a fresh stub server per test (the proxy setting points the app at it), and
 * ways to drive screens until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper, moving its clock on, until the condition holds or 10 s pass. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Waits for the screen that activity starts, checks its class and starts it. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the organisation popup from the view nameId on screen and picks the one at position. */
    protected static PopupWindow chooseOrg(Activity screen, int nameId, int position) {
        click(screen, nameId);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView orgs = popup.getContentView().findViewById(R.id.popup_rv);
        waitUntil(() -> orgs.findViewHolderForAdapterPosition(position) != null);
        orgs.findViewHolderForAdapterPosition(position).itemView.performClick();
        return popup;
    }

    /** Types the same password twice on the password form and sends it. */
    protected static void setPassword(Activity screen, String password) {
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_repassword, password);
        click(screen, R.id.btn_reset);
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String pref(String key) {
        return SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    protected static LoginActivity submitLogin(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs in through LoginActivity and gives the home screen that opens. */
    protected static HomeActivity logIn(String phone, String password) {
        return next(submitLogin(phone, password), HomeActivity.class);
    }
}
