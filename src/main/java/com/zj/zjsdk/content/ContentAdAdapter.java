package com.zj.zjsdk.content;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.adapter2.ContentAdBase;

/**
 * The "BMH" content entry. No content SDK stands behind it, so it keeps only what ContentAdBase
 * does: the listener and the container it is given.
 */
public final class ContentAdAdapter extends ContentAdBase {

    public ContentAdAdapter(Activity activity, ZjContentAdListener adListener, String posId) {
        super(activity, adListener, posId);
    }
}
