/*
 * Drives ZjNewsAd from a FragmentActivity whose content is a FrameLayout with the id CONTAINER,
 * against the news endpoints of the StubServer. loadAd starts ZjNewsFragmentActivity, while
 * loadAdTabs puts a ZjNewsFragment into the container. The tests read the rows of the
 * LoadMoreRecyclerView's ZjNewAdapter, the page numbers the server saw for each type, and the ad
 * events the server recorded. The listener is a recorder whose calls and args lists collect only
 * what ZjNewsAd reports back, such as a config error.
 */
package com.zj.zjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdk.ad.ZjNewsAd;
import com.zj.zjsdk.ad.ZjNewsListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StubServer;
import testing.Sdk;

/** The news screens through ZjNewsAd (position YOUR_NEWS_AD_ID) against the news API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {
    /**
     * The id given to the host's container; loadAdTabs and findFragmentById both use it.
     */
    private static final int CONTAINER = 0x7f0f0001;
    private final StubServer[] server = new StubServer[1];
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        Sdk.start(server);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(CONTAINER);
        host.setContentView(container);
    }

    @After
    public void tearDown() {
        server[0].stop();
    }

    private ZjNewsAd newsAd(String posId) {
        // Constructing the ad is enough to reach onZjAdError for a position without config, before
        // any load call is made.
        return new ZjNewsAd(host, posId, Sdk.recorder(ZjNewsListener.class, calls, args));
    }

    /** The first tab's list, once page 1 (20 rows and an ad, then the footer) is shown in the host. */
    private LoadMoreRecyclerView firstTab() throws Exception {
        newsAd("YOUR_NEWS_AD_ID").loadAdTabs(CONTAINER);
        // Two waits: first until the list view exists, then until its adapter reaches the page-1
        // size.
        Sdk.idleUntil(() -> host.findViewById(R.id.zj_loadrecycler) != null);
        LoadMoreRecyclerView list = host.findViewById(R.id.zj_loadrecycler);
        Sdk.idleUntil(() -> list.getAdapter().getItemCount() == 22);
        return list;
    }

    private String rows(ZjNewAdapter adapter) {
        StringBuilder s = new StringBuilder();
        for (ZjTabFragment.NewsItem item : adapter.mDataList) {
            // Flattens the adapter's data into one line. Ads become ad and news titles lose their
            // shared prefix, so page 1 reads 1,2,3,4,ad,5,…,20, with a trailing comma and without
            // the footer.
            s.append(item.data instanceof ZjNativeAd ? "ad" : ((NewsBean) item.data).title.replace("推荐新闻 ", "")).append(',');
        }
        return s.toString();
    }

    private boolean shown(String event, String adId) {
        // Scans every event request for one that matches both the event and the ad id.
        for (StubServer.Request r : server[0].requests("/api/app/event")) {
            if (event.equals(r.params.get("event")) && adId.equals(r.params.get("zjad_id"))) return true;
        }
        return false;
    }

    private static String text(View view) {
        // Concatenates the text of every TextView under the view, depth first, so that a whole ad
        // row can be compared by its text.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void loadAdOpensTheNewsScreenWithATabPerTypeAndItsInterstitial() throws Exception {
        newsAd("YOUR_NEWS_AD_ID").loadAd();
        // loadAd only starts the screen; the test builds the activity from the started intent in
        // order to run it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ZjNewsFragmentActivity.class.getName(), started.getComponent().getClassName());
        ZjNewsFragmentActivity news = Robolectric.buildActivity(ZjNewsFragmentActivity.class, started).setup().get();
        TabLayout tabs = news.findViewById(R.id.zj_tablayout);
        // The tabs come from getType, which is requested with the app id; three types make three
        // tabs.
        Sdk.idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals("推荐 科技 体育", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertEquals("zj-demo-app", server[0].requests("/api/v2/getType").get(0).params.get("app_id"));
        // The news screen also shows an interstitial; the test waits for its Event_Show and then
        // checks that the listener received nothing.
        Sdk.idleUntil(() -> shown("Event_Show", "YOUR_INTERSTITIAL_AD_ID"));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aTabListsItsNewsWithAdsThenLoadsMoreAndRefreshes() throws Exception {
        LoadMoreRecyclerView list = firstTab();
        assertTrue(host.getSupportFragmentManager().findFragmentById(CONTAINER) instanceof ZjNewsFragment);
        ZjNewAdapter adapter = (ZjNewAdapter) list.getAdapter();
        // The ad sits after the fourth news row, at adapter position 4.
        assertEquals("1,2,3,4,ad,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,", rows(adapter));
        list.scrollToPosition(4);
        Sdk.idleUntil(() -> list.findViewHolderForAdapterPosition(4) != null);
        assertEquals("gdt gdt-native-express-list", text(list.findViewHolderForAdapterPosition(4).itemView));

        // load more: the next page is asked for and merged with its ad
        ZjTabFragment tab = FragmentManager.findFragment(list);
        // A large scroll reaches the end and triggers load-more. Page 2's three rows and one ad
        // add 4 to the count, so 22 becomes 26, with the footer still last.
        list.scrollBy(0, 100000);
        Sdk.idleUntil(() -> adapter.getItemCount() == 26);
        assertEquals("[1, 2]", pages(tab.typeid).toString());
        assertTrue(rows(adapter).endsWith(",20,21,22,23,ad,"));

        // at the bottom again: until the page answers, scrolling asks for it only once
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        Sdk.idleUntil(() -> pages(tab.typeid).size() == 3);

        // refresh: the list is emptied at once (a scroll before page 1 answers is safe), then page 1 again
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.findViewById(R.id.zj_swiprefresh))).onRefresh();
        list.scrollBy(0, -300);
        Sdk.idleUntil(() -> pages(tab.typeid).size() >= 4 && adapter.getItemCount() == 22);
        // A refresh starts again at page 1, so the fourth request is 1 and the rows match page 1
        // once more.
        assertEquals("[1, 2, 3, 1]", pages(tab.typeid).toString());
        assertEquals("1,2,3,4,ad,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,", rows(adapter));

        // a refresh before page 2 answers: page 2's late answer is dropped, page 1 is shown alone
        list.scrollBy(0, 100000);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.findViewById(R.id.zj_swiprefresh))).onRefresh();
        // Six requests: the earlier four, then page 2 from the scroll, then page 1 from the
        // refresh.
        Sdk.idleUntil(() -> pages(tab.typeid).size() == 6 && adapter.getItemCount() == 22);
        // Waits another half second so that a late answer for page 2 would have had time to land
        // before the rows are checked.
        long late = System.currentTimeMillis() + 500;
        Sdk.idleUntil(() -> System.currentTimeMillis() > late);
        assertEquals("1,2,3,4,ad,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,", rows(adapter));
    }

    /** The pages that the news list of a type asked for, in order. */
    private List<String> pages(String typeId) {
        // Filters the news_list requests by type_id and keeps their page parameters in the order
        // they arrived.
        List<String> pages = new ArrayList<>();
        for (StubServer.Request r : server[0].requests("/api/v2/news_list")) {
            if (typeId.equals(r.params.get("type_id"))) pages.add(r.params.get("page"));
        }
        return pages;
    }

    @Test
    public void tappingARowOpensItsArticleWithABanner() throws Exception {
        LoadMoreRecyclerView list = firstTab();
        // Tapping the first row starts ZjNewItemActivity; the test builds it from that intent.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        ZjNewItemActivity article = Robolectric.buildActivity(ZjNewItemActivity.class, started).setup().get();
        WebView page = article.findViewById(R.id.zj_webView_news_item);
        // The article loads news.html from the StubServer, with the row's id as its query.
        assertEquals(server[0].base + "/files/news.html?id=101", shadowOf(page).getLastLoadedUrl());
        ViewGroup banner = article.findViewById(R.id.zj_bannerContainer);
        Sdk.idleUntil(() -> text(banner).equals("gdt gdt-banner"));
    }

    @Test
    public void aPositionWithNoConfigReachesTheListenersError() throws Exception {
        // The error passed to onZjAdError carries the position number, 999999, as its code.
        ZjNewsAd ad = newsAd("999999");
        assertEquals("[onZjAdError]", calls.toString());
        assertEquals(999999, ((ZjAdError) args.get(0)[0]).getErrorCode());
        // After the config error, loadAd starts no activity.
        ad.loadAd();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
