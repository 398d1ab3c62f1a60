/*
 * Shows one news category as a paged, refreshable list, mixing native express ads into each page
 * when an ad unit id is configured. getListData requests the next page for typeid, parses it into
 * mCurBeans and hands it to getAdData. getAdData inserts any returned ads and appends the page to
 * mItemBeans, the list the adapter draws, then finishload redraws the list and ends the loading
 * state. Pull-to-refresh clears the list and restarts at page 1, and the recycler's load-more
 * callback asks for the next page. Each request owns a fresh mCurBeans, and callbacks whose list
 * is no longer mCurBeans are ignored.
 */
package com.zj.zjnews;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zj.zjnews.a.JsonUtils;
import com.zj.zjnews.a.NewsRequest;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdList;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.ad.ZjSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZjTabFragment extends Fragment {

    /**
     * This is not the displayed list: items move from here into mItemBeans only after the ad step,
     * so a page's rows appear together, ads included.
     */
    List<NewsItem> mCurBeans = new ArrayList<>();
    ZjNewAdapter newAdapter;
    LoadMoreRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Category id sent as type_id; onCreate sets it from the typeId argument that newInstance
     * stores.
     */
    String typeid = "";
    private int mCurPage = 1;// 下一次请求的页码
    /**
     * Page size sent as limit; the page number itself advances by one per non-empty page, not by
     * item count.
     */
    private final int PAGE_LIMIT = 20;
    final int GET_AD_DATA = 1;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    int currentSize = 0;
    /**
     * Created in onCreateView and handed to ZjNewAdapter; only getAdData appends to it and only
     * initData clears it.
     */
    private List<NewsItem> mItemBeans;

    /**
     * Callers must create the fragment through here, because onCreate reads typeId from these
     * arguments and has no fallback when they are absent.
     */
    public static Fragment newInstance(String param1) {
        ZjTabFragment fragment = new ZjTabFragment();
        Bundle args = new Bundle();
        args.putString("typeId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once per request that is still current, whether its page was merged or the request
     * failed; superseded requests return before reaching it.
     */
    private void finishload() {
        newAdapter.notifyDataSetChanged();
        if (recyclerView != null) {
            recyclerView.setLoadingFinish();
        }
    }

    /**
     * Merges the current page into the shown list, with ads when ZjNewsAdIds.nativeExpressId holds an
     * ad unit id; every callback path appends mCurBeans exactly once.
     */
    private void getAdData(int size) {
        Log.d("test", "ZjUtilsId.xinxiliuId=" + ZjNewsAdIds.nativeExpressId);
        // With no ad unit id configured, the page is shown as is and the ad SDK is never
        // contacted.
        if (TextUtils.isEmpty(ZjNewsAdIds.nativeExpressId)) {
            mItemBeans.addAll(mCurBeans);
            finishload();
        } else {
            // Captured so the ad callbacks can tell whether this page is still current; a refresh
            // or a further load in between replaces mCurBeans.
            final List<NewsItem> curBeans = mCurBeans;
            ZjNativeExpressAdList adList = new ZjNativeExpressAdList(getActivity(), ZjNewsAdIds.nativeExpressId, new ZjNativeExpressAdListListener() {
                @Override
                public void onZjNativeExpressAd(List<ZjNativeAd> list) {
                    if (curBeans != mCurBeans) return;
                    if (list == null || list.isEmpty()) {
                        mItemBeans.addAll(mCurBeans);
                        finishload();
                    } else {
                        Log.d("main", "onZjNativeExpressAd.adList==" + list.size());
                        // 判断是否返回的广告
                        for (ZjNativeAd zjNativeAd : list) {
                            if (zjNativeAd != null) {
                                NewsItem newsItem = new NewsItem(zjNativeAd, ItemType.TYPE_AD);
                                // Each ad goes in at index 4, or at the end for pages shorter than
                                // four. With two ads on a 20-item page, the first lands at 4, the
                                // second is then inserted at 4 and pushes the first to 5. On a
                                // 2-item page, the first ad goes at 2 and the second at 3, keeping
                                // their order.
                                mCurBeans.add(Math.min(4, mCurBeans.size()), newsItem);
                            }
                            
                        }
                        mItemBeans.addAll(mCurBeans);
                        finishload();
                    }
                }

                @Override
                public void onZjAdError(ZjAdError error) {
                    Log.d("main", "onZjNativeExpressAd.error==" + error.getErrorMsg());
                    if (curBeans != mCurBeans) return;
                    // A failed ad load still shows the page, just without ads.
                    mItemBeans.addAll(mCurBeans);
                    finishload();
                }


            });
            adList.setAutoPlay(true);
            adList.setSize(new ZjSize(340, 0));
            adList.loadAd(GET_AD_DATA);
        }
    }

    /**
     * Fetches page mCurPage into a new mCurBeans, so it holds only this page until it is appended
     * to mItemBeans; answers for a list that a later request (a refresh) replaced are dropped.
     */
    private void getListData() {
        mCurBeans = new ArrayList<>();
        final List<NewsItem> curBeans = mCurBeans;

        Map<String, String> params = new HashMap<>();
        params.put("type_id", typeid);
        // mCurPage only advances after a non-empty page is parsed, so a failed or empty answer
        // makes the next load ask for the same page again.
        params.put("page", "" + mCurPage);
        params.put("limit", PAGE_LIMIT + "");


        NewsRequest.Callback listener = new NewsRequest.Callback() {
            @Override
            public void onError(String error) {
                Log.d("test", "data1111.error=" + error);
                if (curBeans == mCurBeans) finishload();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (curBeans != mCurBeans) return;
                try {
                    // getJSONObject and getInt throw when a key is missing or has the wrong type,
                    // so a response without data or pages ends in the catch below and the page is
                    // dropped.
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        int pages = data.getInt("pages");
                        JSONArray dataArray = data.getJSONArray("MyData");
                        // An empty MyData array appends nothing and keeps the page number;
                        // finishload below still ends the loading state.
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                NewsBean bean = new NewsBean();
                                JSONObject obj = dataArray.getJSONObject(i);
                                bean.newsId = JsonUtils.optString(obj, "news_id");
                                bean.title = JsonUtils.optString(obj, "news_title");
                                bean.createTime = JsonUtils.optString(obj, "create_time");
                                bean.url = JsonUtils.optString(obj, "url");
                                try {
                                    // Only the first image is kept; a missing or malformed imgs
                                    // array is caught here and leaves bean.image unset without
                                    // losing the item.
                                    JSONArray imgs = obj.getJSONArray("imgs");
                                    if (imgs != null && imgs.length() > 0) {
                                        bean.image = imgs.get(0).toString();
                                    }
                                } catch (Exception e) {
                                }


                                // read_number is read strictly: if any item lacks it or holds a
                                // non-number, the exception leaves the loop for the outer catch,
                                // the whole page is dropped and mCurPage is not advanced.
                                bean.readNumber = obj.getInt("read_number");
                                bean.platformName = JsonUtils.optString(obj, "platform_name");
                                NewsItem newsItem = new NewsItem(bean, ItemType.TYPE_NEWS);
                                mCurBeans.add(newsItem);
                            }

                            mCurPage++;

                            getAdData(dataArray.length());
                            return;

                        }
                    }
                } catch (Exception e) {
                    Log.d("test", "data1111.e=" + e.toString());
                }
                // A page handed to getAdData finishes the load when it is merged there.
                finishload();
            }
        };


        // Sends the query built above to the news list endpoint; the answer comes back through
        // listener.
        new NewsRequest(listener
        ).get("http://news.newsfeed.example/api/v2/news_list", params);
    }

    /**
     * Refresh: empties the shown list and fetches page 1 again.
     */
    private void initData() {
        // Clearing and notifying first empties the screen at once. Resetting mCurPage makes the
        // request ask for page 1, and the new mCurBeans it creates makes answers to any earlier
        // load be ignored.
        mItemBeans.clear();
        newAdapter.notifyDataSetChanged();
        mCurPage = 1;

        getListData();
    }

    private void initlistener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The refresh indicator is turned off as soon as the request is sent; finishload
                // does not touch it.
                swipeFinish();
            }
        });


        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // This also goes through getListData, so a load-more started while a request is
                // pending makes that request's answer be ignored, as a refresh does.
                loadMore();
            }
        });
    }

    private void loadMore() {
        getListData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeid = getArguments().getString("typeId");
        Log.d("test", "type==" + typeid);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.zj_fragment_tab, container, false);
        recyclerView = view.findViewById(R.id.zj_loadrecycler);
        swipeRefreshLayout = view.findViewById(R.id.zj_swiprefresh);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The list and adapter must exist before initlistener and initData, because initData
        // clears the list and notifies the adapter straight away.
        mItemBeans = new ArrayList<>();
        newAdapter = new ZjNewAdapter(getContext(), mItemBeans);
        recyclerView.setAdapter(newAdapter);
        initlistener();
        initData();
        return view;
    }

    private void swipeFinish() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * One row: data is an ad object for TYPE_AD or a parsed news bean for TYPE_NEWS.
     */
    static final class NewsItem {
        Object data;
        int type;

        private NewsItem(Object object, int type) {
            this.data = object;
            this.type = type;
        }
    }

    /**
     * Row type codes stored in NewsItem.type; this fragment itself creates only TYPE_AD and
     * TYPE_NEWS rows.
     */
    interface ItemType {
        int TYPE_AD = 0;
        int TYPE_NEWS = 1;
        int TYPE_LOAD_MORE = 2;
    }
}
