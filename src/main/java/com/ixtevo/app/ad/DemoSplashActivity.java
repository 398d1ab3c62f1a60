/*
 * Shows a splash ad for the slot id from the intent in a full-screen container, then closes
 * itself. The activity is the ad's listener. When the ad is shown, the placeholder image is
 * hidden. Timeout, countdown end, dismissal and error all lead to finish().
 */
package com.ixtevo.app.ad;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtevo.app.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

public class DemoSplashActivity extends AppCompatActivity implements ZjSplashAdListener
{
    ViewGroup  framelayout;
    ImageView iv_splash;
    private ZjSplashAd splashAd;
    Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.e("TEST","onCreate" + System.currentTimeMillis());
        iv_splash = findViewById(R.id.iv_splasy);
        framelayout = findViewById(R.id.splash_container);

        // Posting to the container defers hiding the system bars until the view is attached and
        // the main thread has finished this callback.
        framelayout.post(() -> {
            hideSystemUINavigation();
        });

        String adspaceid = getIntent().getStringExtra("zj_adId");
        // A missing or empty slot id finishes the activity before any ad is created.
        if (adspaceid == null || adspaceid.length()<=0){
            Log.e(getClass().getSimpleName(),"广告位ID为空");
            finish();
            return;
        }

        show(adspaceid);
    }

    private void show(String adId)
    {
        Log.e("TEST","hideSystemUINavigation" + System.currentTimeMillis());
        // The ad object must exist before fetchSplashAD, which uses the field.
        splashAd = new ZjSplashAd(this,this,adId,3);
        fetchSplashAD();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is not passed to the superclass, so its default back handling is skipped while the
        // splash is up.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    @Override
    public void onZjAdLoaded()
    {

    }

    @Override
    public void onZjAdLoadTimeOut()
    {
        // Timeout, tick over, dismissal and error all end in jump, which closes the splash.
        jump();
    }

    @Override
    public void onZjAdShow()
    {
        // The placeholder covers the container until the ad actually shows, then is removed from
        // layout.
        iv_splash.setVisibility(View.GONE);
    }

    @Override
    public void onZjAdClicked()
    {

    }
    @Override
    public void onZjAdTickOver()
    {
        jump();
    }

    @Override
    public void onZjAdDismissed()
    {
        jump();
    }

    @Override
    public void onZjAdError(ZjAdError error)
    {
        jump();
    }

    private void fetchSplashAD()
    {
        splashAd.fetchAndShowIn(framelayout);
    }
    private void jump()
    {
        finish();
    }

    /**
     * Hides the navigation and status bars. The sticky immersive flag lets a swipe reveal them
     * briefly before they hide again.
     */
    private void hideSystemUINavigation() {
        Log.e("TEST","hideSystemUINavigation" + System.currentTimeMillis());
       // 隐藏导航栏，同时尽量全屏
        this.getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }
}
