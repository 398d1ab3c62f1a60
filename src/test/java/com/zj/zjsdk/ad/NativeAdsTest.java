/*
 * Drives the native express, express list, feed full video, draw, content and self-rendered native
 * fronts on each platform they serve. Each test registers numbered positions through position(),
 * loads through a front with a recording listener, idles the looper until a callback arrives, then
 * inspects the views put into the container and the recorded calls, arguments and server requests.
 * Helpers walk the view tree to collect text and to click the first clickable view. Some checks
 * depend on position numbers, which follow the order in which positions are created within a test.
 */
package com.zj.zjsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideo;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeed;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeed;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.ks.KsExpressBannerAd;
import com.zj.zjsdk.ks.KsNativeAdListLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import standin.StubServer;
import testing.Sdk;

/** The native express, list, feed full video, self-rendered and draw fronts on each platform they serve. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    private final StubServer[] server = new StubServer[1];
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private FragmentActivity activity;
    private FrameLayout container;
    /**
     * Counts the positions made in the current test; position() names them P1, P2 and so on.
     */
    private int positions;

    @Before
    public void setUp() throws Exception {
        Sdk.start(server);
        Sdk.idleUntil(ZjDspSdk::hasInit);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server[0].stop();
    }

    /** A position of the type with the entries "platform:adId[:interfaceType]", in order. */
    private String position(String type, String... entries) throws Exception {
        JSONArray items = new JSONArray();
        for (String e : entries) {
            // A third part after a colon turns on interfaceType 2. For example, "gdt:gdt-list2:2"
            // gives platform gdt, adId gdt-list2 and interfaceType 2, while "ks:1008" gives 0.
            String[] p = e.split(":");
            items.put(new JSONObject().put("platform", p[0]).put("adId", p[1]).put("interfaceType", p.length > 2 ? 2 : 0));
        }
        // The pre-increment makes the first position "P1".
        String pos = "P" + ++positions;
        ZjSdkConfig.instance().updateAdConfig(pos, new JSONObject().put("type", type).put("items", items));
        return pos;
    }

    private <T> T recorder(Class<T> type) {
        return Sdk.recorder(type, calls, args);
    }

    private static String texts(View v) {
        // Collects the text of every TextView depth-first, each followed by "|", so a view with
        // texts a and b gives "a|b|".
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static boolean click(View v) {
        // Clicks the first view with a click listener, found depth-first, and returns whether a
        // view handled it.
        if (v.hasOnClickListeners()) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    @Test
    public void nativeExpressAdShowsAndClicksOnEachPlatform() throws Exception {
        // Each row pairs an entry with the text its ad view is expected to show; the sixth row,
        // ZJ, is registered as P6.
        String[][] table = {{"gdt:gdt-ne", "gdt gdt-ne"}, {"GDT2:gdt-ne2:2", "gdt gdt-ne2"}, {"TT:tt-ne", "TT tt-ne"},
                {"ks:1005", "ks 1005"}, {"BD:bd-ne", "BD bd-ne"}, {"ZJ:zj-feed", "ZJ feed ad"}};
        for (String[] row : table) {
            calls.clear();
            container.removeAllViews();
            // Each row gets a new position, so the position numbers follow the row order.
            new ZjNativeExpressAd(activity, position("NativeExpressAD", row[0]), recorder(ZjNativeExpressAdListener.class), container).loadAd();
            Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
            assertTrue(row[0], texts(container).contains(row[1] + "|"));
            // A click anywhere in the ad must reach onZjAdClicked, after the load and show.
            assertTrue(click(container));
            assertEquals(row[0], Arrays.asList("onZjAdLoaded[]", "onZjAdShow[]", "onZjAdClicked[]"), calls);
        }
        // the ZJ feed came from the ad server for the Zj position
        assertEquals("P6", server[0].requests("/api/android/v1/adload").get(0).params.get("zjad_id"));
    }

    @Test
    public void expressListDeliversItsAdsOnEachPlatform() throws Exception {
        for (String entry : new String[]{"gdt:gdt-list", "gdt:gdt-list2:2", "ks:1008"}) {
            calls.clear();
            args.clear();
            container.removeAllViews();
            // Two ads are requested from each list entry.
            new ZjNativeExpressAdList(activity, position("NativeExpressListAD", entry), recorder(ZjNativeExpressAdListListener.class)).loadAd(2);
            Sdk.idleUntil(() -> !calls.isEmpty());
            assertEquals(entry, Arrays.asList("onZjNativeExpressAd"), calls);
            @SuppressWarnings("unchecked") List<ZjNativeAd> ads = (List<ZjNativeAd>) args.get(0)[0];
            assertEquals(2, ads.size());
            for (ZjNativeAd ad : ads) {
                FrameLayout cell = new FrameLayout(activity);
                container.addView(cell);
                // The interaction listener is set before render.
                ad.setExpressInteractionListener(recorder(ZjNativeAd.FeedFullVideoAdInteractionListener.class));
                ad.render(cell);
            }
            // Rendering is asynchronous, so the test waits for two texts: "a|b|".split("\\|") has
            // length 2, since the trailing empty part is dropped.
            Sdk.idleUntil(() -> texts(container).split("\\|").length == 2);
            // The second ad's express view must be the only child placed in its own cell.
            assertSame(ads.get(1).getExpressAdView(), ((ViewGroup) container.getChildAt(1)).getChildAt(0));
        }
    }

    @Test
    public void feedFullVideoDeliversRenderedAdsOnEachPlatform() throws Exception {
        String[][] table = {{"gdt:gdt-fv", "gdt gdt-fv-1"}, {"TT:tt-fv", "TT tt-fv"}, {"ks:1006", "ks 1006"}, {"ZJ:zj-feed-video", "ZJ feed full video"}};
        for (String[] row : table) {
            // Each row gets its own lists, because the load listener and the interaction listener
            // both write into them.
            List<String> got = new ArrayList<>();
            List<Object[]> a = new ArrayList<>();
            container.removeAllViews();
            new ZjExpressFeedFullVideo(activity, position("ExpressFullVideoFeed", row[0]), Sdk.recorder(ZjExpressFeedFullVideoListener.class, got, a)).loadAd(2);
            Sdk.idleUntil(() -> !got.isEmpty());
            assertEquals(row[0], Arrays.asList("onZjFeedFullVideoLoad"), got);
            @SuppressWarnings("unchecked") List<ZjExpressFeedFullVideoAd> ads = (List<ZjExpressFeedFullVideoAd>) a.get(0)[0];
            // Two ads are requested; the ZJ entry is expected to return one, the others two.
            assertEquals(row[0].startsWith("ZJ") ? 1 : 2, ads.size());
            ZjExpressFeedFullVideoAd ad = ads.get(0);
            ad.setExpressInteractionListener(Sdk.recorder(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener.class, got, a));
            ad.render();
            Sdk.idleUntil(() -> got.contains("onRenderSuccess"));
            // The second recorded call, onRenderSuccess, is expected to carry the rendered view as
            // its first argument.
            assertSame(row[0], ad.getExpressAdView(), a.get(1)[0]);
            container.addView(ad.getExpressAdView());
            assertTrue(row[0], texts(container).contains(row[1] + "|"));
        }
        // The ZJ row is the fourth position created, P4, and it is the first to hit adload.
        assertEquals("P4", server[0].requests("/api/android/v1/adload").get(0).params.get("zjad_id"));
    }

    @Test
    public void aFailingEntryHandsOverAndTheLastErrorReachesTheApp() throws Exception {
        // each front: its type; entries failing on each platform it serves, then one that fills; entries that
        // all fail (ids of their own: a no-ad code pauses an id) and the code that reaches the app; its load
        Object[][] table = {
                {"NativeExpressAD", "gdt:nofill-1,TT:nofill-2,ks:999,BD:nofill-3,BD:bd-ne", "gdt:nofill-4,BD:nofill-5", 10000,
                        (Consumer<String>) p -> new ZjNativeExpressAd(activity, p, recorder(ZjNativeExpressAdListener.class), container).loadAd()},
                {"NativeExpressListAD", "gdt:nofill-6,gdt:nofill-7:2,ks:999,ks:1008", "gdt:nofill-8,ks:998", 40003,
                        (Consumer<String>) p -> new ZjNativeExpressAdList(activity, p, recorder(ZjNativeExpressAdListListener.class)).loadAd(1)},
                {"ExpressFullVideoFeed", "ZJ:nofill-9,gdt:nofill-10,TT:nofill-11,ks:999,ks:1006", "gdt:nofill-12,ks:998", 40003,
                        (Consumer<String>) p -> new ZjExpressFeedFullVideo(activity, p, recorder(ZjExpressFeedFullVideoListener.class)).loadAd(1)},
                {"NativeAd", "gdt:nofill-13,GDT2:gdt-native", "GDT2:nofill-14", 5004,
                        (Consumer<String>) p -> new com.zj.zjsdk.ad.natives.ZjNativeAd(activity, p, recorder(ZjNativeAdListener.class)).loadAd()}};
        for (Object[] row : table) {
            @SuppressWarnings("unchecked") Consumer<String> load = (Consumer<String>) row[4];
            calls.clear();
            // The entries are split on commas, so each becomes one position item in order.
            load.accept(position((String) row[0], ((String) row[1]).split(",")));
            Sdk.idleUntil(() -> !calls.isEmpty());
            // A success after failures must arrive with no error before it, so the hand-overs stay
            // hidden from the app.
            assertTrue(row[0] + " " + calls, !calls.get(0).equals("onZjAdError"));

            // First an all-failing position, then an unregistered id.
            for (String pos : new String[]{position((String) row[0], ((String) row[2]).split(",")), "no-such-position"}) {
                calls.clear();
                args.clear();
                load.accept(pos);
                Sdk.idleUntil(() -> !calls.isEmpty());
                // The sleep and the idle that follows let any second error land before the
                // single-call check.
                Thread.sleep(100);
                Sdk.idleUntil(() -> true);
                assertEquals(row[0] + "", Arrays.asList("onZjAdError"), calls);
                // Registered positions must give the row's code; the unregistered id must give
                // 999999.
                assertEquals(row[0] + "", pos.startsWith("P") ? row[3] : 999999, ((ZjAdError) args.get(0)[0]).getErrorCode());
            }
        }
    }

    @Test
    public void aBmhContentEntryShowsItsPageOnceThenHidesAndShowsIt() throws Exception {
        // A BMH content entry is shown into the activity's content root.
        ZjContentAd content = new ZjContentAd(activity, recorder(ZjContentAdListener.class), position("ContentAD", "BMH:bmh-content"));
        content.showAd(android.R.id.content);
        // The page-enter callback is recorded with a null argument.
        Sdk.idleUntil(() -> calls.contains("onPageEnter[null]"));
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The content page is the second child of the content root, after the test's container.
        View page = root.getChildAt(1);
        assertEquals("BMH bmh-content|", texts(page));
        content.hideAd();
        // hideAd only hides the page, and a second showAd makes the same view visible again. There
        // are still two children and a single onPageEnter, so nothing is added twice.
        Sdk.idleUntil(() -> page.getVisibility() == View.GONE);
        content.showAd(android.R.id.content);
        Sdk.idleUntil(() -> page.getVisibility() == View.VISIBLE);
        assertEquals(2, root.getChildCount());
        assertEquals(Arrays.asList("onPageEnter[null]"), calls);
    }

    @Test
    public void theOtherFrontsLoadAndTheNativeAdLoadsAgain() throws Exception {
        // ZjExpressFullVideoFeed draws its ad into the container on GDT and TT
        for (String entry : new String[]{"gdt:gdt-fvf", "TT:tt-fvf"}) {
            calls.clear();
            container.removeAllViews();
            // The container is passed in, so the ad draws itself there; the fourth argument is
            // null.
            new ZjExpressFullVideoFeed(activity, position("ExpressFullVideoFeed", entry), container, null,
                    recorder(ZjExpressFullVideoFeedListener.class)).loadAd();
            Sdk.idleUntil(() -> calls.contains("onAdShow[]") && calls.contains("onADExposed[]"));
            // The entry with its colon turned into a space, e.g. "gdt gdt-fvf|", is the text the
            // ad is expected to show.
            assertTrue(entry, texts(container).contains(entry.replace(':', ' ') + "|"));
        }

        calls.clear();
        args.clear();
        // Two draw ads are requested from the TT entry.
        new ZjNativeFullVideoFeed(activity, position("NativeFullVideoFeedAd", "TT:tt-draw"), recorder(ZjNativeFullVideoFeedListener.class)).loadAd(2);
        Sdk.idleUntil(() -> !calls.isEmpty());
        @SuppressWarnings("unchecked") List<ZjNativeFullVideoFeedAd> draws = (List<ZjNativeFullVideoFeedAd>) args.get(0)[0];
        assertEquals(2, draws.size());
        container.addView(draws.get(0).getAdView());
        // The container itself is registered as the clickable view, so clicking it reaches
        // onAdClicked.
        draws.get(0).registerViewForInteraction(container, Arrays.asList(container), null, recorder(ZjNativeFullVideoFeedAd.InteractionListener.class));
        container.performClick();
        Sdk.idleUntil(() -> calls.contains("onAdShow"));
        // The expected order is data loaded, then the click, then the show.
        assertEquals(Arrays.asList("onZjNativeFullVideoFeedAdDataLoaded", "onAdClicked", "onAdShow"), calls);

        calls.clear();
        args.clear();
        new ZjContentAd(activity, recorder(ZjContentAdListener.class), "no-such-position").showAd(android.R.id.content);
        // An unknown content position reports its error synchronously, since no idle comes before
        // the check.
        assertEquals(Arrays.asList("onZjAdError"), calls);
        assertEquals(999999, ((ZjAdError) args.get(0)[0]).getErrorCode());

        calls.clear();
        // Uses one of the app's own native positions, loaded twice on the same object.
        com.zj.zjsdk.ad.natives.ZjNativeAd nativeAd = new com.zj.zjsdk.ad.natives.ZjNativeAd(activity, "YOUR_NATIVE_AD_ID", recorder(ZjNativeAdListener.class));
        nativeAd.loadAd();
        Sdk.idleUntil(() -> calls.size() == 1);
        nativeAd.loadAd();
        // The second loadAd must deliver a second loaded callback and not be ignored.
        Sdk.idleUntil(() -> calls.size() == 2);
        assertEquals(Arrays.asList("onZjNativeAdLoaded", "onZjNativeAdLoaded"), calls);
        // its media view made in code takes a child into its inner container
        ZjMediaView media = new ZjMediaView(activity);
        View child = new View(activity);
        media.addView(child, new FrameLayout.LayoutParams(1, 1));
        // A child added in code must end up inside the media view's inner container, not directly
        // in the media view.
        assertSame(media.getContainer(), child.getParent());
        // the start, then each load reported as a load
        Sdk.idleUntil(() -> server[0].requests("/api/app/event").stream().filter(r -> "YOUR_NATIVE_AD_ID".equals(r.params.get("zjad_id"))).count() == 3);
        // Event posts arrive asynchronously, so the test first waits until three exist for this
        // position, then checks their order.
        assertEquals(Arrays.asList("Event_Start", "Event_Load", "Event_Load"), server[0].requests("/api/app/event").stream()
                .filter(r -> "YOUR_NATIVE_AD_ID".equals(r.params.get("zjad_id"))).map(r -> r.params.get("event")).collect(Collectors.toList()));
    }

    /** A ks feed entry whose id is no number hands over to the next entry; an empty ks answer is an error. */
    @Test
    public void ksFeedsHandOverABadIdAndReportAnEmptyAnswer() throws Exception {
        // The ks entry's id is not a number, so the BD entry after it must fill the express ad.
        new ZjNativeExpressAd(activity, position("NativeExpressAD", "ks:ks-ne", "BD:bd-ne"), recorder(ZjNativeExpressAdListener.class), container).loadAd();
        Sdk.idleUntil(() -> calls.contains("onZjAdShow[]"));
        assertTrue(texts(container).contains("BD bd-ne|"));
        calls.clear();
        // A non-numeric ks id followed by a numeric one must still deliver the list.
        new ZjNativeExpressAdList(activity, position("NativeExpressListAD", "ks:ks-list", "ks:1008"), recorder(ZjNativeExpressAdListListener.class)).loadAd(1);
        Sdk.idleUntil(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("onZjNativeExpressAd"), calls);

        calls.clear();
        args.clear();
        // Empty ks answers are fed straight to each adapter's callback, and each must report an
        // error.
        new KsExpressBannerAd(activity, "1005", recorder(ZjNativeExpressAdListener.class), container).onFeedAdLoad(new ArrayList<>());
        new KsNativeAdListLoader(activity, "1008", recorder(ZjNativeExpressAdListListener.class)).onFeedAdLoad(new ArrayList<>());
        assertEquals(Arrays.asList("onZjAdError", "onZjAdError"), calls);
        // args.get(1) belongs to the list loader's error.
        assertEquals(99999, ((ZjAdError) args.get(1)[0]).getErrorCode());
    }

    /** A GDT list ad renders and reports its exposure without an item listener; a ZJ feed loads without a container. */
    @Test
    public void aListAdRendersWithoutItsListenerAndAZjFeedLoadsWithoutAContainer() throws Exception {
        // An interfaceType 2 gdt list ad is rendered with no interaction listener set.
        new ZjNativeExpressAdList(activity, position("NativeExpressListAD", "gdt:gdt-list2:2"), recorder(ZjNativeExpressAdListListener.class)).loadAd(1);
        Sdk.idleUntil(() -> !calls.isEmpty());
        @SuppressWarnings("unchecked") ZjNativeAd ad = ((List<ZjNativeAd>) args.get(0)[0]).get(0);
        ad.render(container);
        Sdk.idleUntil(() -> container.getChildCount() == 1);
        assertSame(ad.getExpressAdView(), container.getChildAt(0));
        // The exposure still reaches the server as an Event_Show post.
        Sdk.idleUntil(() -> server[0].requests("/api/app/event").stream().anyMatch(r -> "Event_Show".equals(r.params.get("event"))));

        calls.clear();
        // A ZJ feed with a null container must still load without failing.
        new ZjNativeExpressAd(activity, position("NativeExpressAD", "ZJ:zj-feed"), recorder(ZjNativeExpressAdListener.class), null).loadAd();
        Sdk.idleUntil(() -> !calls.isEmpty());
        Thread.sleep(100);
        Sdk.idleUntil(() -> true);
        // After the sleep and idle, only the load is recorded: no show and no error.
        assertEquals(Arrays.asList("onZjAdLoaded[]"), calls);
    }
}
