/*
 * Builds AdDemoActivity and checks its list: the nine row names in order, the rows whose button
 * opens a demo screen with the ad id in the zj_adId extra, and the rows whose button shows an ad
 * in place. Each in-place show is awaited until the StubServer has received an Event_Show for that
 * ad id. A second test builds the native, feed full-video and content-video demo screens directly
 * with a zj_adId extra and reads what they render. setUp starts the server and creates Picasso's
 * provider so that images can load.
 */
package com.ixtevo.app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.app.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StubServer;
import testing.Sdk;

/** AdDemoActivity's rows and the demo screens they open, on the app's config from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdDemoActivityTest {
    /**
     * Filled by Sdk.start and stopped in tearDown.
     */
    private final StubServer[] server = new StubServer[1];

    @Before
    public void setUp() throws Exception {
        Sdk.start(server);
        // Android creates the manifest's providers at the app's start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        server[0].stop();
    }

    private static View button(ViewGroup list, int index) {
        // A row's button is the second child of the group inside the row, so this lookup depends
        // on that exact layout.
        return ((ViewGroup) ((ViewGroup) list.getChildAt(index)).getChildAt(0)).getChildAt(1);
    }

    private boolean shown(String adId) {
        // True once any event request reports Event_Show for that ad id; the tests use it as the
        // sign that a show went through.
        return server[0].requests("/api/app/event").stream()
                .anyMatch(r -> "Event_Show".equals(r.params.get("event")) && adId.equals(r.params.get("zjad_id")));
    }

    @Test
    public void rowsInOrderEachTakingItsPath() throws Exception {
        AdDemoActivity demo = Robolectric.buildActivity(AdDemoActivity.class).setup().get();
        ViewGroup list = demo.findViewById(R.id.adList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // AdItemView rows show their name in the first child of their inner group. Other rows,
            // such as the express container, are named by their tag.
            names.add(row instanceof AdItemView ? ((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0)).getText().toString() : (String) row.getTag());
        }
        assertEquals(Arrays.asList("开屏广告", "激励视频", "原生广告", "ExpressContainer", "全屏视频", "视频流", "插屏广告", "Banner位广告", "信息流"), names);

        // rows 1, 2 and 4 open their screen with the row's ad id
        String[][] screens = {{"0", "DemoSplashActivity", "YOUR_SPLASH_AD_ID"}, {"2", "DemoNativeActivity", "YOUR_NATIVE_AD_ID"},
                {"5", "DemoExpressFeedFullVideoActivity", "YOUR_FEED_FULL_VIDEO_AD_ID"}};
        for (String[] s : screens) {
            // Each click leaves one started intent, which the next line pops, so every assertion
            // sees only its own row's screen.
            button(list, Integer.parseInt(s[0])).performClick();
            Intent started = shadowOf(demo).getNextStartedActivity();
            assertEquals("com.ixtevo.app.ad." + s[1], started.getComponent().getClassName());
            assertEquals(s[2], started.getStringExtra("zj_adId"));
        }

        // rows 11 to 15 show their ad on this page
        String[][] shows = {{"1", "YOUR_REWARD_VIDEO_AD_ID"}, {"4", "YOUR_FULL_SCREEN_VIDEO_AD_ID"}, {"6", "YOUR_INTERSTITIAL_AD_ID"},
                {"7", "YOUR_BANNER_AD_ID"}, {"8", "YOUR_NATIVE_EXPRESS_AD_ID"}};
        for (String[] s : shows) {
            button(list, Integer.parseInt(s[0])).performClick();
            // The shows run one at a time: each waits for its Event_Show before the next button is
            // clicked.
            Sdk.idleUntil(() -> shown(s[1]));
        }
        // After all five shows, the latest toast is the reward video's reward message.
        assertEquals("获得激励视频奖励", ShadowToast.getTextOfLatestToast());
        // The banner goes into bannerContainer as its single child.
        assertEquals(1, ((ViewGroup) demo.findViewById(R.id.bannerContainer)).getChildCount());
        // the native express ad, screen-wide, in the container under row 3
        ViewGroup express = (ViewGroup) ((ViewGroup) list.findViewWithTag("ExpressContainer")).getChildAt(0);
        // The express ad's view is as wide as the screen in pixels.
        assertEquals(demo.getResources().getDisplayMetrics().widthPixels, express.getChildAt(0).getLayoutParams().width);
        assertEquals("gdt gdt-native-express", ((TextView) express.getChildAt(0)).getText().toString());

        // The back arrow finishes the activity.
        demo.findViewById(R.id.backArrow).performClick();
        assertTrue(demo.isFinishing());
    }

    @Test
    public void demoScreensShowTheirAds() throws Exception {
        // The demo screens take their ad id from the zj_adId extra.
        DemoNativeActivity nativeDemo = Robolectric.buildActivity(DemoNativeActivity.class,
                new Intent().putExtra("zj_adId", "YOUR_NATIVE_AD_ID")).setup().get();
        ImageView logo = nativeDemo.findViewById(R.id.img_logo);
        ImageView poster = nativeDemo.findViewById(R.id.img_poster);
        // Logo and poster images load asynchronously, so the test idles until both have a
        // drawable.
        Sdk.idleUntil(() -> logo.getDrawable() != null && poster.getDrawable() != null);
        assertEquals("gdt gdt-native", ((TextView) nativeDemo.findViewById(R.id.text_title)).getText().toString());
        assertEquals("gdt ad gdt-native", ((TextView) nativeDemo.findViewById(R.id.text_desc)).getText().toString());
        assertEquals("下载", ((TextView) nativeDemo.findViewById(R.id.btn_download)).getText().toString());
        // The media view wraps the ad's media in a group whose first child is a TextView.
        ViewGroup media = (ViewGroup) ((ViewGroup) nativeDemo.findViewById(R.id.ad_mediaView)).getChildAt(0);
        assertEquals("gdt gdt-native", ((TextView) media.getChildAt(0)).getText().toString());

        DemoExpressFeedFullVideoActivity feed = Robolectric.buildActivity(DemoExpressFeedFullVideoActivity.class,
                new Intent().putExtra("zj_adId", "YOUR_FEED_FULL_VIDEO_AD_ID")).setup().get();
        RecyclerView recycler = feed.findViewById(R.id.recyclerView);
        // The feed fills asynchronously; once a row is laid out, the adapter holds three items.
        Sdk.idleUntil(() -> recycler.getChildCount() > 0);
        assertEquals(3, recycler.getAdapter().getItemCount());
        TextView title = recycler.getChildAt(0).findViewById(R.id.zj_text_title);
        assertEquals("gdt gdt-feed-video-1", title.getText().toString());

        DemoContentVideoActivity content = Robolectric.buildActivity(DemoContentVideoActivity.class,
                new Intent().putExtra("zj_adId", "YOUR_CONTENT_AD_ID")).setup().get();
        ViewGroup page = content.findViewById(android.R.id.content);
        // The content screen places a TextView directly under android.R.id.content and stays open.
        assertEquals("ks 1007", ((TextView) page.getChildAt(0)).getText().toString());
        assertFalse(content.isFinishing());
        // Without a zj_adId extra, the content screen finishes at once.
        assertTrue(Robolectric.buildActivity(DemoContentVideoActivity.class).setup().get().isFinishing());
    }
}
