/*
 * Shows one unified native ad in a full-screen layout and adapts its callbacks to the
 * ZjExpressFeedFullVideoAd interface. The constructor does all the setup. It inflates the layout,
 * fills the title and description, and switches between the video view and the poster by pattern
 * type. It then binds the ad and, for video ads, the media view, starts the video and sets the
 * button label. SDK click, error and status callbacks and the video media callbacks go to
 * interactionListener and videoPlayListener; these fields are read when each event fires, so they
 * may be set after construction. The host then calls render or render(container), and onResume and
 * onDestroy are passed to the ad while it is still reachable.
 */
package com.zj.zjsdk.feedfullvideo;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class GdtFeedFullVideoAd implements ZjExpressFeedFullVideoAd {
    /**
     * Held weakly, so this object does not keep the activity alive; getActivity returns null once
     * the activity is collected.
     */
    WeakReference<Activity> activityRef;
    View adView;

    /**
     * Also weak: once the ad data is collected, getAdData returns null, and onResume and onDestroy
     * then do nothing.
     */
    WeakReference<NativeUnifiedADData> adDataRef;
    /**
     * Both listeners start null and every callback checks for null, so events that arrive before a
     * listener is set are dropped rather than queued.
     */
    ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;
    ZjExpressFeedFullVideoAd.FeedVideoPlayListener videoPlayListener;

    /**
     * The public view fields are filled once, from the inflated layout, in the constructor.
     */
    public MediaView mediaView;
    public RelativeLayout adInfoContainer;
    public ImageView logoView;
    public ImageView posterView;
    public TextView titleView;
    public TextView descView;
    public Button downloadButton;
    public NativeAdContainer adContainer;

    @Override
    public void onZjVideoPlayListener(ZjExpressFeedFullVideoAd.FeedVideoPlayListener listener) {
        videoPlayListener = listener;
    }

    GdtFeedFullVideoAd(Activity activity, NativeUnifiedADData ad) {
        adDataRef = new WeakReference<>(ad);
        activityRef = new WeakReference<>(activity);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, so the root's XML layout parameters are not applied until the
        // view is added to a container.
        adView = inflater.inflate(R.layout.zj_native_unified_ad_full_screen, null);
        mediaView = adView.findViewById(R.id.zj_gdt_media_view);
        adInfoContainer = adView.findViewById(R.id.zj_ad_info_container);
        logoView = adView.findViewById(R.id.zj_img_logo);
        posterView = adView.findViewById(R.id.zj_img_poster);
        titleView = adView.findViewById(R.id.zj_text_title);
        descView = adView.findViewById(R.id.zj_text_desc);
        downloadButton = adView.findViewById(R.id.zj_btn_download);
        adContainer = adView.findViewById(R.id.zj_native_ad_container);
        // If the ad data has already been collected, the views stay unfilled and nothing is bound
        // or started; render still reports success for this empty layout.
        final NativeUnifiedADData adData = getAdData();
        if (adData != null) {
            titleView.setText(adData.getTitle());
            descView.setText(adData.getDesc());
            // Only the download button is handed to bindAdToView as a click target.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(downloadButton);
            Log.d("test", "ad.getAdPatternType() " + adData.getAdPatternType());
            // pattern type 2: video ad
            if (adData.getAdPatternType() == 2) {
                // Video ads hide the poster but keep its space and collapse the info panel, which
                // onVideoStart shows again over a fully transparent background.
                posterView.setVisibility(View.INVISIBLE);
                mediaView.setVisibility(View.VISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                adInfoContainer.setVisibility(View.GONE);
            } else {
                // Non-video ads show the poster, with the info panel visible at once on a grey
                // background.
                posterView.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.INVISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
                adInfoContainer.setVisibility(View.VISIBLE);
            }
            // adContainer was found inside adView, so the bound container moves with adView
            // wherever it is rendered.
            adData.bindAdToView(getActivity(), adContainer, null, clickableViews);
            adData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Log.d("test", "onADExposed: " + adData.getTitle());
                }

                @Override
                public void onADClicked() {
                    Log.d("test", "onADClicked: " + adData.getTitle());
                    // A click is reported with mediaView as the view for both video and image ads,
                    // along with the pattern type.
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(mediaView, adData.getAdPatternType());
                    }
                }

                @Override
                public void onADError(AdError adError) {
                    Log.d("test", "onADError error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
                    // SDK ad errors are passed on as render failures, converted to ZjAdError with
                    // the same code and message.
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(adView, new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    // Refreshes the button label on each status change the SDK reports, so that,
                    // for example, download progress stays current.
                    setDownloadButtonText(downloadButton, adData);
                }
            });
            // Media binding and the mute setting apply only to video ads; other types go straight
            // to startVideo.
            if (adData.getAdPatternType() == 2) {
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                        .setAutoPlayMuted(true)
                        .setDetailPageMuted(false)
                        .setNeedCoverImage(true)
                        .setNeedProgressBar(true)
                        .setEnableDetailPage(true)
                        .setEnableUserControl(true)
                        .build();
                adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        Log.d("test", "onVideoInit: ");
                    }

                    @Override
                    public void onVideoLoading() {
                        // Show is reported here, when the video starts loading. No other callback
                        // in this class calls onAdShow, so non-video ads never report it.
                        if (interactionListener != null) {
                            interactionListener.onAdShow(adView, adData.getAdPatternType());
                        }
                        Log.d("test", "onVideoLoading: ");
                    }

                    @Override
                    public void onVideoReady() {
                        Log.d("test", "onVideoReady ");
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        Log.d("test", "onVideoLoaded: ");
                    }

                    @Override
                    public void onVideoStart() {
                        Log.d("test", "onVideoStart ");
                        // Reveals the info panel that the constructor hid for video ads.
                        adInfoContainer.setVisibility(View.VISIBLE);
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        Log.d("test", "onVideoPause: ");
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPause();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        Log.d("test", "onVideoResume: ");
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoResume();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        Log.d("test", "onVideoCompleted: ");
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        Log.d("test", "onVideoError: ");
                        if (videoPlayListener != null) {
                            // Video errors go only to the play listener, while onADError reports
                            // to the interaction listener.
                            videoPlayListener.onVideoError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
                        }
                    }

                    @Override
                    public void onVideoStop() {
                        Log.d("test", "onVideoStop");
                    }

                    @Override
                    public void onVideoClicked() {
                        Log.d("test", "onVideoClicked");
                    }
                });
                // setVideoMute true = 关闭 false = 开启
                adData.setVideoMute(false);
            }
            // Called for every pattern type, including ads where no media view was bound.
            adData.startVideo();
            // Sets the initial label; later updates come from onADStatusChanged.
            setDownloadButtonText(downloadButton, adData);
        }
    }

    /**
     * Returns null both when activityRef is unset and after the activity is collected; the
     * constructor sets the reference before its first use.
     */
    private Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {

    }

    @Override
    public void render() {
        // Reports success with a fixed 1080 by 1920 size without attaching the view anywhere; the
        // caller places the view from getExpressAdView itself.
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(adView, 1080.0F, 1920.0F);
        }

    }

    @Override
    public void render(ViewGroup container) {
        if (container != null) {
            // Any existing children are removed, so adView becomes the container's only child.
            container.removeAllViews();
        }
        container.addView(adView);
    }

    @Override
    public void setExpressInteractionListener(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public View getExpressAdView() {
        return adView;
    }

    @Override
    public void onDestroy() {
        // Only the ad data is destroyed; adView and both listeners are kept, and adView is not
        // removed from its parent.
        if (getAdData() != null) {
            getAdData().destroy();
        }
    }

    @Override
    public void onResume() {
        if (getAdData() != null) {
            getAdData().resume();
        }
    }


    /**
     * Chooses the button label from the ad. Non-app ads get the same label as the default case.
     * App ads map getAppStatus to a fixed label, except status 4, which shows progress as a
     * percentage: a getProgress() of 42 gives "42%". Unlisted statuses fall back to the default
     * label. It is called at construction and on every status change, and ad must not be null.
     */
    public static void setDownloadButtonText(Button btn, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            btn.setText("浏览");
        } else {
            String text = null;
            switch (ad.getAppStatus()) {
                case 0:
                    text = "下载";
                    break;
                case 1:
                    text = "启动";
                    break;
                case 2:
                    text = "更新";
                    break;
                case 4:
                    text = ad.getProgress() + "%";
                    break;
                case 8:
                    text = "安装";
                    break;
                case 16:
                    text = "下载失败，重新下载";
                    break;
                default:
                    text = "浏览";
                    break;
            }
            btn.setText(text);
        }
    }

    /**
     * Mirrors getActivity: returns null when the reference is unset or the ad has been collected.
     */
    private NativeUnifiedADData getAdData() {
        if (adDataRef != null) {
            return adDataRef.get();
        }
        return null;
    }
}
