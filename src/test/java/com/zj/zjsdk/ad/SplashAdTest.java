/*
 * Tests splash ads end to end under Robolectric. Each test writes a position's entries into
 * ZjSdkConfig with position(), then launches DemoSplashActivity or a ZjSplashAd into a
 * FrameLayout. It then polls with Sdk.idleUntil until the expected listener callbacks, rendered ad
 * views and posted events appear. Sdk.recorder feeds listener callbacks into calls and args, while
 * events() reads posts back from the StubServer that setUp puts in server[0] and tearDown stops.
 * ad() finds a rendered ad as a TextView whose text is the platform and ad id.
 */
package com.zj.zjsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtevo.app.R;
import com.ixtevo.app.ad.DemoSplashActivity;
import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import standin.StubServer;
import testing.Sdk;

/** Splash ads through ZjSplashAd, from DemoSplashActivity and on each platform's adapter, and their events. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    /**
     * Path for per-platform events; each post carries the platform in zj_pm and the event name in
     * event, which events(platform) filters and maps.
     */
    private static final String EVENTS = "/api/app/event";
    /**
     * The ZJ platform's own event path, read with no platform filter.
     */
    private static final String ZJ_EVENTS = "/api/android/v1/events";
    /**
     * One-element array so Sdk.start can hand back the server it started.
     */
    private final StubServer[] server = new StubServer[1];
    /**
     * Recorded listener calls, compared as entries like "onZjAdShow[]"; args holds each call's
     * arguments in the same order.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start(server);
        // ZJ-platform tests need ZjDspSdk ready before any ad is requested.
        Sdk.idleUntil(ZjDspSdk::hasInit);
    }

    @After
    public void tearDown() {
        server[0].stop();
    }

    @Test
    public void demoShowsTheSplashAndEndsWithItOrWithNoConfig() throws Exception {
        DemoSplashActivity demo = demo("YOUR_SPLASH_AD_ID");
        // The gdt entry gdt-splash must render inside splash_container before the activity
        // finishes itself.
        Sdk.idleUntil(() -> ad(demo.findViewById(R.id.splash_container), "gdt gdt-splash") != null);
        Sdk.idleUntil(demo::isFinishing);
        assertEquals(View.GONE, demo.findViewById(R.id.iv_splasy).getVisibility());
        // Exact order matters: start, show, then finish, all tagged gdt.
        Sdk.idleUntil(() -> events("gdt").equals(Arrays.asList("Event_Start", "Event_Show", "Event_finish")));
        // The first event post carries the position id as zjad_id.
        assertEquals("YOUR_SPLASH_AD_ID", server[0].requests(EVENTS).get(0).params.get("zjad_id"));

        // An unconfigured id finishes the activity already during setup, and an error message with
        // the "999999:" prefix is posted.
        assertTrue(demo("NO_SUCH_ID").isFinishing());
        Sdk.idleUntil(() -> server[0].requests(EVENTS).stream().anyMatch(r -> r.params.get("message").startsWith("999999:")));
    }

    @Test
    public void zjSplashLoadsRendersReportsAndOpensItsPage() throws Exception {
        position("Z", "ZJ", "zj-splash");
        DemoSplashActivity demo = demo("Z");
        Sdk.idleUntil(() -> events(ZJ_EVENTS, null).contains("EVENT_SHOW"));
        // The load request carries the entry's adId as ad_id.
        assertEquals("zj-splash", server[0].requests("/api/android/v1/adload").get(0).params.get("ad_id"));
        ImageView image = demo.findViewById(R.id.zj_image_ad);
        // The click is only made once the image has a drawable.
        Sdk.idleUntil(() -> image.getDrawable() != null);
        image.performClick();
        // Clicking opens the landing page served under /files and finishes the demo.
        assertEquals(server[0].base + "/files/zj-page.html", shadowOf(demo).getNextStartedActivity().getDataString());
        assertTrue(demo.isFinishing());

        // A second run on the same position ends by finishing itself, so the ZJ list ends with
        // both runs: click and close, then finish.
        Sdk.idleUntil(demo("Z")::isFinishing);
        Sdk.idleUntil(() -> events(ZJ_EVENTS, null).contains("EVENT_FINISH"));
        Sdk.idleUntil(() -> events("ZJ").equals(Arrays.asList("Event_Start", "Event_Show", "Event_Click", "Event_Close",
                "Event_Start", "Event_Show", "Event_finish")));
    }

    @Test
    public void nofillEntriesFallThroughEveryPlatformUntilOneFillsOrNoneIsLeft() throws Exception {
        // Pairs of platform and adId; the first seven pairs fail (TT appears twice, the last TT
        // pair fills).
        String[] entries = {"gdt", "nofill-gdt", "GDT2", "nofill-gdt2", "TT", "nofill-tt", "ks", "7", "BD", "nofill-bd",
                "MTG", "nofill-mtg", "ZJ", "nofill-zj", "TT", "tt-splash"};
        position("F", entries);
        FrameLayout container = splash("F", null);
        // Fallthrough errors never reach the listener, so it sees only load, show and tick-over.
        Sdk.idleUntil(() -> calls.contains("onZjAdTickOver[]"));
        assertEquals(Arrays.asList("onZjAdLoaded[]", "onZjAdShow[]", "onZjAdTickOver[]"), calls);
        assertNotNull(ad(container, "TT tt-splash"));
        // i up to 12 covers the seven failing platforms; the local copy keeps the lambda's capture
        // effectively final.
        for (int i = 0; i < 14; i += 2) {
            String platform = entries[i];
            Sdk.idleUntil(() -> events(platform).contains("Event_Error"));
        }

        calls.clear();
        // A single BD entry that fails, reusing the same container, leaves no platform to fall
        // through to.
        position("G", "BD", "nofill-last");
        splash("G", container);
        // BD's events from both runs total four before the listener is checked.
        Sdk.idleUntil(() -> events("BD").size() == 4);
        assertEquals(Arrays.asList("onZjAdError"), calls);
        // The error passed to onZjAdError carries code 10000.
        assertEquals(10000, ((ZjAdError) args.get(0)[0]).getErrorCode());
    }

    @Test
    public void eachPlatformShowsItsSplashAndReportsItsClick() throws Exception {
        FrameLayout container = null;
        // Each row is position and platform, adId, and the platform word shown in the view; GDT2
        // renders as "gdt" but posts events with zj_pm GDT2.
        for (String[] entry : new String[][]{{"gdt", "gdt-splash", "gdt"}, {"GDT2", "gdt2-splash", "gdt"},
                {"TT", "tt-splash", "TT"}, {"ks", "1001", "ks"}, {"BD", "bd-splash", "BD"}, {"MTG", "mtg-splash", "MTG"}}) {
            calls.clear();
            position(entry[0], entry[0], entry[1]);
            // The first row creates the container and later rows reuse it.
            container = splash(entry[0], container);
            Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
            ad(container, entry[2] + " " + entry[1]).performClick();
            // Asserted right after performClick without idling, so the click callback must be
            // synchronous; the platform name labels a failure.
            assertTrue(entry[0], calls.contains("onZjAdClicked[]"));
            Sdk.idleUntil(() -> events(entry[0]).contains("Event_Click"));
            // Empties the container so each platform renders into a fresh one.
            container.removeAllViews();
        }
    }

    private DemoSplashActivity demo(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoSplashActivity.class).putExtra("zj_adId", id);
        // setup() runs create, start and resume, so the ad flow starts before this returns.
        return Robolectric.buildActivity(DemoSplashActivity.class, intent).setup().get();
    }

    /** Shows position posId's splash through ZjSplashAd in container (a new screen's, when null). */
    private FrameLayout splash(String posId, FrameLayout container) {
        if (container == null) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The Activity becomes the container's context, which the cast below relies on.
            activity.setContentView(container = new FrameLayout(activity));
        }
        new ZjSplashAd((Activity) container.getContext(), Sdk.recorder(ZjSplashAdListener.class, calls, args), posId, 3)
                .fetchAndShowIn(container);
        return container;
    }

    /** A SplashAD position with the entries platform, adId, platform, adId, ... (MTG's unitID from its adId). */
    private static void position(String posId, String... entries) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < entries.length; i += 2) {
            // unitID is derived from adId, e.g. "mtg-splash" gives "mtg-splash-unit".
            items.put(new JSONObject().put("platform", entries[i]).put("adId", entries[i + 1])
                    .put("params", new JSONObject().put("unitID", entries[i + 1] + "-unit")));
        }
        // Stores the position under posId as a SplashAD with these items in order.
        ZjSdkConfig.instance().updateAdConfig(posId, new JSONObject().put("type", "SplashAD").put("items", items));
    }

    private List<String> events(String platform) {
        return events(EVENTS, platform);
    }

    /** The events posted to path (for a platform, when given), in the order they arrived. */
    private List<String> events(String path, String platform) {
        // A null platform keeps every request on the path.
        return server[0].requests(path).stream().filter(r -> platform == null || platform.equals(r.params.get("zj_pm")))
                .map(r -> r.params.get("event")).collect(Collectors.toList());
    }

    /** The stand-in's ad view with the given text (platform and ad id) under the view, or null. */
    private static View ad(View view, String text) {
        // Depth-first, so the first matching view in child order is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        // The loop condition checks ViewGroup first, so leaf views skip it and return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = ad(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A ks splash fetched only is placed by showAd once it has loaded. */
    @Test
    public void aKsSplashFetchedOnlyIsShownByShowAd() throws Exception {
        position("KF", "ks", "1001");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ZjSplashAd splash = new ZjSplashAd(activity, Sdk.recorder(ZjSplashAdListener.class, calls, args), "KF", 3);
        // fetchAdOnly loads without placing the ad; showAd later places it into the container.
        splash.fetchAdOnly();
        Sdk.idleUntil(() -> calls.contains("onZjAdLoaded[]"));
        splash.showAd(container);
        Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
        assertNotNull(ad(container, "ks 1001"));
    }

    /** fetchAdOnly then showAd shows a splash in the container (gdt: the one fetched), and it shows again. */
    @Test
    public void aFetchedSplashShowsInTheContainerAndShowsAgain() throws Exception {
        for (String[] entry : new String[][]{{"gdt", "gdt-splash", "gdt"}, {"BD", "bd-splash", "BD"}}) {
            calls.clear();
            position(entry[0], entry[0], entry[1]);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            ZjSplashAd splash = new ZjSplashAd(activity, Sdk.recorder(ZjSplashAdListener.class, calls, args), entry[0], 3);
            splash.fetchAdOnly();
            Sdk.idleUntil(() -> calls.contains("onZjAdLoaded[]"));
            splash.showAd(container);
            Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
            assertNotNull(entry[0], ad(container, entry[2] + " " + entry[1]));
            // For gdt the first show must reuse the fetched ad, so only one load is recorded.
            if (entry[0].equals("gdt")) assertEquals(1, Collections.frequency(calls, "onZjAdLoaded[]"));
            splash.showAd(container);
            // Showing the same ZjSplashAd again yields a second onZjAdShow.
            Sdk.idleUntil(() -> Collections.frequency(calls, "onZjAdShow[]") == 2);
        }
    }
}
