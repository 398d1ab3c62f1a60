/*
 * Adapts an MBSplashHandler to SplashAdAdapter, with this class as both load and show listener
 * passing SDK events into onZjAd* methods. The handler is built in the constructor and built again
 * when applyExtras supplies a new unitID. fetchAdOnly preloads; showAd shows a ready ad or else
 * loads and shows; fetchAndShowIn always loads and shows. The permission helpers request missing
 * runtime permissions with code 1024 and check the results for that same code.
 */
package com.zj.zjsdk.adapter.mintegral;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.adapter2.SplashAdAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class MintegralSplashAd extends SplashAdAdapter implements MBSplashLoadListener, MBSplashShowListener, ExtraParamsSetter {
    /**
     * Becomes true once the countdown reaches its last second, so a later dismiss is not reported
     * as a second ending; each show resets it.
     */
    boolean tickFinished = false;
    private MBSplashHandler splashHandler;
    String unitId="";
    public MintegralSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, String unitId, int fetchDelay) {
        super(activity, adListener, posId, fetchDelay);
        this.unitId = unitId;
        // The handler takes unitId when built: here, and again in applyExtras.
        buildSplashHandler();
    }

    private void buildSplashHandler() {
        splashHandler = new MBSplashHandler(getActivity(), this.posId, this.unitId, true, 5);
        // The load timeout comes from the base class's fetchTimeOut.
        splashHandler.setLoadTimeOut(fetchTimeOut);
        splashHandler.setSplashLoadListener(this);
        splashHandler.setSplashShowListener(this);
    }

    @Override
    public void applyExtras(JSONObject extra) {
        if (extra != null)
        {
            try {
                // A missing key throws before the rebuild, so the old handler and unitId are kept.
                unitId=extra.getString("unitID");
                // The new handler replaces the old one, so an ad already preloaded on the old
                // handler is not carried over.
                buildSplashHandler();
            } catch (Exception ignored) {}
        }
    }

    @Override
    public boolean checkAndRequestPermission() {
        // + android 6.0 requestPermission
        List<String> lackedPermission = new ArrayList<>();
        if (!(getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!(getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Returns true only when all three permissions are granted; otherwise it requests just the
        // missing ones and returns false.
        if (lackedPermission.size() == 0) {
            return true;
        }
        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);
        // Code 1024 must match the check in hasAllPermissionsGranted, or that check returns false
        // for these results.
        getActivity().requestPermissions(requestPermissions, 1024);
        return false;
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        splashHandler.preLoad();
    }

    @Override
    public void fetchAndShowIn(ViewGroup parent) {
        super.fetchAndShowIn(parent);
        Log.d("test", "ZjSplashAd.fetchAndShowIn");
        tickFinished = false;
        splashHandler.loadAndShow(parent);
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        if (!(requestCode == 1024)) return false;
        boolean hasAllGranted = true;
        // An empty grantResults array leaves hasAllGranted true.
        for (int grantResult: grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                hasAllGranted = false;
                break;
            }
        }
        return hasAllGranted;
    }

    @Override
    public void onAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        // Integer division makes any remainder under 1000 ms count as zero: 1500 gives 1 and is
        // skipped, 800 gives 0 and fires. The flag keeps it to one tick-over per show.
        if(millisUntilFinished / 1000 == 0 && !tickFinished) {
            tickFinished = true;
            super.onZjAdTickOver();
        }
    }

    @Override
    public void onDismiss(int code) {
        // After the tick-over has fired, the dismiss is not reported again.
        if(!tickFinished){
            super.onZjAdDismissed();
        }
    }

    @Override
    public void onLoadFailed(String message, int code) {
        // Load failures keep the SDK's own code, while show failures use the fixed code 1000.
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onLoadSuccessed(int code) {
        super.onZjAdLoaded();
    }

    @Override
    public void onShowFailed(String message) {
        super.onZjAdError(new ZjAdError(1000, message));
    }

    @Override
    public void onShowSuccessed() {
        super.onZjAdShow();
    }

    @Override
    public void showAd(ViewGroup container) {
        super.showAd(container);
        // Reset so that this show reports its own tick-over.
        tickFinished = false;
        // The handler is ready after a successful preload from fetchAdOnly; otherwise it falls
        // back to loading and showing in one step.
        if(splashHandler.isReady()) {
            splashHandler.show(container);
        } else {
            splashHandler.loadAndShow(container);
        }
    }
}
