/*
 * Exercises the home screen against the stub server. The tests cover switching organisations
 * through the popup, paging apps in a SmartRefreshLayout, launching the mini-program with its
 * permission checks, the first-run agreement dialog, the ways a session is signed out, and the
 * scanner. Most tests begin with signedInHome, which marks the dialog as agreed, logs in and waits
 * for the first full page. Refresh progress is read from getState, and the layout's enable flags
 * are read by reflection on private fields.
 */
package com.quanebex.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.quanebex.ops.activity.account.AgreementActivity;
import com.quanebex.ops.activity.account.LoginActivity;
import com.quanebex.ops.activity.home.HomeActivity;
import com.quanebex.ops.activity.home.ScanCodeActivity;
import com.quanebex.ops.utils.Constants;
import com.quanebex.ops.utils.SharedPreferencesUtils;
import com.quanebex.ops.widget.DialogChoiceHint;
import com.quanebex.ops.widget.DialogHint;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class HomeActivityTest extends AppTest {

    /**
     * When these are not granted, the launch asks for exactly these four, as the request length
     * check below confirms.
     */
    private static final String[] MINI_PROGRAM_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private static RecyclerView apps(HomeActivity home) {
        return home.findViewById(R.id.rv_apps);
    }

    private static int appCount(HomeActivity home) {
        return apps(home).getAdapter().getItemCount();
    }

    /** Signs in (first-run dialog already agreed) and waits for the first page of apps. */
    private HomeActivity signedInHome() {
        // Storing 1 under "first" stops the first-run agreement dialog from appearing. Without it,
        // the dialog shows right after login.
        SharedPreferencesUtils.saveInt(RuntimeEnvironment.getApplication(), "first", 1);
        HomeActivity home = logIn(PHONE, PASSWORD);
        // The first organisation the stub returns fills a whole page, 10 apps.
        waitUntil(() -> appCount(home) == 10);
        return home;
    }

    private static void clickApp(HomeActivity home, int position) {
        waitUntil(() -> apps(home).findViewHolderForAdapterPosition(position) != null);
        apps(home).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The refresh layout, once no refresh or load-more is running. */
    private static SmartRefreshLayout restingRefresh(HomeActivity home) {
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshlayout);
        // Waiting for None means later autoRefresh or autoLoadMore calls start from a resting
        // layout rather than during the initial load.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        return refresh;
    }

    private static boolean flag(SmartRefreshLayout layout, String field) {
        // The field name must match a private boolean inside the refresh layout, or the reflection
        // lookup fails.
        return ReflectionHelpers.getField(layout, field);
    }

    @Test
    public void currentOrganisationShownAndSwitchedThroughThePopup() {
        HomeActivity home = signedInHome();
        assertEquals("华东运维中心", text(home, R.id.tv_name));
        // The current organisation's tenant id is stored under TENANTID; here the first
        // organisation gives 1001.
        assertEquals("1001", pref("TENANTID"));

        // Position 1 is the second organisation: tenant 1002 with 2 apps. The popup must close
        // once a choice is made.
        PopupWindow popup = chooseOrg(home, R.id.tv_name, 1);
        waitUntil(() -> "华南运维中心".equals(text(home, R.id.tv_name)) && appCount(home) == 2);
        assertEquals("1002", pref("TENANTID"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void switchingToAnOrganisationWithoutAppsEndsTheRefresh() {
        HomeActivity home = signedInHome();
        SmartRefreshLayout refresh = restingRefresh(home);
        // Position 2 is an organisation with no apps. The refresh started by the switch must still
        // return to None with an empty list.
        chooseOrg(home, R.id.tv_name, 2);
        waitUntil(() -> "西北运维中心".equals(text(home, R.id.tv_name)) && appCount(home) == 0);
        waitUntil(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void touchingThePopupBeforeTheSwitchReplyStillSwitches() {
        HomeActivity home = signedInHome();
        PopupWindow popup = chooseOrg(home, R.id.tv_name, 1);
        // A touch at y=10000 lands far outside the popup content and closes it before the switch
        // reply arrives. The switch must still complete.
        popup.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10_000, 0));
        assertFalse(popup.isShowing());
        waitUntil(() -> "华南运维中心".equals(text(home, R.id.tv_name)) && appCount(home) == 2);
    }

    @Test
    public void aNetworkErrorEndsTheRefresh() {
        HomeActivity home = signedInHome();
        SmartRefreshLayout refresh = restingRefresh(home);
        // With the server stopped, the refresh request fails. The app shows its generic
        // request-error toast and must still end the refresh.
        server.stop();
        refresh.autoRefresh();
        waitForToast("请求出错啦");
        waitUntil(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void aFailedLoadMoreEndsTheFooter() {
        HomeActivity home = signedInHome();
        SmartRefreshLayout refresh = restingRefresh(home);
        // "token=ended" is a token the stub treats as an ended session. The load-more fails, the
        // app opens login, and the footer must still settle back to None.
        SharedPreferencesUtils.saveString(home, "TOKEN", "token=ended");
        refresh.autoLoadMore();
        next(home, LoginActivity.class);
        waitUntil(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void appsLoadInPagesOfTenUntilAShortPage() {
        HomeActivity home = signedInHome();
        SmartRefreshLayout refresh = restingRefresh(home);
        assertTrue(flag(refresh, "mEnableLoadMore"));
        refresh.autoLoadMore();
        // The second page holds only 2 apps, so 10 + 2 = 12. A page shorter than 10 switches
        // load-more off.
        waitUntil(() -> appCount(home) == 12);
        assertFalse(flag(refresh, "mEnableLoadMore"));

        waitUntil(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // A refresh reloads only the first page of 10 and switches load-more back on.
        waitUntil(() -> appCount(home) == 10);
        assertTrue(flag(refresh, "mEnableLoadMore"));
    }

    @Test
    public void miniProgramStartsWithTheSessionAndOtherAppsAreNotOpen() {
        HomeActivity home = signedInHome();
        // Granting all four permissions up front lets the launch go ahead without a request
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MINI_PROGRAM_PERMISSIONS);
        clickApp(home, 0);
        // The launch is observed through the mini-program SDK's log. The message must carry the
        // app id, a token= value, and tenant 1001 both as a query parameter and as a JSON field.
        String started = ShadowLog.getLogsForTag("DCUniMPSDK").get(0).msg;
        assertTrue(started, started.contains("__UNI__9380B54") && started.contains("token=")
                && started.contains("tenant_id=1001") && started.contains("\"tenant_id\":\"1001\""));

        clickApp(home, 1);
        // The app at position 1 is not enabled, so clicking it only shows the "not yet opened"
        // toast.
        waitForToast("暂未开通");
    }

    @Test
    public void aDenialInTheLast48HoursShowsTheSettingsHintInsteadOfAsking() {
        HomeActivity home = signedInHome();
        long now = System.currentTimeMillis();
        // 49 h = 49 × 3,600,000 = 176,400,000 ms ago, outside the 48-hour window, so this click
        // still asks for permissions.
        SharedPreferencesUtils.saveLong(home, "permission_time", now - 49 * 60 * 60 * 1000L);
        clickApp(home, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(4, request.requestedPermissions.length);
        // -1 is PERMISSION_DENIED for all four. The app records the denial time and shows the
        // settings hint dialog.
        home.onRequestPermissionsResult(request.requestCode,
                MINI_PROGRAM_PERMISSIONS, new int[]{-1, -1, -1, -1});
        assertTrue(SharedPreferencesUtils.getLong(home, "permission_time", 0) >= now);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogHint);

        ShadowDialog.reset();
        clickApp(home, 0);
        // Inside the 48-hour window no new request is made: the last request is still the same
        // object. Only the hint is shown.
        assertSame(request, shadowOf(home).getLastRequestedPermission());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) hint.findViewById(R.id.tv_dialog_content)).getText().toString().startsWith("您拒绝了应用运行需要的权限"));
    }

    @Test
    public void firstRunDialogLinksTheAgreementsAndOnceAgreedStaysAway() {
        // Without "first" stored, login shows the choice dialog with agreement links.
        HomeActivity home = logIn(PHONE, PASSWORD);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogChoiceHint);
        TextView content = dialog.findViewById(R.id.tv_dialog_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The second link sets TYPE to 1 (privacy) and the first sets it to 0 (user agreement);
        // each opens AgreementActivity.
        links[1].onClick(content);
        assertEquals(1, Constants.TYPE);
        next(home, AgreementActivity.class);
        links[0].onClick(content);
        assertEquals(0, Constants.TYPE);
        next(home, AgreementActivity.class);

        dialog.findViewById(R.id.btn_dialog_ensure).performClick();
        assertFalse(dialog.isShowing());
        ShadowDialog.reset();
        start(HomeActivity.class);
        // After the agree button, the choice is remembered, so a new home screen shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEndedSessionOrAnExistIntentSignsOut() {
        signedInHome();
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "TOKEN", "token=ended");
        HomeActivity home = start(HomeActivity.class);
        next(home, LoginActivity.class);
        waitForToast("登录已失效，请重新登录");
        // All three keys must be empty for the concatenation to equal "": the ended session clears
        // user info, tenant and avatar.
        assertEquals("", pref("USERINFO") + pref("TENANTID") + pref("HEADIMG"));

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "USERINFO", "{}");
        // An intent with exist=true delivered to a running home signs out even though USERINFO
        // holds a value.
        controller.newIntent(new Intent().putExtra("exist", true));
        next(controller.get(), LoginActivity.class);
        assertEquals("", pref("USERINFO"));
    }

    @Test
    public void anAccountWithoutOrganisationsCannotRefresh() {
        SharedPreferencesUtils.saveInt(RuntimeEnvironment.getApplication(), "first", 1);
        // The stub gives this account no organisations. Refresh is switched off and no apps load.
        HomeActivity home = logIn("13800000001", PASSWORD);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshlayout);
        waitUntil(() -> !flag(refresh, "mEnableRefresh"));
        assertEquals(0, appCount(home));
    }

    @Test
    public void scanOpensTheScannerWhichShowsWhatItRead() {
        HomeActivity home = signedInHome();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MINI_PROGRAM_PERMISSIONS);
        click(home, R.id.img_scan);
        ScanCodeActivity scan = next(home, ScanCodeActivity.class);
        // Calling barcodeResult directly skips the camera. The scanner toasts the decoded text and
        // then finishes.
        scan.barcodeResult(new BarcodeResult(new Result("https://qr.example/device/42", null, null, BarcodeFormat.QR_CODE), null));
        waitForToast("https://qr.example/device/42");
        assertTrue(scan.isFinishing());
    }
}
