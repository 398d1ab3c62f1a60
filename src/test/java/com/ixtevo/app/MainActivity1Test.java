/*
 * Drives MainActivity1 in Robolectric against the StubServer that Sdk.start launches before each
 * test, and reaches the page's bridges through the JavaScript interfaces registered on the shadow
 * WebView. PageWebView replaces evaluateJavascript so that every script the activity pushes into
 * the page lands in a static list, which setUp clears. The ad-event tests poll that list with
 * Sdk.idleUntil and compare the exact call strings. Back presses go through onKeyDown, and the
 * file chooser goes through the WebChromeClient and receiveResult. The report bridge is followed
 * end to end, up to the ZjH5ContentListener given to ZjSdkManager.
 */
package com.ixtevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtevo.app.ad.AdDemoActivity;
import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSSdk;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StubServer;
import testing.Sdk;

/** MainActivity1: the page and its bridges, Back, the file chooser; and MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivity1Test.PageWebView.class)
public class MainActivity1Test {
    /** Keeps every script the app runs in the page. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Static because Robolectric creates the shadow itself, so the test has no handle to the
         * instance. setUp must therefore clear the list, or scripts carry over from one test to
         * the next.
         */
        static final List<String> scripts = new ArrayList<>();

        /**
         * Takes the place of real evaluation and never invokes the callback, so code that waits on
         * a script's result gets nothing back here.
         */
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    /**
     * One-slot array so that Sdk.start can hand back the StubServer it started; tearDown stops
     * server[0].
     */
    private final StubServer[] server = new StubServer[1];
    private Activity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        Sdk.start(server);
        PageWebView.scripts.clear();
        // setup() runs create, start and resume, so the page URL and the bridges can be read as
        // soon as this returns.
        activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        webView = activity.findViewById(R.id.gm_webView);
    }

    @After
    public void tearDown() {
        server[0].stop();
    }

    private Object bridge(String name) {
        return shadowOf(webView).getJavascriptInterface(name);
    }

    @Test
    public void loadsBaseUrlWithTheFourBridgesAndAdDemoOpensAdDemoActivity() {
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(bridge("ZjJSSdk") instanceof ZjJSSdk);
        assertTrue(bridge("ZjJSAdSdk") instanceof ZjJSAdSdk);
        assertNotNull(bridge("ZjJSAppSdk"));
        ((MainActivity1.ZjJSAdDemo) bridge("ZjJSAdDemo")).show();
        assertEquals(AdDemoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesBackThenASecondBackExitsOnlyWithin2s() throws Exception {
        // Saved so the finally block can put back whatever manager was installed before.
        SecurityManager none = System.getSecurityManager();
        try { // catches System.exit (Java 17; later Javas need -Djava.security.manager=allow)
            // This manager allows everything except exit, which turns the activity's System.exit
            // into a SecurityException carrying the status; the catch below checks that the status
            // is 0.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException e) {
            // On JVMs that refuse setSecurityManager, the test is skipped rather than failed.
            Assume.assumeNoException(e);
        }
        try {
            // Two history entries give the WebView somewhere to go back to, so the first Back must
            // be spent on goBack and not on the exit logic.
            shadowOf(webView).pushEntryToHistory("file:///android_asset/index.html");
            shadowOf(webView).pushEntryToHistory("file:///android_asset/index.html#tasks");
            assertTrue(back());
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            // With the history used up, Back falls to the exit logic, whose first press only shows
            // the toast and opens the two-second window.
            back();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // 2.1 s is past the window, so the next press counts as a first press again and only
            // toasts. The press after it comes within 2 s and must exit; reaching fail means it
            // did not.
            Thread.sleep(2100);
            back();
            back();
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(none);
        }
    }

    /**
     * Sends only the key-down event; the result is onKeyDown's boolean, which the first press
     * asserts is true.
     */
    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aChooserResultReachesThePendingCallbackOnce() {
        // Collects every delivery to the chooser callback, so a second delivery would show up as a
        // size of 2.
        List<Uri[]> got = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, got::add, new WebChromeClient.FileChooserParams() {
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
            }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        });
        // The intent the chooser launched for a result; receiveResult matches results to it.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().setData(Uri.parse("content://files/1"));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        // A repeated result for the same request: the activity must have dropped its pending
        // callback after the first, so got keeps a single entry.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        assertEquals(1, got.size());
        assertEquals("[content://files/1]", Arrays.toString(got.get(0)));
    }

    @Test
    public void thePageLoadsAndShowsARewardVideoAndAnInterstitialAndHearsTheirEvents() throws Exception {
        ZjJSAdSdk ads = (ZjJSAdSdk) bridge("ZjJSAdSdk");
        ads.loadRewardAd("YOUR_REWARD_VIDEO_AD_ID", "积分", 10);
        // A reward video must report loaded and then cached before showAd is called.
        Sdk.idleUntil(() -> PageWebView.scripts.contains("onZjAdEvent(\"onZjAdVideoCached\",\"\")"));
        ads.showAd("YOUR_REWARD_VIDEO_AD_ID");
        Sdk.idleUntil(() -> PageWebView.scripts.contains("onZjAdEvent(\"onZjAdClose\",\"\")"));
        // The full ordered trace. The data is the ad id on onZjAdLoaded and onZjAdReward, and
        // empty on every other event.
        assertEquals("[onZjAdEvent(\"onZjAdLoaded\",\"gdt-reward\"), onZjAdEvent(\"onZjAdVideoCached\",\"\"), "
                + "onZjAdEvent(\"onZjAdShow\",\"\"), onZjAdEvent(\"onZjAdExpose\",\"\"), onZjAdEvent(\"onZjAdVideoComplete\",\"\"), "
                + "onZjAdEvent(\"onZjAdReward\",\"gdt-reward\"), onZjAdEvent(\"onZjAdClose\",\"\")]", PageWebView.scripts.toString());
        // Cleared so the interstitial's events are checked apart from the reward video's; the
        // interstitial's close event is named onZjAdClosed.
        PageWebView.scripts.clear();
        ads.loadAd("YOUR_INTERSTITIAL_AD_ID", "InterstitialAd");
        Sdk.idleUntil(() -> PageWebView.scripts.contains("onZjAdEvent(\"onZjAdLoaded\",\"\")"));
        ads.showAd("YOUR_INTERSTITIAL_AD_ID");
        Sdk.idleUntil(() -> PageWebView.scripts.contains("onZjAdEvent(\"onZjAdClosed\",\"\")"));
        assertTrue(PageWebView.scripts.toString(), PageWebView.scripts.contains("onZjAdEvent(\"onZjAdShow\",\"\")"));
    }

    @Test
    public void thePagesReportsReachTheListenerZjSdkManagerRegistered() throws Exception {
        // Resets ZjSdkManager's singleton by reflection, so instance() builds a fresh one and the
        // listener passed to onResume is the only one registered.
        Sdk.set(ZjSdkManager.class, "instance", null);
        List<String> calls = new ArrayList<>();
        ZjSdkManager.instance().onResume(activity, Sdk.recorder(ZjH5ContentListener.class, calls));
        ZjJSSdk sdk = (ZjJSSdk) bridge("ZjJSSdk");
        // Each bridge method sends a broadcast scoped to the app's package. The listener calls
        // arrive only as the looper delivers those broadcasts, hence the wait on the count of six.
        sdk.finishTasks(3);
        sdk.integralExpend(5);
        sdk.integralNotEnough(7);
        sdk.reward(2);
        sdk.userBehavior("sign_in");
        sdk.gameExit();
        Sdk.idleUntil(() -> calls.size() == 6);
        // Each report method records two arguments, the second being the page's value;
        // userBehavior records only its string.
        assertEquals("[onFinishTasks[null, 3], onIntegralExpend[null, 5], onIntegralNotEnough[null, 7], onZjAdReward[null, 2], "
                + "onZjUserBehavior[sign_in], onGameExit[null]]", calls.toString());
        // gameExit also finishes the activity that hosts the page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainActivityHandsItsComponentToTheReactHost() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The content view's first child is a TextView whose text ends with the component name,
        // app.
        TextView host = (TextView) ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("React Native host stand-in: app", host.getText().toString());
    }
}
