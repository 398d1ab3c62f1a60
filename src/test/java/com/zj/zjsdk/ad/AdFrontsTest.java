/*
 * Drives the banner, interstitial, full-screen video and reward video fronts, plus several
 * adapters used directly, against the StubServer and per-test ad config. Each test registers
 * positions through ZjSdkConfig.updateAdConfig, loads through a front, idles the main looper until
 * the recorder has the expected callback, and then checks the ordered call list, error codes or
 * the server's recorded requests. Later tests cover falling over from a failing entry to the next,
 * errors reported once, adapters used before their SDK is ready, and extras that override a unit
 * id. setUp waits for ZjDspSdk to finish initialising so that ZJ entries can load.
 */
package com.zj.zjsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideo;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.adapter.FullScreenVideoAdAdapter;
import com.zj.zjsdk.adapter.mintegral.MintegralRewardVideoAd;
import com.zj.zjsdk.adapter.mintegral.MintegralSplashAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.zj.zjsdk.core.init.SdkInitializer;
import com.zj.zjsdk.ks.KsBannerAd;
import com.zj.zjsdk.toutiao.TTBannerAd;
import com.zj.zjsdk.toutiao.TTFullScreenAd;
import com.zj.zjsdk.toutiao.TTInterstitialAd;
import com.zj.zjsdk.toutiao.TTNativeExpressFeedAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import standin.StubServer;
import testing.Sdk;

/** The banner, interstitial, full-screen video and reward video fronts, driven as AdDemoActivity drives them. */
@RunWith(RobolectricTestRunner.class)
public class AdFrontsTest {
    /**
     * A one-element array filled by Sdk.start and read by tearDown and by the request checks.
     */
    private final StubServer[] server = new StubServer[1];
    private final List<String> calls = new ArrayList<>();
    /**
     * Parallel to calls: args.get(i) is the argument array of the i-th recorded callback.
     */
    private final List<Object[]> args = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        Sdk.start(server);
        // ZJ entries need ZjDspSdk ready, so every test starts only after it reports init.
        Sdk.idleUntil(ZjDspSdk::hasInit);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The FrameLayout is the content view, so banner and splash ads drawn into it sit in a
        // live activity.
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server[0].stop();
    }

    /** Each platform's adapter of each type (the app's positions for gdt, one-entry positions for the rest). */
    @Test
    public void eachPlatformAdapterReachesTheFrontsListener() throws Exception {
        // A two-element row uses one of the app's own positions (the gdt case). A longer row names
        // a platform and adId, and an optional fourth part is spliced into that entry's JSON, for
        // example ",\"interfaceType\":2" or the MTG unit params.
        String[][] rows = {{"BannerAD", "YOUR_BANNER_AD_ID"}, {"BannerAD", "TT", "tt-banner"}, {"BannerAD", "ks", "1002"},
                {"BannerAD", "BD", "bd-banner"}, {"BannerAD", "ZJ", "zj-banner"},
                {"InterstitialAD", "YOUR_INTERSTITIAL_AD_ID"}, {"InterstitialAD", "TT", "tt-interstitial"},
                {"InterstitialAD", "BD", "bd-interstitial"}, {"InterstitialAD", "ZJ", "zj-interstitial"},
                {"FullScreenVideoAd", "YOUR_FULL_SCREEN_VIDEO_AD_ID"}, {"FullScreenVideoAd", "TT", "tt-full-screen"},
                {"FullScreenVideoAd", "ks", "1003"},
                {"rewardVideo", "YOUR_REWARD_VIDEO_AD_ID"}, {"rewardVideo", "gdt", "gdt-express-reward", ",\"interfaceType\":2"},
                {"rewardVideo", "TT", "tt-reward"}, {"rewardVideo", "ks", "1004"}, {"rewardVideo", "BD", "bd-reward"},
                {"rewardVideo", "MTG", "mtg-reward", ",\"params\":{\"unitID\":\"mtg-reward-unit\"}"}, {"rewardVideo", "ZJ", "zj-reward"}};
        for (String[] row : rows) {
            String posId = row[1];
            if (row.length > 2) {
                // The position id is platform plus adId, e.g. "TT" + "tt-banner" gives
                // "TTtt-banner", registered with that single entry.
                posId = row[1] + row[2];
                position(posId, row[0], "{\"platform\":\"" + row[1] + "\",\"adId\":\"" + row[2] + "\"" + (row.length > 3 ? row[3] : "") + "}");
            }
            // calls is cleared per row, but args keeps growing across rows.
            calls.clear();
            container.removeAllViews();
            // The default expectation for banner and interstitial; the video branches replace it.
            List<String> expected = Arrays.asList("onZjAdLoaded[]", "onZjAdShow[]");
            if (row[0].equals("BannerAD")) {
                ZjBannerAd banner = new ZjBannerAd(activity, posId, rec(ZjBannerAdListener.class));
                banner.setBannerContainer(container);
                banner.loadAD();
                Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
                // A banner is drawn straight into the container, so exactly one child is expected.
                assertEquals(1, container.getChildCount());
            } else if (row[0].equals("InterstitialAD")) {
                ZjInterstitialAd ad = new ZjInterstitialAd(activity, posId, rec(ZjInterstitialAdListener.class));
                ad.loadAd();
                Sdk.idleUntil(() -> calls.contains("onZjAdLoaded[]"));
                ad.showAd();
                Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
            } else if (row[0].equals("FullScreenVideoAd")) {
                ZjFullScreenVideoAd ad = new ZjFullScreenVideoAd(activity, posId, rec(ZjFullScreenVideoAdListener.class));
                ad.loadAd();
                // The full-screen front is shown only after the video is cached, then the test
                // waits for its close.
                Sdk.idleUntil(() -> calls.contains("onZjAdVideoCached[]"));
                ad.showAd();
                Sdk.idleUntil(() -> calls.contains("onZjAdClosed[]"));
                expected = Arrays.asList("onZjAdLoaded[]", "onZjAdVideoCached[]", "onZjAdShow[]", "onZjAdVideoComplete[]", "onZjAdClosed[]");
            } else {
                // reward() sets the reward fields before loading, as the app does.
                ZjRewardVideoAd ad = reward(posId);
                Sdk.idleUntil(() -> first("onZjAdLoaded[") != null);
                ad.showAD(activity);
                Sdk.idleUntil(() -> first("onZjAdReward[") != null);
                // The loaded callback carries a trade number: the row's adId for single-entry
                // rows, and "gdt-reward" for the app's own position.
                String tradeNo = row.length > 2 ? row[2] : "gdt-reward";
                // The reward callback's argument varies, so the expectation takes whatever reward
                // string was recorded.
                expected = Arrays.asList("onZjAdLoaded[" + tradeNo + "]", "onZjAdShow[]", first("onZjAdReward["));
            }
            List<String> seen = new ArrayList<>(calls);
            // retainAll keeps only expected events, in recorded order and with repeats, so extra
            // callbacks such as clicks are allowed but each expected event must appear once and in
            // this order.
            seen.retainAll(expected);
            assertEquals(posId + " " + calls, expected, seen);
            assertFalse(posId + " " + calls, calls.stream().anyMatch(c -> c.startsWith("onZjAdError")));
        }
        // After the loop, calls holds the last row's events, the ZJ reward, so its reward must
        // name "zj-reward".
        assertTrue(calls.contains("onZjAdReward[zj-reward]"));
        // The ZJ reward's adload request must carry the four fields set in reward(), checked here
        // from the server's recorded parameters.
        Map<String, String> load = server[0].requests("/api/android/v1/adload").stream()
                .filter(r -> "zj-reward".equals(r.params.get("ad_id"))).findFirst().get().params;
        assertEquals(Arrays.asList("app_userID123456", "积分奖励", "10", "TEST"),
                Arrays.asList(load.get("user_id"), load.get("reward_name"), load.get("reward_amount"), load.get("extra")));
    }

    @Test
    public void bannerFallsOverFromNofillAndClosingReachesOnZjAdClosed() throws Exception {
        // A gdt entry that fails, then a ZJ entry that fills.
        position("P", "BannerAD", "{\"platform\":\"gdt\",\"adId\":\"nofill-banner\"},{\"platform\":\"ZJ\",\"adId\":\"zj-banner\"}");
        new ZjBannerAd(activity, "P", rec(ZjBannerAdListener.class), container).loadAD();
        Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
        // Closing through the ZJ view's close button must reach onZjAdClosed and remove the
        // banner.
        container.findViewById(R.id.zj_button_close).performClick();
        // No error appears even though the first entry failed, so the fall-over stays hidden from
        // the app.
        assertEquals(Arrays.asList("onZjAdLoaded[]", "onZjAdShow[]", "onZjAdClosed[]"), calls);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoLoadedBeforeTheSdkStartWaitsForIt() throws Exception {
        // Marking the config as not initialised makes the reward load wait instead of running.
        ZjSdkConfig.hasInit = false;
        reward("YOUR_REWARD_VIDEO_AD_ID");
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing may be delivered while the SDK start is pending.
        assertTrue(calls.isEmpty());
        // Reporting init complete releases the waiting load, which then loads the app's gdt
        // reward.
        SdkInitializer.getInstance().notifyInitComplete(true);
        Sdk.idleUntil(() -> calls.contains("onZjAdLoaded[gdt-reward]"));
    }

    @Test
    public void theLastEntryFailingOrNoPositionReachesTheAppListenerOnce() throws Exception {
        for (String posId : new String[]{"N", "no-such-position"}) {
            for (String type : new String[]{"BannerAD", "InterstitialAD", "FullScreenVideoAd", "rewardVideo"}) {
                // "N" is re-registered with a failing entry of the current type before each load.
                // "no-such-position" is never registered.
                position("N", type, "{\"platform\":\"gdt\",\"adId\":\"nofill-" + type + "\"}");
                calls.clear();
                args.clear();
                if (type.equals("BannerAD")) {
                    new ZjBannerAd(activity, posId, rec(ZjBannerAdListener.class), container).loadAD();
                } else if (type.equals("InterstitialAD")) {
                    new ZjInterstitialAd(activity, posId, rec(ZjInterstitialAdListener.class)).loadAd();
                } else if (type.equals("FullScreenVideoAd")) {
                    new ZjFullScreenVideoAd(activity, posId, rec(ZjFullScreenVideoAdListener.class)).loadAd();
                } else {
                    new ZjRewardVideoAd(activity, posId, rec(ZjRewardVideoAdListener.class)).loadAd();
                }
                // The extra idle after the first callback gives any second report a chance to
                // show, so the single-element check proves the error arrives once.
                Sdk.idleUntil(() -> !calls.isEmpty());
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(type, Arrays.asList("onZjAdError"), calls);
                // The failing entry must give 5004 and the unknown position 999999.
                assertEquals(type, posId.equals("N") ? 5004 : 999999, ((ZjAdError) args.get(0)[0]).getErrorCode());
            }
        }
    }

    /** Each front with a fall-over: a failing entry, then one on a platform it has no adapter for. */
    @Test
    public void aFallbackToAnUnknownPlatformReportsTheErrorOnceAndLoadsNothingMore() throws Exception {
        // Each row pairs a position type with a lambda that builds that front for a position id
        // and starts its load.
        Object[][] fronts = {
                {"BannerAD", (Consumer<String>) p -> new ZjBannerAd(activity, p, rec(ZjBannerAdListener.class), container).loadAD()},
                {"InterstitialAD", (Consumer<String>) p -> new ZjInterstitialAd(activity, p, rec(ZjInterstitialAdListener.class)).loadAd()},
                {"FullScreenVideoAd", (Consumer<String>) p -> new ZjFullScreenVideoAd(activity, p, rec(ZjFullScreenVideoAdListener.class)).loadAd()},
                {"rewardVideo", (Consumer<String>) p -> new ZjRewardVideoAd(activity, p, rec(ZjRewardVideoAdListener.class)).loadAd()},
                {"SplashAD", (Consumer<String>) p -> new ZjSplashAd(activity, rec(ZjSplashAdListener.class), p, 3).fetchAndShowIn(container)},
                {"NativeExpressAD", (Consumer<String>) p -> new ZjNativeExpressAd(activity, p, rec(ZjNativeExpressAdListener.class), container).loadAd()},
                {"NativeExpressListAD", (Consumer<String>) p -> new ZjNativeExpressAdList(activity, p, rec(ZjNativeExpressAdListListener.class)).loadAd(1)},
                {"ExpressFullVideoFeed", (Consumer<String>) p -> new ZjExpressFeedFullVideo(activity, p, rec(ZjExpressFeedFullVideoListener.class)).loadAd(1)},
                {"NativeAd", (Consumer<String>) p -> new com.zj.zjsdk.ad.natives.ZjNativeAd(activity, p, rec(ZjNativeAdListener.class)).loadAd()}};
        for (Object[] front : fronts) {
            String posId = "U" + front[0];
            // The position "U" + type lists a failing gdt entry, then an entry for platform "XX".
            position(posId, (String) front[0], "{\"platform\":\"gdt\",\"adId\":\"nofill-" + posId + "\"},{\"platform\":\"XX\",\"adId\":\"xx\"}");
            calls.clear();
            @SuppressWarnings("unchecked") Consumer<String> load = (Consumer<String>) front[1];
            load.accept(posId);
            // The test waits until the app has a callback and the server has the gdt Event_Error,
            // so the hand-over to "XX" has been attempted.
            Sdk.idleUntil(() -> !calls.isEmpty() && events(posId, "gdt").contains("Event_Error"));
            // The sleep and the idle that follows let any late background work land before
            // checking for a second error.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(posId, Arrays.asList("onZjAdError"), calls);
            // No event may be posted for "XX", which shows nothing was loaded for it.
            assertEquals(posId, Arrays.asList(), events(posId, "XX"));
        }
    }

    /** After a banner has loaded, a later error (a failed render) reaches the app as an error, not as a click or a swap. */
    @Test
    public void aBannerErrorAfterItsLoadReachesTheApp() throws Exception {
        // The TT entry fills, so the gdt entry after it is never needed.
        position("R", "BannerAD", "{\"platform\":\"TT\",\"adId\":\"tt-banner\"},{\"platform\":\"gdt\",\"adId\":\"gdt-banner\"}");
        ZjBannerAd banner = new ZjBannerAd(activity, "R", rec(ZjBannerAdListener.class), container);
        banner.loadAD();
        Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
        // Reflection reads the private adapter field to reach the live TT adapter.
        Field adapter = ZjBannerAd.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        TTBannerAd tt = (TTBannerAd) adapter.get(banner);
        // A render failure with code 107 is triggered by hand after the banner is already showing.
        tt.onRenderFail(null, "render failed", 107);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onZjAdLoaded[]", "onZjAdShow[]", "onZjAdError"), calls);
        assertEquals(107, ((ZjAdError) args.get(0)[0]).getErrorCode());
        // The adapter must not have been swapped for the next entry, and the TT view must still be
        // on screen.
        assertSame(tt, adapter.get(banner));
        assertEquals("TT tt-banner", ((TextView) container.getChildAt(0)).getText().toString());
    }

    /** As AdDemoActivity.showRewardVideoAd: the reward fields, then the load. */
    private ZjRewardVideoAd reward(String posId) {
        // The reward fields are set before loadAd so that they are sent with the load request.
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, posId, rec(ZjRewardVideoAdListener.class));
        ad.setUserId("app_userID123456");
        ad.setRewardName("积分奖励");
        ad.setRewardAmount(10);
        ad.setExtra("TEST");
        ad.loadAd();
        return ad;
    }

    /**
     * Returns the first recorded call that starts with prefix, or null while there is none.
     */
    private String first(String prefix) {
        return calls.stream().filter(c -> c.startsWith(prefix)).findFirst().orElse(null);
    }

    /** The events posted for position posId on the platform, in the order they arrived. */
    private List<String> events(String posId, String platform) {
        // Keeps the server's event posts whose zjad_id and zj_pm match, and maps each to its event
        // name in arrival order.
        return server[0].requests("/api/app/event").stream()
                .filter(r -> posId.equals(r.params.get("zjad_id")) && platform.equals(r.params.get("zj_pm")))
                .map(r -> r.params.get("event")).collect(Collectors.toList());
    }

    /**
     * Replaces the config for posId. items is spliced in as raw JSON, so it must be a valid
     * comma-separated list of entry objects.
     */
    private static void position(String posId, String type, String items) throws Exception {
        ZjSdkConfig.instance().updateAdConfig(posId, new JSONObject("{\"type\":\"" + type + "\",\"items\":[" + items + "]}"));
    }

    private <T> T rec(Class<T> type) {
        return Sdk.recorder(type, calls, args);
    }

    /** A ks banner whose id is no number hands over to the next entry; an empty ks answer is an error. */
    @Test
    public void aKsBannerHandsOverABadIdAndReportsAnEmptyAnswer() throws Exception {
        // The ks entry's id is not a number; the test expects the gdt banner to show with no
        // error.
        position("K", "BannerAD", "{\"platform\":\"ks\",\"adId\":\"ks-banner\"},{\"platform\":\"gdt\",\"adId\":\"gdt-banner\"}");
        new ZjBannerAd(activity, "K", rec(ZjBannerAdListener.class), container).loadAD();
        Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
        assertEquals(Arrays.asList("onZjAdLoaded[]", "onZjAdShow[]"), calls);

        calls.clear();
        // An empty ks answer is fed straight to the adapter's callback, with no load.
        new KsBannerAd(activity, "1002", rec(ZjBannerAdListener.class), container).onFeedAdLoad(new ArrayList<>());
        assertEquals(Arrays.asList("onZjAdError"), calls);
        // The expected code is 99999, five nines, not the 999999 used for unknown positions.
        assertEquals(99999, ((ZjAdError) args.get(0)[0]).getErrorCode());
    }

    /** A TT reward video shown from its loaded callback plays out; a TT full-screen video shown before it loaded says so. */
    @Test
    public void videosShownFromTheLoadedCallbackOrBeforeItPlayOrReport() throws Exception {
        position("TTtt-reward", "rewardVideo", "{\"platform\":\"TT\",\"adId\":\"tt-reward\"}");
        // A one-element array lets the proxy reach the ad object, which is assigned only after the
        // proxy exists.
        ZjRewardVideoAd[] ad = new ZjRewardVideoAd[1];
        ZjRewardVideoAdListener recorder = rec(ZjRewardVideoAdListener.class);
        // The proxy forwards every callback to the recorder and calls showAD from inside
        // onZjAdLoaded, so the video is shown during its own loaded callback.
        ad[0] = new ZjRewardVideoAd(activity, "TTtt-reward", (ZjRewardVideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ZjRewardVideoAdListener.class}, (proxy, method, a) -> {
                    method.invoke(recorder, a);
                    if (method.getName().equals("onZjAdLoaded")) ad[0].showAD(activity);
                    return null;
                }));
        ad[0].loadAd();
        // This listener's close callback is recorded as onZjAdClose.
        Sdk.idleUntil(() -> calls.contains("onZjAdClose[]"));
        assertTrue(calls.toString(), calls.contains("onZjAdShow[]") && calls.contains("onZjAdReward[tt-reward]"));

        calls.clear();
        args.clear();
        // showAd with no load before it must report 999001 at once, with no idle in between.
        new TTFullScreenAd(activity, "tt-full-screen", rec(ZjFullScreenVideoAdListener.class)).showAd();
        assertEquals(Arrays.asList("onZjAdError"), calls);
        assertEquals(999001, ((ZjAdError) args.get(0)[0]).getErrorCode());
    }

    /** A ks reward video, and TT full-screen, interstitial and feed ads, loaded before their SDK is ready report it. */
    @Test
    public void adaptersLoadedBeforeTheirSdkIsReadyReportIt() throws Exception {
        // The ks appId and the TT initialised flag are saved and then cleared so that both SDKs
        // look not ready; the finally block puts them back for later tests.
        Object appId = Sdk.get(KsAdSDK.class, "appId");
        boolean ttReady = com.zj.zjsdk.toutiao.SdkInitializer.initialized;
        Sdk.set(KsAdSDK.class, "appId", null);
        com.zj.zjsdk.toutiao.SdkInitializer.initialized = false;
        try {
            position("S", "rewardVideo", "{\"platform\":\"ks\",\"adId\":\"1004\"}");
            new ZjRewardVideoAd(activity, "S", rec(ZjRewardVideoAdListener.class)).loadAd();
            // Only the ks reward, loaded through the front, is waited for. The three TT adapters
            // must report synchronously, since the asserts follow with no idle.
            Sdk.idleUntil(() -> !calls.isEmpty());
            new TTFullScreenAd(activity, "tt-full-screen", rec(ZjFullScreenVideoAdListener.class)).loadAd();
            new TTInterstitialAd(activity, "tt-interstitial", rec(ZjInterstitialAdListener.class)).loadAd();
            new TTNativeExpressFeedAd(activity, "tt-ne", rec(ZjNativeExpressAdListener.class), container).loadAd();
        } finally {
            Sdk.set(KsAdSDK.class, "appId", appId);
            com.zj.zjsdk.toutiao.SdkInitializer.initialized = ttReady;
        }
        assertEquals(Arrays.asList("onZjAdError", "onZjAdError", "onZjAdError", "onZjAdError"), calls);
        // The ks reward gives 999988, and each TT adapter gives 999985.
        assertEquals(Arrays.asList(999988, 999985, 999985, 999985),
                Arrays.asList(args.stream().map(a -> ((ZjAdError) a[0]).getErrorCode()).toArray()));
    }

    /** A GDT full-screen video shown before it arrives says not loaded, then shows once it has. */
    @Test
    public void aFullScreenVideoShownBeforeItArrivesShowsOnceItHas() throws Exception {
        // The adapter is built directly, so no position config is involved.
        FullScreenVideoAdAdapter ad = new FullScreenVideoAdAdapter(activity, "gdt-fs", rec(ZjFullScreenVideoAdListener.class));
        ad.loadAd();
        // Showing before the load finishes gives an error first; after the cache callback, a
        // second showAd plays the video through.
        ad.showAd();
        Sdk.idleUntil(() -> calls.contains("onZjAdVideoCached[]"));
        ad.showAd();
        Sdk.idleUntil(() -> calls.contains("onZjAdClosed[]"));
        assertEquals(Arrays.asList("onZjAdError", "onZjAdLoaded[]", "onZjAdVideoCached[]", "onZjAdShow[]",
                "onZjAdVideoComplete[]", "onZjAdClosed[]"), calls);
        assertEquals(999001, ((ZjAdError) args.get(0)[0]).getErrorCode());
    }

    /** The MTG splash and reward adapters load the unit id that their extras give. */
    @Test
    public void mintegralAdaptersUseTheUnitTheirExtrasGive() throws Exception {
        // The adapter is built with "nofill-unit", and the extras replace it with
        // "mtg-splash-unit"; the load succeeding shows the extras won.
        MintegralSplashAd splash = new MintegralSplashAd(activity, rec(ZjSplashAdListener.class), "mtg-splash", "nofill-unit", 3);
        splash.applyExtras(new JSONObject("{\"unitID\":\"mtg-splash-unit\"}"));
        splash.fetchAndShowIn(container);
        // Only the first two callbacks are checked, since more may follow.
        Sdk.idleUntil(() -> calls.size() >= 2);
        assertEquals(Arrays.asList("onZjAdLoaded[]", "onZjAdShow[]"), calls.subList(0, 2));

        calls.clear();
        MintegralRewardVideoAd reward = new MintegralRewardVideoAd(activity, "mtg-reward", "nofill-unit", rec(ZjRewardVideoAdListener.class), true);
        reward.applyExtras(new JSONObject("{\"unitID\":\"mtg-reward-unit\"}"));
        reward.loadAd();
        Sdk.idleUntil(() -> !calls.isEmpty());
        // The loaded callback carries the adId "mtg-reward".
        assertEquals("onZjAdLoaded[mtg-reward]", calls.get(0));
    }
}
