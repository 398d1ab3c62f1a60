/*
 * Drives ZjCoreService with an intent giving apk_url on the StubServer and apk_name, then checks
 * the file in the download directory and the install intent. It also checks that a failed download
 * and a null restart intent lead to no install.
 */
package com.zj.zjsdk.core.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zj.zjsdk.core.DownloadDirectories;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.StubServer;
import testing.Sdk;

/** ZjCoreService: the APK from its intent into the download folder, then the installer. */
@RunWith(RobolectricTestRunner.class)
public class ZjCoreServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server per test, stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void download(String path) {
        Intent intent = new Intent(app, ZjCoreService.class)
                .putExtra("apk_url", server.base + path).putExtra("apk_name", "../game.apk");
        // Runs onCreate then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(ZjCoreService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadsTheApkAndStartsItsInstall() throws Exception {
        download("/files/app.apk");
        // The download runs in the background, so poll until an activity is started.
        Sdk.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through the file provider under zj_dsp_download.
        assertEquals("content://com.ixtevo.app.zjdsp.fileprovider/zj_dsp_download/game.apk", install.getDataString());
        // NEW_TASK is required when starting an activity from a non-activity context.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        File apk = new File(DownloadDirectories.getDownloadPath(app), "game.apk");
        // The saved file holds exactly the body the server returned.
        assertEquals("placeholder apk (server stand-in)\n", new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void aFailedDownloadInstallsNothing() throws Exception {
        download("/files/missing.apk");
        Sdk.idleUntil(() -> !server.requests("/files/missing.apk").isEmpty());
        // Waits for the failure to finish, then drains the main looper so any posted install would
        // already have run.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(DownloadDirectories.getDownloadPath(app), "game.apk").exists());
    }

    /** The system restarts the sticky service after its process died: no intent. */
    @Test
    public void aRestartWithNoIntentStopsTheService() {
        ZjCoreService service = Robolectric.buildService(ZjCoreService.class).create().get();
        // A null intent, as on a sticky restart, must make the service stop itself.
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
