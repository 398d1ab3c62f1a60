/*
 * Presents a GDT splash ad with a skip overlay inflated from this library's layout. showAd and
 * fetchAndShowIn move that overlay into the base container and pass skipContainer to each SplashAD
 * as its skip view. fetchAndShowIn renders the ad into the layout's own splashContainer.
 * fetchAdOnly prepares a SplashAD, and the next showAd reuses it when isFetchAdOnly is set. SDK
 * callbacks update the countdown text and the tickOver flag, and dismissal is reported only if
 * tick-over has not been.
 */
package com.zj.zjsdk.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter2.SplashAdAdapter;

import java.util.ArrayList;
import java.util.List;

public final class GdtSplashAd extends SplashAdAdapter implements SplashADListener
{
    private SplashAD splashAd;

    /**
     * Reset at the start of each show and set once the countdown drops below one second.
     */
    boolean tickOver = false;

    View skipLayout;
    ViewGroup skipContainer;
    TextView skipText;
    ViewGroup splashContainer;

    public GdtSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int timeOut)
    {
        super(activity, adListener, posId, timeOut);
        // Inflated once without a parent and reused; each show moves it into the container.
        skipLayout = LayoutInflater.from(activity).inflate(R.layout.zj_splash_skip, null);
        skipContainer = skipLayout.findViewById(R.id.zj_splash_skip_view_container);
        skipText = skipLayout.findViewById(R.id.zj_splash_skip_view);
        splashContainer = skipLayout.findViewById(R.id.zj_splash_container);
    }

    @Override
    public final void showAd(ViewGroup container)
    {
        // The skip container is handed to the SDK as its skip view; a fresh SplashAD is built per
        // call, unless fetchAdOnly has fetched one to show.
        if (!isFetchAdOnly || splashAd == null) {
            splashAd = new SplashAD(getActivity(), skipContainer, posId, this, fetchTimeOut);
        }
        super.showAd(container);

        // Reset before showing, so a reused adapter reports tick-over again for the new countdown.
        tickOver = false;

        if (skipLayout.getParent() != null) {
            ((ViewGroup) skipLayout.getParent()).removeView(skipLayout);
        }
        this.container.addView(skipLayout);

        splashAd.showAd(container);
    }

    @Override
    public final boolean checkAndRequestPermission()
    {
        // Each of the three permissions is checked separately and only missing ones are requested.
        // True means nothing needed asking. False means a request with code 1024 is pending, and
        // hasAllPermissionsGranted should check its result.
        List<String> lackedPermission = new ArrayList<String>();
        if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (lackedPermission.size() == 0) {
            return true;
        }

        // 请求尚未授予的权限
        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);
        getActivity().requestPermissions(requestPermissions, 1024);

        return false;
    }

    @Override
    public final void fetchAdOnly()
    {
        super.fetchAdOnly();

        // The fetched SplashAD is the one a later showAd presents.
        splashAd = new SplashAD(getActivity(), skipContainer, posId, this, fetchTimeOut);
        splashAd.fetchAdOnly();
    }

    @Override
    public final void fetchAndShowIn(ViewGroup container)
    {
        super.fetchAndShowIn(container);

        Log.d("test", "ZjSplashAd.fetchAndShowIn");

        tickOver = false;
        // A new SplashAD is always built here, so any ad prepared by fetchAdOnly is not used on
        // this path.
        splashAd = new SplashAD(getActivity(), skipContainer, posId, this, fetchTimeOut);

        if (skipLayout.getParent() != null) {
            ((ViewGroup) skipLayout.getParent()).removeView(skipLayout);
        }
        this.container.addView(skipLayout);

        splashAd.fetchAndShowIn(splashContainer);
    }

    @Override
    public final boolean hasAllPermissionsGranted(int requestCode, int[] grantResults)
    {
        // Only results for the request code used by checkAndRequestPermission count. An empty
        // grantResults gives true, since no entry is denied.
        if (requestCode != 1024) {
            return false;
        }
        boolean hasAllGranted = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                hasAllGranted = false;
                break;
            }
        }
        return hasAllGranted;
    }

    @Override
    public final void onADPresent()
    {

    }

    @Override
    public final void onADClicked()
    {
        super.onZjAdClicked();
        splashAd.getExt().get("clickUrl");
    }

    @Override
    public final void onADExposure()
    {
        super.onZjAdShow();
        // The skip text becomes visible only once the ad has been exposed.
        skipText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onADTick(long millisUntilFinished)
    {
        if (skipText != null) {
            // Remaining milliseconds are rounded to whole seconds for display: 2600 shows 3, and
            // 400 shows 0.
            skipText.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }

        // Integer division gives 0 for any value under 1000, so the first tick below one second
        // reports tick-over. The flag stops later ticks such as 10 from reporting it again.
        if (millisUntilFinished / 1000 == 0 && !tickOver) {
            tickOver = true;
            super.onZjAdTickOver();
        }
    }

    @Override
    public final void onADDismissed()
    {
        // When the countdown has already run out, the dismissal that follows is not reported a
        // second time.
        if (!tickOver) {
            super.onZjAdDismissed();
        }
    }

    @Override
    public final void onNoAD(AdError error)
    {
        // Error code 4011 goes to the timeout callback. Every other code becomes a ZjAdError
        // carrying the SDK's code and message.
        if (error.getErrorCode() == 4011) {
            super.onZjAdLoadTimeOut();
        }
        else {
            super.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
        }
    }

    @Override
    public final void onADLoaded(long expireTimestamp)
    {
        super.onZjAdLoaded();
    }
}
