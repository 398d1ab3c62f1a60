/*
 * Picks a native movie ad adapter from the SDK config for a position id and forwards load, resume,
 * destroy and settings calls to it. The constructor looks up the "NativeAd" entry and builds the
 * adapter through setAdapter without loading it. When that adapter reports a load failure through
 * onAdLoadFail, the failed id is cached and executeLoad asks the config for another entry, builds
 * a new adapter and loads it. The chain stops with an error in three cases: the same id fails
 * twice, the config returns nothing usable, or a rejected entry sets isError.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.feedfullvideo.GdtNativeAdapter;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.base.nativead.NativeMovieAdBase;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public class ZjNativeMoiveAd extends NativeMovieAdBase implements RewardVideoAdAdapter.AdLoadFailListener {
    private NativeMovieAdBase adapter;
    ViewGroup viewGroup;
    /**
     * Holds ids whose load already failed. It is created on the first failure, and setAdapter
     * rejects any config entry whose adId is in it.
     */
    HashSet<String> errorIdCache; //历史错误广告id

    public ZjNativeMoiveAd(Activity activity, ViewGroup viewGroup, String posId, ZjNativeMoiveAdListener listener) {
        super(activity,viewGroup, posId, listener);
        AdConfigUpdater.getInstance();//配置服务
        this.viewGroup = viewGroup;

        isError = false;
        ZjSdkConfig.AdItemConfig nativeMovie = ZjSdkConfig.instance().getAdConfig(posId, "NativeAd");
        // With a missing or invalid entry the adapter stays null, so later loadAd, resume and
        // destroy calls do nothing.
        if(nativeMovie == null || !nativeMovie.isValid()){
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
            return;
        }
        setAdapter(nativeMovie,viewGroup,null);
    }
    /**
     * Passes the failed id and platform to the config lookup. It hands the load error on so
     * setAdapter can report that error if no usable entry comes back.
     */
    private void executeLoad(String id, String pm, ZjAdError error){
        ZjSdkConfig.AdItemConfig nativeMovie = ZjSdkConfig.instance().getAdConfig(posId, "NativeAd", id, pm);
        setAdapter(nativeMovie, viewGroup, error);
        // isError is set only by a rejection that carries an error and is never cleared after
        // construction, so once that happens no later retry loads.
        if(!isError) {
            if (adapter != null)
                adapter.loadAd();
        }
    }
    boolean isError = false;

    private void setAdapter(ZjSdkConfig.AdItemConfig nativead, ViewGroup viewGroup, ZjAdError error) {
        if (nativead == null || !nativead.isValid() || (errorIdCache!=null && errorIdCache.contains(nativead.adId))) {
            // Only the retry path passes an error; the constructor passes null and gets the
            // generic error instead.
            if(error!=null) {
                isError = true;
                onZjAdError(error);
            }else{
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }
        Log.d("gdt","nativead.adConfig.platform=="+nativead.platform+nativead.adId);
        // A platform matching no branch builds none, so a failed adapter is not loaded again.
        adapter = null;
        if (nativead.platform.equals("gdt")) {
            adapter = new GdtNativeAdapter(getActivity(), viewGroup, nativead.adId, listener);
        }
        else if (nativead.platform.equals("GDT2")) {
            adapter = new GdtNativeAdapter(getActivity(), viewGroup, nativead.adId, listener);
        }
        else if (nativead.platform.equals("TT")) {

        }
        if(adapter!=null && ExtraParamsSetter.class.isAssignableFrom(adapter.getClass())){
            ((ExtraParamsSetter)adapter).applyExtras(nativead.params);
        }
        if(adapter != null) {
            // Registers this object as the adapter's load-fail listener, which is how failures
            // reach onAdLoadFail and trigger the next retry.
            adapter.setPlatAndId(nativead.platform, posId);
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        }else{
            Log.d("test","ZjSplashAd.adapter == null");
            if (error != null) {
                onZjAdError(error);
            }
        }
    }

    @Override
    public void onAdLoadFail(String zjAdid, String adPlat, ZjAdError error) {
        // Example: the adapter for id A fails, so the cache becomes {A} and a retry runs. If A
        // fails again later, its error goes straight to onZjAdError with no further retry.
        if(errorIdCache == null){
            errorIdCache = new HashSet<>();
        }
        if(!errorIdCache.contains(zjAdid)) {
            errorIdCache.add(zjAdid);
            this.executeLoad(zjAdid, adPlat, error);
        }else{
            onZjAdError(error);
        }
    }

    /**
     * Stored on the base and pushed to the adapter present now; an adapter built later by a retry
     * is not given it here.
     */
    public void setSkipTime(int skipTime){
        super.setSkipTime(skipTime);
        if(adapter != null){
            adapter.setSkipTime(skipTime);
        }
    }

    public void setAutoPlayMuted(boolean muted){
        super.setAutoPlayMuted(muted);
        if(adapter != null){
            adapter.setAutoPlayMuted(muted);
        }
    }

    @Override
    public void loadAd()
    {
        if(adapter != null)
            adapter.loadAd();
    }

    @Override
    public void resume() {
        if(adapter != null)
            adapter.resume();
    }

    @Override
    public void destroy(){
        if(adapter != null){
            adapter.destroy();
        }
    }


}
