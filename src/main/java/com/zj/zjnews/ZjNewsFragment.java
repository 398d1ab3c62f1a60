/*
 * Fragment form of the tabbed news screen. When its view is created, it requests the list of news
 * categories using the app id from ZjNewsAdIds and turns each returned category into a tab title
 * and a ZjTabFragment for its type_id. Once both arrays are filled, setpage attaches a pager
 * adapter that reads them, so tabs appear only after a non-empty response. Each time the fragment
 * resumes, it loads an interstitial ad and shows it as soon as the ad has loaded.
 */
package com.zj.zjnews;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zj.zjnews.a.JsonUtils;
import com.zj.zjnews.a.NewsRequest;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZjNewsFragment extends Fragment {

    private TabLayout tabLayout = null;
    private ViewPager viewPager;
    ZjInterstitialAd zjInterstitialAd;
    /**
     * Parallel arrays indexed by tab position. Both stay null until a response with at least one
     * category arrives, and TabPagerAdapter reads them, so it is only created after they are set.
     */
    private Fragment[] mFragmentArrays = null;
    private String[] mTabTitles = null;

    private void initView() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", ZjNewsAdIds.appId);
        NewsRequest typeRequest = new NewsRequest(new NewsRequest.Callback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // A response without a "data" array throws here. That and any other parsing
                    // failure is caught and only logged, and no tabs are shown.
                    JSONArray array = jsonObject.getJSONArray("data");
                    if (array != null && array.length() > 0) {
                        mFragmentArrays = new Fragment[array.length()];
                        mTabTitles = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            NewsType newsType = new NewsType();
                            JSONObject typeObject = array.getJSONObject(i);
                            String type_id = JsonUtils.optString(typeObject, "type_id");
                            String type_name = JsonUtils.optString(typeObject, "type_name");
                            newsType.typeId = type_id;
                            newsType.typeName = type_name;
                            mTabTitles[i] = type_name;
                            // Tab i takes its label from type_name and its content from a fragment
                            // built for type_id, so two categories give two tabs in response
                            // order.
                            mFragmentArrays[i] = ZjTabFragment.newInstance(type_id);
                        }
                        setpage();
                    }
                } catch (Exception e) {
                    Log.d("test", "data1111.e=" + e.toString());
                }
            }

            @Override
            public void onError(String error) {
                Log.d("test", "data1111.error=" + error);
            }
        });
        // The result arrives through the callback above. onError only logs, which leaves the pager
        // without an adapter.
        typeRequest.get("http://api.feedhost.example/api/v2/getType", params);
    }


    private void loadInterstritial() {
        Log.d("test", "ZjUtilsId.chapinId=" + ZjNewsAdIds.interstitialId);
        // A null or empty id means no interstitial is requested.
        if (TextUtils.isEmpty(ZjNewsAdIds.interstitialId)) {
            return;
        }
        zjInterstitialAd = new ZjInterstitialAd(getActivity(), ZjNewsAdIds.interstitialId, new ZjInterstitialAdListener() {
            @Override
            public void onZjAdLoaded() {
                // The ad is shown from its own loaded callback, so it appears as soon as loading
                // finishes.
                zjInterstitialAd.showAd();
            }

            @Override
            public void onZjAdError(ZjAdError error) {

            }

            @Override
            public void onZjAdShow() {

            }

            @Override
            public void onZjAdClicked() {

            }

            @Override
            public void onZjAdClosed() {

            }
        });
        zjInterstitialAd.loadAd();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zj_tab_layout, container, false);
        tabLayout = view.findViewById(R.id.zj_tablayout);
        viewPager = view.findViewById(R.id.zj_tab_viewpager);
        // The tab and pager views are looked up before initView, so setpage can use them when the
        // response arrives.
        initView();
        return view;
    }

    private void setpage() {
        // The child fragment manager is used because the tab fragments are nested inside this
        // fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this fragment requests and shows a new
        // interstitial and replaces the zjInterstitialAd reference.
        loadInterstritial();
    }

    final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            return mFragmentArrays[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        public int getCount() {
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }
}
