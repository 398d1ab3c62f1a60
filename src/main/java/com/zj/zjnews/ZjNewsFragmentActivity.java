/*
 * Activity form of the tabbed news screen, and the place where the ad and app ids enter. onCreate
 * copies them from the intent extras into the static ZjNewsAdIds fields. The category request
 * here, the interstitial and ZjNewItemActivity's banner then read those fields. The activity
 * requests the news categories, builds one ZjTabFragment and one tab title per entry, and attaches
 * a pager adapter once they exist. Each resume loads and shows an interstitial, and any selected
 * options item finishes the activity.
 */
package com.zj.zjnews;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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

public class ZjNewsFragmentActivity extends AppCompatActivity {

    private TabLayout tabLayout = null;
    private ViewPager viewPager;
    ZjInterstitialAd zjInterstitialAd;
    /**
     * Parallel arrays indexed by tab position. Both stay null until a non-empty category response
     * fills them, which is why the adapter that reads them is only built in setpage.
     */
    private Fragment[] mFragmentArrays = null;
    private String[] mTabTitles = null;
    private ActionBar actionBar;

    private void initView() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", ZjNewsAdIds.appId);
        NewsRequest typeRequest = new NewsRequest(new NewsRequest.Callback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // A response without a "data" array throws here. The exception is caught and
                    // logged, and the screen keeps its empty pager.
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
                            // Each entry's type_id is handed to its tab fragment, and type_name
                            // becomes that tab's label at the same index.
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
        // The app_id sent here is the one copied from this activity's intent in onCreate.
        typeRequest.get("http://api.feedhost.example/api/v2/getType", params);
    }

    private void loadInterstritial() {
        Log.d("test", "ZjUtilsId.chapinId=" + ZjNewsAdIds.interstitialId);
        // Extras that were not passed leave these ids null. TextUtils.isEmpty treats null as
        // empty, so the ad is skipped.
        if (TextUtils.isEmpty(ZjNewsAdIds.interstitialId)) {
            return;
        }
        zjInterstitialAd = new ZjInterstitialAd(this, ZjNewsAdIds.interstitialId, new ZjInterstitialAdListener() {
            @Override
            public void onZjAdLoaded() {
                // Shown from the loaded callback, so the ad appears as soon as loading finishes on
                // each resume.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_tab_layout);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            //让左上角显示返回按钮，就像返回键一样
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (actionBar != null) {
            actionBar.setTitle("资讯");
        }
        try {
            Intent i = getIntent();
            if (i != null) {
                // The ids are copied before initView runs, so the category request uses this
                // intent's app_id. A missing extra stores null and overwrites any earlier value in
                // the shared static field.
                ZjNewsAdIds.interstitialId = i.getStringExtra("intertital_id");
                ZjNewsAdIds.nativeExpressId = i.getStringExtra("native_express_id");
                ZjNewsAdIds.bannerId = i.getStringExtra("banner_id");
                ZjNewsAdIds.appId = i.getStringExtra("app_id");
            }
        } catch (Exception e1) {

        }
        tabLayout = findViewById(R.id.zj_tablayout);
        viewPager = findViewById(R.id.zj_tab_viewpager);
        // The views are found first because setpage uses them once the category response arrives.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so each return to this
        // screen requests a new interstitial.
        loadInterstritial();
    }

    private void setpage() {
        // The activity's own fragment manager is used because the tab fragments sit directly in
        // this activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, not only the up button, ends the activity. The superclass still
        // handles the event to give the return value.
        finish();
        return super.onOptionsItemSelected(item);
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
            // Reads the array directly, which works because this adapter is only created in
            // setpage after the array has been filled.
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }
}
