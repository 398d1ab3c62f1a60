package com.zj.zjsdk.content;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.adapter2.ContentAdBase;

import standin.BmhContentPage;

/**
 * The "BMH" content entry: its content page shown as a fragment inside a container chosen by the
 * caller, as KsContentPageAd does for ks.
 */
public final class ContentAdAdapter extends ContentAdBase {
    private final Fragment page;
    private boolean added;

    public ContentAdAdapter(Activity activity, ZjContentAdListener adListener, String posId) {
        super(activity, adListener, posId);
        // BMH's page has no ks content item to hand on.
        page = BmhContentPage.load(posId, () -> onPageEnter(null));
    }

    @Override
    public void hideAd() {
        super.hideAd();
        if (added) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().hide(page).commit();
        }
    }

    @Override
    public void showAd(int containerId) {
        super.showAd(containerId);
        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        // The page is added only on the first show; later shows reuse it.
        if (!added) {
            added = true;
            transaction.add(containerId, page);
        }
        transaction.show(page).commit();
    }
}
