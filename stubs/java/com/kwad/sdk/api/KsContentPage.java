/** Stand-in for the Kuaishou ad SDK's KsContentPage (stubs/, not the real SDK): a content page shown as a plain fragment. */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.StandIn;

public final class KsContentPage {
    private final long posId;
    private PageListener pageListener;
    private VideoListener videoListener;

    KsContentPage(long posId) {
        this.posId = posId;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** A fragment showing the plain solid view; when its view is created the page listener hears onPageEnter. */
    public Fragment getFragment() {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putLong("posId", posId);
        fragment.setArguments(args);
        fragment.page = this;
        return fragment;
    }

    /** Public and static because a fragment transaction refuses any other fragment class. */
    public static final class ContentFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            long posId = getArguments() != null ? getArguments().getLong("posId") : 0;
            final KsContentPage current = page;
            if (current != null) {
                StandIn.post(() -> {
                    if (current.pageListener != null) {
                        current.pageListener.onPageEnter(new ContentItem());
                    }
                });
            }
            return StandIn.adView(inflater.getContext(), "ks", String.valueOf(posId), null);
        }
    }

    public static class ContentItem {
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
