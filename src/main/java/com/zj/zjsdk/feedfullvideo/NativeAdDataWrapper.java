/*
 * Adapts one NativeUnifiedADData to the NativeDataAdapter interface, so ZjNativeAdData can drive
 * it without touching SDK types. The getters pass straight through to the SDK object. The bind and
 * listener methods unwrap the Zj container types to the SDK's NativeAdContainer and MediaView.
 * They also translate each SDK callback into the matching Zj listener call, converting AdError to
 * ZjAdError with the same code and message. NativeAdLoader creates one wrapper per loaded ad.
 */
package com.zj.zjsdk.feedfullvideo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;
import com.zj.zjsdk.base.nativead.NativeDataAdapter;

import java.util.List;

public final class NativeAdDataWrapper implements NativeDataAdapter {

    /**
     * Set once in the constructor and read by every method below; destroy and resume also check it
     * for null.
     */
    private NativeUnifiedADData unifiedData;
    private ZjNativeAdEventListener eventListener;
    private ZjNativeAdMediaListener mediaListener;

    /**
     * Package-private, so instances are made inside this package, as NativeAdLoader does.
     */
    NativeAdDataWrapper(NativeUnifiedADData unifiedData) {
        this.unifiedData = unifiedData;
    }

    @Override
    public final void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams params, List<View> views) {
        // container.getContainer() must return a NativeAdContainer, as NativeContainerHolder does.
        // Any other ViewGroup makes this cast throw ClassCastException.
        unifiedData.bindAdToView(context, (NativeAdContainer) container.getContainer(), params, views);
    }

    @Override
    public final void bindMediaView(ZjMediaView view, final ZjNativeAdMediaListener adMediaListener) {
        this.mediaListener = adMediaListener;
        // Here autoplay starts with sound (setAutoPlayMuted(false)), unlike the muted autoplay in
        // FullScreenNativeAd. Autoplay policy 1 is passed through as given.
        VideoOption.Builder videoOptionBuild = new VideoOption.Builder();
        videoOptionBuild.setAutoPlayPolicy(1);
        videoOptionBuild.setAutoPlayMuted(false);
        videoOptionBuild.setDetailPageMuted(false); // 设置视频详情页是否静音
        videoOptionBuild.setNeedCoverImage(true);
        videoOptionBuild.setNeedProgressBar(true); // 设置视频进度条显示
        videoOptionBuild.setEnableDetailPage(true); // 设置是否开启点击视频区域进入视频详情页
        videoOptionBuild.setEnableUserControl(false); // 设置是否开启视频浮层自定义
        VideoOption videoOption = videoOptionBuild.build();
        // The view must wrap a MediaView, as MediaViewContainer does, or the cast fails. Each SDK
        // media callback is forwarded one-to-one under a null check, so a null listener simply
        // drops the events.
        unifiedData.bindMediaView((MediaView) view.getContainer(), videoOption, new NativeADMediaListener() {
            public void onVideoInit() {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoInit();
                }
            }

            public void onVideoLoading() {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoLoading();
                }
            }

            public void onVideoReady() {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoReady();
                }
            }

            public void onVideoStart() {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoStart();
                }
            }

            // The duration reported by the SDK is forwarded unchanged.
            public void onVideoLoaded(int videoDuration) {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoLoaded(videoDuration);
                }
            }

            public void onVideoPause() {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoPause();
                }
            }

            public void onVideoStop() {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoStop();
                }
            }

            public void onVideoCompleted() {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoCompleted();
                }
            }

            // The error code and message carry over, but the SDK AdError object itself is not
            // passed on.
            public void onVideoError(AdError adError) {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            public void onVideoClicked() {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoClicked();
                }
            }

            public void onVideoResume() {
                if (adMediaListener != null) {
                    adMediaListener.onZjVideoResume();
                }
            }
        });
    }

    @Override
    public final void destroy() {
        if (unifiedData != null) {
            unifiedData.destroy();
        }
    }

    @Override
    public final int getAdPatternType() {
        // This and every getter below read the SDK object on each call with no caching. Values
        // such as getAppStatus and getProgress therefore reflect its current state.
        return unifiedData.getAdPatternType();
    }

    @Override
    public final double getAppPrice() {
        return unifiedData.getAppPrice();
    }

    @Override
    public final int getAppScore() {
        return unifiedData.getAppScore();
    }

    @Override
    public final int getAppStatus() {
        return unifiedData.getAppStatus();
    }

    @Override
    public final String getCTAText() {
        return unifiedData.getCTAText();
    }

    @Override
    public final String getDesc() {
        return unifiedData.getDesc();
    }

    @Override
    public final long getDownloadCount() {
        return unifiedData.getDownloadCount();
    }

    @Override
    public final int getECPM() {
        return unifiedData.getECPM();
    }

    @Override
    public final String getECPMLevel() {
        return unifiedData.getECPMLevel();
    }

    @Override
    public final String getIconUrl() {
        return unifiedData.getIconUrl();
    }

    @Override
    public final List<String> getImgList() {
        return unifiedData.getImgList();
    }

    @Override
    public final String getImgUrl() {
        return unifiedData.getImgUrl();
    }

    @Override
    public final int getPictureHeight() {
        return unifiedData.getPictureHeight();
    }

    @Override
    public final int getPictureWidth() {
        return unifiedData.getPictureWidth();
    }

    @Override
    public final int getProgress() {
        return unifiedData.getProgress();
    }

    @Override
    public final String getTitle() {
        return unifiedData.getTitle();
    }

    @Override
    public final int getVideoDuration() {
        return unifiedData.getVideoDuration();
    }

    @Override
    public final boolean isAppAd() {
        return unifiedData.isAppAd();
    }

    @Override
    public final void resume() {
        if (unifiedData != null) {
            unifiedData.resume();
        }
    }

    @Override
    public final void setNativeAdEventListener(final ZjNativeAdEventListener adEventListener) {
        this.eventListener = adEventListener;
        // Exposure is reported as onZjAdShown. Status changes, errors and clicks map to
        // onZjAdStatusChanged, onZjAdError and onZjAdClicked, each under a null check on the
        // passed listener.
        unifiedData.setNativeAdEventListener(new NativeADEventListener() {
            public void onADExposed() {
                if (adEventListener != null) {
                    adEventListener.onZjAdShown();
                }
            }

            public void onADStatusChanged() {
                if (adEventListener != null) {
                    adEventListener.onZjAdStatusChanged();
                }
            }

            public void onADError(AdError adError) {
                if (adEventListener != null) {
                    adEventListener.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            public void onADClicked() {
                if (adEventListener != null) {
                    adEventListener.onZjAdClicked();
                }
            }
        });
    }
}
