/*
 * Tests the app update flow against a StubServer whose publishVersion sets the offered version.
 * prompt launches the main screen and returns the update dialog after checking its release notes;
 * apk reads the download path from UpdateManager's static downloadDir; signLikeTheApp gives the
 * installed package and the downloaded file the same signature through the shadowed package
 * manager; nextInstall drains started intents until an install view intent. The tests cover
 * cancelling a forced update, download and install, downloading on Wi-Fi before the prompt, and
 * the manual check in settings.
 */
package com.dorratro.wanwumarket.background;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.dorratro.tools.UpdateManager;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.start.OpenScreens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check: the prompt, forced update, download, MD5 and signature checks, install; and the manual check in settings. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public final OpenScreens openScreens = new OpenScreens();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Where the app keeps the download (its folder is fixed when the update classes load, in the first test's storage). */
    private static File apk() throws Exception {
        // downloadDir is private and static, so it is read by reflection with a null instance; its
        // value is joined to the file name by string concatenation.
        Field dir = UpdateManager.class.getDeclaredField("downloadDir");
        dir.setAccessible(true);
        return new File(dir.get(null) + "wanwu_apk.apk");
    }

    /** The update prompt the main screen shows after its check. */
    private static Dialog prompt() {
        Screens.launch(MainActivity.class);
        // 1500 ms lets the version check answer before the latest dialog is read; the assertion
        // fails if that dialog is not showing.
        Screens.run(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 修复已知问题\n2. 优化购物车体验", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    /** Plays the device's package parser: the downloaded file is an APK of this app, signed with the installed app's key. */
    private void signLikeTheApp(File file) throws Exception {
        Signature key = new Signature("308201a2");
        // Sets the signature on the installed app's package info and registers archive info for
        // the file path, so the app's check sees the same package name and signature on both.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getAbsolutePath(), archive);
    }

    private static Intent nextInstall() {
        Intent next;
        // Each intent read here is consumed, so earlier started screens are skipped; null means
        // nothing queued was an install.
        while ((next = Screens.nextStarted()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void cancellingAForcedUpdateExitsTheApp() {
        Screens.server().publishVersion("1.9.0", true);
        Dialog dialog = prompt();
        // With a forced version, cancel ends the app; exitStatus returns the status passed to the
        // exit, here 0.
        assertEquals(Integer.valueOf(0), Screens.exitStatus(() -> dialog.findViewById(R.id.btn_cancel).performClick()));
    }

    @Test
    public void confirmedUpdateDownloadsAndInstallsOnlyAnApkSignedLikeTheApp() throws Exception {
        StubServer server = Screens.server();
        server.publishVersion("1.9.0", false);
        // Deleting an earlier download makes the first confirm fetch the file from the server.
        apk().delete();
        prompt().findViewById(R.id.btn_confirm).performClick();
        // The file is downloaded but has no matching signature yet, so the app shows its download
        // error and starts no install while the file stays on disk.
        Screens.await(() -> "下载出错，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requestLog.toString().contains("/apk/wanwu-1.9.0.apk"));
        assertTrue(apk().isFile());
        assertNull(nextInstall());

        // the next start checks again; the downloaded file passes its MD5 check and is installed without a new download
        signLikeTheApp(apk());
        server.requestLog.clear();
        prompt().findViewById(R.id.btn_confirm).performClick();
        Intent install = nextInstall();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk().getAbsolutePath(), install.getData().getPath());
        // The second confirm installs the kept file; the cleared log showing no APK request proves
        // it was not downloaded again.
        assertFalse(server.requestLog.toString().contains("/apk/wanwu-"));
    }

    @Test
    public void onWifiTheUpdateIsDownloadedFirstAndAStaleFileReplaced() throws Exception {
        StubServer server = Screens.server();
        server.publishVersion("1.9.0", false);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // An older file with the wrong contents is written at the download path and signed, so the
        // app must find it does not match and replace it.
        apk().getParentFile().mkdirs();
        Files.write(apk().toPath(), "an older download".getBytes());
        signLikeTheApp(apk());

        Screens.launch(MainActivity.class);
        // On Wi-Fi the download runs before the dialog appears, so the log already holds the APK
        // request when the prompt shows.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requestLog.toString().contains("/apk/wanwu-1.9.0.apk"));
        Dialog install = ShadowDialog.getLatestDialog();
        install.findViewById(R.id.btn_confirm).performClick();
        assertEquals(apk().getAbsolutePath(), nextInstall().getData().getPath());
        // The replaced file begins with PK, the ZIP header an APK starts with, instead of the old
        // text.
        assertEquals("PK", new String(Files.readAllBytes(apk().toPath()), 0, 2));
    }

    @Test
    public void manualCheckSaysLatestVersionOrDataError() {
        StubServer server = Screens.server();
        SettingActivity settings = Screens.launch(SettingActivity.class);
        settings.findViewById(R.id.check_update_view_go).performClick();
        // The manual check shows a progress dialog while waiting and hides it once the answer
        // brings a toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.await(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A 502 from the API host makes the same check end with the data error toast.
        server.routeHost("api.market.example", r -> new StubServer.Raw(502, "text/plain", "bad gateway".getBytes()));
        settings.findViewById(R.id.check_update_view_go).performClick();
        Screens.await(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
