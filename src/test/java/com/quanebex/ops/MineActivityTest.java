/*
 * Covers the Mine screen, opened from the avatar on Home after a real login to the stub server.
 * The tests check the user and organisation display and switching, a switch the server refuses,
 * uploading an album picture as the avatar, changing the password, and logging out. openMine waits
 * for the organisation label, so each test starts after Mine's own requests have answered.
 */
package com.quanebex.ops;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.quanebex.ops.activity.account.LoginActivity;
import com.quanebex.ops.activity.home.HomeActivity;
import com.quanebex.ops.activity.mine.AlterPassActivity;
import com.quanebex.ops.activity.mine.MineActivity;
import com.quanebex.ops.http.RetrofitClient;
import com.quanebex.ops.utils.SharedPreferencesUtils;
import com.quanebex.ops.widget.DialogChoice;
import com.quanebex.ops.widget.DialogOutlogin;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MineActivityTest extends AppTest {

    private HomeActivity home;

    /** Signs in and opens Mine from the avatar on Home, once it shows the current organisation. */
    private MineActivity openMine() {
        // Storing 1 under "first" keeps the first-run dialog on Home from covering the avatar.
        SharedPreferencesUtils.saveInt(RuntimeEnvironment.getApplication(), "first", 1);
        home = logIn(PHONE, PASSWORD);
        click(home, R.id.img_head);
        MineActivity mine = next(home, MineActivity.class);
        waitUntil(() -> "华东运维中心".equals(text(mine, R.id.tv_org)));
        return mine;
    }

    @Test
    public void showsTheUserAndSwitchesTheOrganisation() {
        MineActivity mine = openMine();
        waitUntil(() -> "张三".equals(text(mine, R.id.tv_name)));
        assertEquals(PHONE, text(mine, R.id.tv_phone));

        chooseOrg(mine, R.id.tv_org, 1);
        waitUntil(() -> "华南运维中心".equals(text(mine, R.id.tv_org)));
        assertEquals("1002", pref("TENANTID"));
    }

    @Test
    public void aSwitchTheServerRefusesShowsItsMessage() {
        MineActivity mine = openMine();
        // With an ended-session token, the switch is refused. The server's message is toasted and
        // the label keeps the old organisation.
        SharedPreferencesUtils.saveString(mine, "TOKEN", "token=ended");
        chooseOrg(mine, R.id.tv_org, 1);
        waitForToast("登录已失效，请重新登录");
        assertEquals("华东运维中心", text(mine, R.id.tv_org));
    }

    @Test
    public void anAlbumPictureBecomesTheAvatar() throws Exception {
        MineActivity mine = openMine();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(mine, R.id.img_head);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof DialogChoice);
        // In this dialog the button with this id opens the album picker, as the ACTION_PICK check
        // below confirms.
        choice.findViewById(R.id.btn_dialog_cancle).performClick();

        Intent pick = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("head", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        // The picture file holds these exact bytes so the copy the stub received can be compared
        // with them byte for byte.
        Files.write(picture.toPath(), bytes);
        shadowOf(mine).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // HEADIMG is filled only after the upload and profile update succeed.
        waitUntil(() -> !pref("HEADIMG").isEmpty());
        assertArrayEquals(bytes, server.file(pref("HEADIMG")));
        // Reading the user info straight through the API confirms the server recorded the same
        // avatar id the app stored.
        assertEquals(pref("HEADIMG"), RetrofitClient.getInstance().getApi().getUserInfo().blockingFirst().getData().getHeadimg());
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() {
        MineActivity mine = openMine();
        click(mine, R.id.btn_alter_pass);
        AlterPassActivity alter = next(mine, AlterPassActivity.class);
        // The change-password form uses the same field and button ids as the reset form, so
        // setPassword drives it too.
        setPassword(alter, "new-pass-1");
        waitForToast("修改成功");

        submitLogin(PHONE, PASSWORD);
        waitForToast("密码错误");
        logIn(PHONE, "new-pass-1");
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        MineActivity mine = openMine();
        click(mine, R.id.btn_outlogin);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DialogOutlogin);
        confirm.findViewById(R.id.btn_dialog_ensure).performClick();

        waitUntil(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent exist = shadowOf(mine).getNextStartedActivity();
        // Logout does not sign out itself. It starts Home with exist=true and finishes Mine, and
        // the Home that receives the intent clears the user info.
        assertTrue(exist.getBooleanExtra("exist", false));
        assertTrue(mine.isFinishing());
        Robolectric.buildActivity(HomeActivity.class).setup().newIntent(exist);

        assertEquals("", pref("USERINFO"));
        HomeActivity stale = start(HomeActivity.class);
        next(stale, LoginActivity.class);
        // Signing out clears USERINFO but leaves the stored token in place, so a new Home goes to
        // login on the missing user info alone.
        assertFalse(pref("TOKEN").isEmpty());
    }
}
