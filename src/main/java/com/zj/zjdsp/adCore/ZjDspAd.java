/*
 * Base class for ad loaders. A subclass is built with an activity and placement ids, then calls
 * loadAdDataFromServer. The class is its own network listener, so the outcome arrives in onSuccess
 * or onFailure. From there it reaches exactly one of the two abstract callbacks:
 * loadAdDataComplete with the items parsed by ZjDspAdItemFactory, or loadAdDataError. No request
 * is sent until the SDK reports it is initialised.
 */
package com.zj.zjdsp.adCore;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.assist.ZjDspAdErrorTypes;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.model.ZjDspAdItemFactory;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.core.init.DspInit;
import com.zj.zjdsp.net.task.NetConfig;
import com.zj.zjdsp.net.task.NetRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import org.xutils.ex.HttpException;

public abstract class ZjDspAd implements NetRequest.NetRequestListener {
    /**
     * Held weakly so this ad object does not keep the page alive, which means getActivity can
     * return null once the activity is gone.
     */
    protected WeakReference<Activity> reference;
    /// 广告位Id
    public String zjPlaceId = "zjPlaceId";
    /// api请求的广告位
    public String placeId;
    public String tradeId;
    public String adType = "DspAd";

    private long loadADTime;

    //当前activity
    protected Activity getActivity() {
        if (reference != null) return reference.get();
        else return null;
    }

    /**
     * 子类实现此方法，去加载广告成功.
     * itemDataModels: adApi 接口返回的解析后的数据
     */
    protected abstract void loadAdDataComplete(List<ZjDspAdItemData> itemDataModels);

    /**
     * 子类实现此方法，去加载广告中出现的错误
     * error:具体错误
     */
    protected abstract void loadAdDataError(ZjDspAdError error);

    /**
     * 初始化.
     * activity: 页面
     * placeId: 广告位Id
     */
    protected ZjDspAd(Activity activity, String placeId) {
        this.reference = new WeakReference<Activity>(activity);
        this.placeId = placeId;
    }

    /**
     * 初始化.
     * activity: 页面
     * placeId: 广告位Id
     */
    protected ZjDspAd(Activity activity, String zjPlaceId, String placeId) {
        this.reference = new WeakReference<Activity>(activity);
        this.placeId = placeId;
        // A null zjPlaceId keeps the default value "zjPlaceId".
        if (zjPlaceId != null) this.zjPlaceId = zjPlaceId;
    }

    /**
     * 请求广告数据.
     * post: 请求参数
     */
    protected void loadAdDataFromServer(HashMap... post) {
        Log.d("test", "DspInit.loadAdDataFromServer.init=" + DspInit.getSingleton().hasInit);
        // Without SDK init no request is made, and the subclass gets Error_SDK_UN_INIT
        // synchronously on the calling thread.
        if (DspInit.getSingleton().hasInit) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("zjad_id", zjPlaceId);
            params.put("ad_id", placeId);
            params.put("ad_type", adType);
            // Only the first map of the varargs is used, and it is merged after the base keys, so
            // it can override them; for example {"ad_type":"Banner"} replaces adType for this
            // request.
            if (post.length > 0) params.putAll(post[0]);
            String token = SdkConfig.token;
            // The token goes in last, so a non-empty SdkConfig.token overrides any "token" entry
            // passed in post.
            if (!TextUtils.isEmpty(token)) params.put("token", token);
            loadADTime = System.currentTimeMillis();
            NetRequest netRequest = new NetRequest(this);
            netRequest.setRetryCount(2);
            netRequest.get(NetConfig.URL_adLoad, params);
        }else {
            loadAdDataError(ZjDspAdErrorTypes.Error_SDK_UN_INIT);
        }
    }

    /**
     * 网络请求成功.
     */
    @Override
    public void onSuccess(int status, String message, JSONObject data, String identifier) {
        // A 200 status with a null or empty item list still counts as an error
        // (Error_SDK_NO_DATA); any other status becomes an error built from that status and
        // message.
        if (status == 200) {
            List<ZjDspAdItemData> list = ZjDspAdItemFactory.loadItems(this, data, placeId, adType);
            if (list != null && list.size() > 0) {
                loadAdDataComplete(list);
            } else {
                loadAdDataError(ZjDspAdErrorTypes.Error_SDK_NO_DATA);
            }
        } else {
            loadAdDataError(ZjDspAdError.create(status, message));
        }
    }

    /**
     * 网络请求失败.
     */
    @Override
    public void onFailure(HttpException e, String msg) {
        // Every transport failure maps to the single Error_SDK_NET; the exception and msg are not
        // passed on.
        loadAdDataError(ZjDspAdErrorTypes.Error_SDK_NET);
    }
}
