/*
 * Reads the zj_adId extra and, when it is non-empty, shows a ZjContentAd inside
 * android.R.id.content without setting a layout of its own. A null or empty id is logged, and the
 * activity finishes.
 */
package com.ixtevo.app.ad;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.ad.ZjContentAd;

public class DemoContentVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String adId = intent.getStringExtra("zj_adId");
        if (adId != null && adId.length() > 0) {
            ZjContentAd zjContentAd = new ZjContentAd(this, null, adId);
            zjContentAd.showAd(android.R.id.content);
        } else {
            Log.e(getClass().getSimpleName(), "广告位ID为空");
            finish();
        }
    }
}
