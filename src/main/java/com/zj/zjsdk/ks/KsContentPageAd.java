/*
 * Shows a KsAdSDK content page as a fragment inside a host container. The constructor requests the
 * page and registers this object as its page and video listener. showAd adds the page's fragment
 * to the given container and shows it, and hideAd hides it; each call commits its own transaction.
 * Both cast the activity to FragmentActivity, so any other kind of activity makes them throw
 * ClassCastException.
 */
package com.zj.zjsdk.ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.adapter2.ContentAdBase;

public final class KsContentPageAd extends ContentAdBase implements KsContentPage.PageListener, KsContentPage.VideoListener {
    /**
     * Null until the first showAd, and it also marks whether the fragment has been added.
     */
    Fragment fragment = null;
    KsScene scene;
    private KsContentPage contentPage;

    public KsContentPageAd(Activity activity, ZjContentAdListener listener, String posId) {
        super(activity, listener, posId);
        // The page is requested when the object is built, so posId must already parse as a long
        // here.
        scene = new KsScene.Builder(Long.parseLong(posId))
                .build();
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        contentPage.setPageListener(this);
        contentPage.setVideoListener(this);
    }

    /**
     * Does nothing until the fragment exists, so a hideAd before any showAd commits an empty
     * transaction.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }


    @Override
    public final void hideAd() {
        super.hideAd();
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        transaction.commit();
    }

    @Override
    public final void showAd(int containerId) {
        super.showAd(containerId);
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added only on the first call. Later calls reuse it where it already is,
        // even if they pass a different containerId.
        if (null == fragment) {
            fragment = contentPage.getFragment();
            transaction.add(containerId, fragment);
        }
        // The hide and the show are queued in the same transaction, and the show comes later, so
        // the fragment ends up visible.
        hideFragment(transaction);
        transaction.show(fragment);
        transaction.commit();
    }
}
