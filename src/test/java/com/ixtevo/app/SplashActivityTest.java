/*
 * Launches SplashActivity from the package's launch intent in Robolectric, waits until it asks for
 * permissions, and then answers that request directly through onRequestPermissionsResult. Granting
 * leads to the splash ad in its container and then to MainActivity1. Denying leads to the app's
 * details screen in Settings and finishes the splash.
 */
package com.ixtevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import standin.StubServer;
import testing.Sdk;

/** The launcher: 1 s, the permissions (request 1024), the splash ad, MainActivity1; a denial ends in Settings. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Filled by Sdk.start and stopped in tearDown.
     */
    private final StubServer[] server = new StubServer[1];
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity splash;
    private ShadowActivity.PermissionsRequest asked;

    @Before
    public void setUp() throws Exception {
        Sdk.start(server);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest makes SplashActivity the launcher before driving it.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The request is made some time after setup, so the test idles until Robolectric has
        // recorded it.
        Sdk.idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1024, asked.requestCode);
        assertEquals(3, asked.requestedPermissions.length);
    }

    @After
    public void tearDown() {
        server[0].stop();
    }

    @Test
    public void grantedShowsTheSplashAdThenOpensMainActivity1() throws Exception {
        // Grants the permissions in the shadow application as well as through the callback, so any
        // later permission check by the activity also passes.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        splash.onRequestPermissionsResult(1024, asked.requestedPermissions, answers(PackageManager.PERMISSION_GRANTED));
        Sdk.idleUntil(() -> splash.isFinishing());
        // The splash ad's view is the first child of zj_splash_container, a TextView.
        TextView ad = (TextView) ((android.view.ViewGroup) splash.findViewById(R.id.zj_splash_container)).getChildAt(0);
        assertEquals("gdt gdt-splash", ad.getText().toString());
        assertEquals(MainActivity1.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aDenialOpensTheAppsSettingsAndEnds() {
        splash.onRequestPermissionsResult(1024, asked.requestedPermissions, answers(PackageManager.PERMISSION_DENIED));
        Intent settings = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own package through a package: URI.
        assertEquals("package:com.ixtevo.app", settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    /**
     * One answer per requested permission, all the same; three permissions give three entries.
     */
    private int[] answers(int answer) {
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, answer);
        return results;
    }

    /** The next activity the splash started, past the permission dialog. */
    private Intent started() {
        // Each call pops one recorded intent; the permission dialog's intents come first and are
        // skipped.
        Intent next;
        do next = shadowOf(splash).getNextStartedActivity();
        while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }
}
