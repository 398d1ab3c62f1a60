/*
 * Exercises the ZjDsp ad classes in a plain Robolectric Activity whose content is a FrameLayout
 * container, once Sdk.start has launched the StubServer and ZjDspSdk.hasInit reports true. Every
 * listener is a recorder that appends each call to calls and its arguments to args. The tests wait
 * on and compare those lists, and they read the server's recorded LOAD and EVENTS requests for the
 * parameters each ad sent. Clicks go through the ad's zj_image_ad view and are read back as
 * started intents.
 */
package com.zj.zjdsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.zjdsp.ad.ZjDspBannerAd;
import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.ad.ZjDspFeedAd;
import com.zj.zjdsp.ad.ZjDspFeedAdListener;
import com.zj.zjdsp.ad.ZjDspFeedAdProvider;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAd;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdListener;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdProvider;
import com.zj.zjdsp.ad.ZjDspInterstitialAd;
import com.zj.zjdsp.ad.ZjDspInterstitialAdListener;
import com.zj.zjdsp.ad.ZjDspRewardVideoAd;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.ZjDspSplashAd;
import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.net.task.NetConfig;
import com.zj.zjdsp.net.task.NetRequestTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StubServer;
import testing.Sdk;

/** The ZJ client against the server stand-in: init, then each ad type's load, show and click. */
@RunWith(RobolectricTestRunner.class)
public class ZjDspClientTest {
    /**
     * The paths of the ad-load and event-report endpoints on the StubServer.
     */
    private static final String LOAD = "/api/android/v1/adload";
    private static final String EVENTS = "/api/android/v1/events";
    /**
     * Shared by every recorder in a test, so the order of calls across several ad objects shows up
     * in one list.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private StubServer server;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        StubServer[] started = new StubServer[1];
        Sdk.start(started);
        server = started[0];
        // The ad classes are used only after the SDK's init has finished, so the test idles until
        // hasInit is true.
        Sdk.idleUntil(ZjDspSdk::hasInit);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashShowsReportsAndOpensItsPage() throws Exception {
        new ZjDspSplashAd(activity, recorder(ZjDspSplashAdListener.class), "zj-pos", "zj-splash", 5).loadAdAndShow(container);
        // The show callback and the show event report arrive separately, so the test waits for
        // both.
        idleUntil(() -> calls.contains("onSplashAdShow[]") && !server.requests(EVENTS).isEmpty());
        // The load request carries the SDK's current token.
        assertEquals(SdkConfig.token, server.requests(LOAD).get(0).params.get("token"));
        assertEquals("EVENT_SHOW", server.requests(EVENTS).get(0).params.get("event"));

        // A click opens the landing page on the server as an ACTION_VIEW intent, and the splash is
        // then dismissed.
        container.findViewById(R.id.zj_image_ad).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.base + "/files/zj-page.html", page.getDataString());
        // The full listener order for one splash is loaded, show, clicked, dismissed; dismissal
        // also empties the container.
        assertEquals(Arrays.asList("onSplashAdLoaded[]", "onSplashAdShow[]", "onSplashAdClicked[]", "onSplashAdDismissed[]"), calls);
        assertEquals(0, container.getChildCount());

        // An ad id the server does not know makes loadAd end in onSplashAdError as the last
        // recorded call.
        new ZjDspSplashAd(activity, recorder(ZjDspSplashAdListener.class), "zj-pos", "no-such-ad", 5).loadAd();
        idleUntil(() -> calls.get(calls.size() - 1).startsWith("onSplashAdError"));
    }

    @Test
    public void bannerInterstitialAndRewardShow() throws Exception {
        // The banner shows itself in the container passed to its constructor.
        new ZjDspBannerAd(activity, "zj-pos", "zj-banner", recorder(ZjDspBannerAdListener.class), container).loadAd();
        idleUntil(() -> calls.contains("onBannerAdShow[]"));
        assertNotNull(container.findViewById(R.id.zj_image_ad));

        ZjDspInterstitialAd interstitial = new ZjDspInterstitialAd(activity, recorder(ZjDspInterstitialAdListener.class), "zj-pos", "zj-interstitial");
        interstitial.loadAd();
        idleUntil(() -> calls.contains("onInterstitialAdLoaded[]"));
        // showAd reports onInterstitialAdShow and shows a Dialog before it returns, since no
        // idling comes between the call and the check.
        interstitial.showAd();
        assertTrue(calls.contains("onInterstitialAdShow[]") && ShadowDialog.getLatestDialog().isShowing());
        // The closed callback comes later, so the test idles for it.
        interstitial.close();
        idleUntil(() -> calls.contains("onInterstitialAdClosed[]"));

        ZjDspRewardVideoAd reward = new ZjDspRewardVideoAd(activity, recorder(ZjDspRewardVideoAdListener.class), "zj-pos", "zj-reward");
        // The reward settings are set before loadAd because they travel as load parameters. They
        // are read from the third LOAD request of this test: banner at 0, interstitial at 1,
        // reward at 2.
        reward.setUserId("user-7");
        reward.setRewardName("coins");
        reward.setRewardAmount(20);
        reward.setExtra("level=3");
        reward.loadAd();
        idleUntil(() -> calls.contains("onRewardVideoAdLoaded[zj-trade-reward]"));
        Map<String, String> load = server.requests(LOAD).get(2).params;
        assertEquals(Arrays.asList("user-7", "coins", "20", "level=3"),
                Arrays.asList(load.get("user_id"), load.get("reward_name"), load.get("reward_amount"), load.get("extra")));
        reward.showAD();
        // The reward callback carries the same argument as onRewardVideoAdLoaded, and hasShown
        // becomes true.
        idleUntil(() -> calls.contains("onRewardVideoAdReward[zj-trade-reward]"));
        assertTrue(reward.hasShown() && calls.contains("onRewardVideoAdVideoComplete[]"));
    }

    @Test
    public void anInstalledAppOpensByItsSchemaAloneAndALinkNoAppTakesIsNoCrash() throws Exception {
        // Installing the package makes the ad's app link resolvable, so the click starts only the
        // schema intent and no second intent for a landing page.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.zjapp";
        shadowOf(activity.getPackageManager()).installPackage(app);
        new ZjDspBannerAd(activity, "zj-pos", "zj-banner", recorder(ZjDspBannerAdListener.class), container).loadAd();
        idleUntil(() -> calls.contains("onBannerAdShow[]"));
        container.findViewById(R.id.zj_image_ad).performClick();
        assertEquals("zjapp://open", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With checkActivities(true), startActivity throws when no activity resolves the intent;
        // the click must still return normally and start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        container.findViewById(R.id.zj_image_ad).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGetTaskSendsItsParametersInItsUrl() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("event", "EVENT_SHOW");
        // null is passed to the constructor; get() selects GET, so the map's entries reach the
        // server as URL parameters.
        new NetRequestTask(null).get(NetConfig.URL_adEvent).execute(params);
        idleUntil(() -> !server.requests(EVENTS).isEmpty());
        assertEquals("GET", server.requests(EVENTS).get(0).method);
        assertEquals("EVENT_SHOW", server.requests(EVENTS).get(0).params.get("event"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedProvidersDeliverRenderedViews() throws Exception {
        // loadAd(1) asks for one ad, which is sent as ad_count=1. The first argument of the
        // provider's callback is the list of feed ads.
        new ZjDspFeedAdProvider(activity, "zj-pos", "zj-feed", recorder(ZjDspFeedAdProvider.FeedAdProviderListener.class)).loadAd(1);
        idleUntil(() -> !args.isEmpty());
        assertEquals("1", server.requests(LOAD).get(0).params.get("ad_count"));
        ZjDspFeedAd feed = ((List<ZjDspFeedAd>) last()[0]).get(0);
        feed.setAdListener(recorder(ZjDspFeedAdListener.class));
        feed.render();
        // render() hands back the rendered view as the second argument of the latest recorded
        // call. After the view is added, the last call is onFeedAdShow.
        View view = (View) last()[1];
        container.addView(view);
        assertEquals("ZJ feed ad", ((TextView) view.findViewById(R.id.zj_text_title)).getText().toString());
        assertEquals("onFeedAdShow", calls.get(calls.size() - 1));

        ZjDspFeedFullVideoAdProvider videos = new ZjDspFeedFullVideoAdProvider(activity, "zj-pos", "zj-feed-video",
                recorder(ZjDspFeedFullVideoAdProvider.FeedFullVideoAdProviderListener.class));
        // The size's height, 1280, becomes the rendered view's layout height.
        videos.setAdSize(new ZjDspSize(720, 1280));
        videos.loadAd(1);
        // args already holds the feed's calls, so the wait is for growth past this count.
        int before = args.size();
        idleUntil(() -> args.size() > before);
        ZjDspFeedFullVideoAd video = ((List<ZjDspFeedFullVideoAd>) last()[0]).get(0);
        video.setAdListener(recorder(ZjDspFeedFullVideoAdListener.class));
        video.render();
        assertEquals(1280, ((View) last()[0]).getLayoutParams().height);
        assertEquals("ZJ feed full video", ((TextView) video.getAdView().findViewById(R.id.zj_text_title)).getText().toString());
    }

    private Object[] last() {
        return args.get(args.size() - 1);
    }

    private <T> T recorder(Class<T> type) {
        return Sdk.recorder(type, calls, args);
    }

    /**
     * A shorthand for Sdk.idleUntil, so the tests read the same way as the other test classes.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        Sdk.idleUntil(condition);
    }
}
