/*
 * Loads native ads into a full-screen layout that it inflates itself and places inside the given
 * container. The constructor builds the view tree and the NativeUnifiedAD, and loadAd sends a
 * request. onADLoaded picks one returned ad at random and posts it as a message to
 * FullScreenLoadHandler. The handler binds the ad's title, description, poster or media view and
 * event listeners to the inflated views, then starts playback. SDK events are forwarded to
 * adListener, and the download button text follows the ad's app status. unifiedData holds the ad
 * bound last, so onResume can resume it.
 */
package com.zj.zjsdk.feedfullvideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.R;
import com.zj.zjsdk.adapter.AdVideoOptions;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.base.expressfull.ExpressFullVideoFeedAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class FullScreenNativeAd extends ExpressFullVideoFeedAd implements NativeADUnifiedListener {

    String logTag = "test";

    /**
     * Ads requested per call. loadAd(int) overwrites it, and later loadAd() calls reuse the value.
     */
    protected int adCount = 1;
    /**
     * Built by the field initialiser, so the handler is tied to the Looper of the thread that
     * constructs this object. Loaded ads are bound to the views on that thread.
     */
    protected FullScreenLoadHandler handler = new FullScreenLoadHandler(this);
    protected NativeUnifiedAD unifiedAd;
    /**
     * Set by loadAd and cleared in onADLoaded and onNoAD. Any loadAd call made while it is true
     * does nothing.
     */
    protected boolean loading;
    protected ZjNativeAdData cachedAd;

    /**
     * Ad data currently bound to the views. It stays null until the handler processes the first
     * loaded ad and is replaced by each later one.
     */
    NativeUnifiedADData unifiedData;
    View rootView = null;
    public MediaView mediaView;                   //视频 媒体控件
    public RelativeLayout adInfoContainer;        //Logo 和 标题内容 容器
    public ImageView logoView;                    //广告方Logo
    public ImageView posterView;                  //广告海报图
    public TextView titleView;                    //广告方标题
    public TextView descView;                     //广告信息描述
    public Button downloadButton;                 //下载按钮
    public NativeAdContainer adContainer;         //整体内容容器

    public FullScreenNativeAd(Activity act, String posId, ZjExpressFullVideoFeedListener adListener,
                              ViewGroup viewContain) {
        // No size is passed to the base class; the inflated layout fills whatever the container
        // gives it.
        super(act, posId, null, viewContain, adListener);

        // Inflated with a null parent, so the root is attached by hand below. The handler
        // dereferences every view field found here without a null check, so the layout must
        // contain each of these ids.
        rootView = LayoutInflater.from(activity).inflate(R.layout.zj_native_unified_ad_full_screen, null);
        mediaView = rootView.findViewById(R.id.zj_gdt_media_view);          //视频 媒体控件
        adInfoContainer = rootView.findViewById(R.id.zj_ad_info_container); //Logo 和 标题内容 容器
        logoView = rootView.findViewById(R.id.zj_img_logo);                 //广告方Logo
        posterView = rootView.findViewById(R.id.zj_img_poster);              //广告海报图

        titleView = rootView.findViewById(R.id.zj_text_title);              //广告方标题
        descView = rootView.findViewById(R.id.zj_text_desc);                //广告信息描述
        downloadButton = rootView.findViewById(R.id.zj_btn_download);       //下载按钮
        adContainer = rootView.findViewById(R.id.zj_native_ad_container);   //整体内容容器
        if (this.viewContain != null) {
            // Views already in the container are removed first, so the ad occupies it alone. With
            // a null container the views are built but this class never shows them.
            this.viewContain.removeAllViews();
            this.viewContain.addView(rootView);
        }

        // This object is its own listener, so results arrive in onADLoaded or onNoAD.
        unifiedAd = new NativeUnifiedAD(activity, this.posId, this);
        //设置拉取视频广告的最小视频时长
        unifiedAd.setMinVideoDuration(AdVideoOptions.minVideoDuration);
        //设置拉取视频广告的最大视频时长
        unifiedAd.setMaxVideoDuration(AdVideoOptions.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);
    }

    /**
     * Static so that two callers can use it: the event listener refreshes the button on each
     * status change, and the handler sets its first text after binding.
     */
    public static void updateDownloadButton(Button downloadButton, NativeUnifiedADData ad) {
        String buttonText;

        // 按应用广告的下载状态设置按钮文案，非应用广告显示"浏览"
        if (ad.isAppAd()) {
            // Each known status code maps to a fixed label. Code 4 shows the download progress, so
            // a progress of 37 becomes "37%". Any other code falls through to the same "浏览" label
            // used for ads that are not apps.
            switch (ad.getAppStatus()) {

                case 0:
                    buttonText = "下载";
                    break;
                case 1:
                    buttonText = "启动";
                    break;
                case 2:
                    buttonText = "更新";
                    break;
                case 4:
                    buttonText = ad.getProgress() + "%";
                    break;
                case 8:
                    buttonText = "安装";
                    break;
                case 16:
                    buttonText = "下载失败，重新下载";
                    break;
                default:
                    buttonText = "浏览";
            }

        } else {
            buttonText = "浏览";
        }
        downloadButton.setText(buttonText);
    }


    @Override
    public final void loadAd() {
        if (loading) {
            return;
        }
        if (cachedAd != null) {
            cachedAd.destroy();
        }
        loading = true;
        // Uses adCount, which is 1 unless loadAd(int) changed it.
        unifiedAd.loadData(adCount);
    }

    @Override
    public final void loadAd(int adCount) {
        this.adCount = adCount;
        loadAd();
    }


    @Override
    public final void onADLoaded(List<NativeUnifiedADData> nativeADUnifiedList) {
        loading = false;

        // When the list is null or empty, nothing is posted and no callback fires, so the listener
        // hears neither success nor error.
        if (nativeADUnifiedList != null && nativeADUnifiedList.size() > 0) {
            Random random = new Random();
            // nextInt(size) returns 0 to size-1, so with 3 ads the position is 0, 1 or 2, each
            // equally likely. The ads not picked are not kept anywhere.
            int position = random.nextInt(nativeADUnifiedList.size());//在条目中随机选择一个
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = nativeADUnifiedList.get(position);
            // Binding is handed to the handler rather than done here, so it runs from the
            // handler's message queue on its thread.
            handler.sendMessage(msg);
        }

    }

    @Override
    public final void onNoAD(AdError adError) {
        loading = false;
        if (adListener != null) {
            // The SDK code and message are copied unchanged into a ZjAdError. With no listener the
            // failure is dropped.
            adListener.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }


    @Override
    public final void onResume() {
        // Does nothing until the handler has bound an ad.
        if (unifiedData != null) {
            unifiedData.resume();
        }
    }

    /**
     * Holds the ad only weakly, so a queued message does not keep a discarded FullScreenNativeAd
     * alive. If the ad has been collected, the message is ignored.
     */
    protected static final class FullScreenLoadHandler extends Handler {

        WeakReference<FullScreenNativeAd> adRef;

        public FullScreenLoadHandler(FullScreenNativeAd ad) {
            adRef = new WeakReference<>(ad);
        }

        @Override
        public final void handleMessage(Message msg) {
            // what 0 is the only message this class posts; any other value is ignored.
            if (msg.what == 0) {
                NativeUnifiedADData ad = (NativeUnifiedADData) msg.obj;

                final FullScreenNativeAd fullScreenNativeAd = adRef.get();
                if (fullScreenNativeAd != null) {
                    // Stored first, so onResume acts on the newest bound ad.
                    fullScreenNativeAd.unifiedData = ad;

                    //绑定数据 开始=======================
                    fullScreenNativeAd.titleView.setText(ad.getTitle());
                    fullScreenNativeAd.descView.setText(ad.getDesc());

                    // The download button is the only view handed to bindAdToView in this list.
                    ArrayList<View> views = new ArrayList<>();
                    views.add(fullScreenNativeAd.downloadButton);
                    Log.d(fullScreenNativeAd.logTag, "ad.getAdPatternType() " + ad.getAdPatternType());

                    // Pattern type 2 takes the media-view path. The poster is hidden, the
                    // MediaView is shown, and the info bar is made transparent and taken out of
                    // layout until onVideoStart shows it again. Every other type shows the poster
                    // with a grey, visible info bar.
                    if (ad.getAdPatternType() == 2) {
                        fullScreenNativeAd.posterView.setVisibility(View.INVISIBLE);
                        fullScreenNativeAd.mediaView.setVisibility(View.VISIBLE);
                        fullScreenNativeAd.adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                        fullScreenNativeAd.adInfoContainer.setVisibility(View.GONE);

                    } else {
                        fullScreenNativeAd.posterView.setVisibility(View.VISIBLE);
                        fullScreenNativeAd.mediaView.setVisibility(View.INVISIBLE);
                        fullScreenNativeAd.adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
                        fullScreenNativeAd.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    // Binds the ad into the layout's NativeAdContainer, with null layout params
                    // and the download button as the registered view.
                    ad.bindAdToView(fullScreenNativeAd.activity, fullScreenNativeAd.adContainer, null, views);


                    ///...绑定数据 结束  =======================

                    //广告事件监听器
                    ad.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // Exposure and clicks are logged with the ad title and then forwarded
                            // to the listener's onADExposed and onADClicked.
                            Log.d(fullScreenNativeAd.logTag, "onADExposed: " + ad.getTitle());
                            if (fullScreenNativeAd.adListener != null) {
                                fullScreenNativeAd.adListener.onADExposed();
                            }
                        }

                        @Override
                        public void onADClicked() {
                            Log.d(fullScreenNativeAd.logTag, "onADClicked: " + ad.getTitle());
                            if (fullScreenNativeAd.adListener != null) {
                                fullScreenNativeAd.adListener.onADClicked();
                            }
                        }

                        @Override
                        public void onADError(AdError error) {
                            // Errors raised after binding are converted to a ZjAdError with the
                            // same code and message. They go to the same onZjAdError that receives
                            // load failures.
                            Log.d(fullScreenNativeAd.logTag, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                            if (fullScreenNativeAd.adListener != null) {
                                fullScreenNativeAd.adListener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                            // Re-reads the app status and progress on every change, so the label
                            // follows them.
                            updateDownloadButton(fullScreenNativeAd.downloadButton, ad);
                        }
                    });

                    //如果是视频广告，绑定媒体视图
                    if (ad.getAdPatternType() == 2) {
                        // These options apply only to the media-view path. Autoplay is configured
                        // muted here, and setVideoMute(false) is called after this binding.
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(1); //设置什么网络条件下可以自动播放视频
                        builder.setAutoPlayMuted(true); // 设置自动播放时是否静音
                        builder.setDetailPageMuted(false); // 设置视频详情页是否静音
                        builder.setNeedCoverImage(true);   //设置是否需要显示视频的封面图片
                        builder.setNeedProgressBar(true);  //设置是否需要进度条
                        builder.setEnableDetailPage(true); // 设置是否开启点击视频区域进入视频详情页
                        builder.setEnableUserControl(false); //设置是否开启视频浮层自定义

                        VideoOption option = builder.build(); // 创建 VideoOption 实例
                        ad.bindMediaView(fullScreenNativeAd.mediaView, option, new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                                Log.d(fullScreenNativeAd.logTag, "onVideoInit: ");
                            }

                            @Override
                            public void onVideoLoading() {
                                if (fullScreenNativeAd.adListener != null) {
                                    // onAdShow is raised when the video starts loading, so only
                                    // the media-view path produces it. Exposure is reported
                                    // separately through onADExposed.
                                    fullScreenNativeAd.adListener.onAdShow();
                                }
                                Log.d(fullScreenNativeAd.logTag, "onVideoLoading: ");
                            }

                            @Override
                            public void onVideoReady() {
                                Log.d(fullScreenNativeAd.logTag, "onVideoReady ");
                            }

                            @Override
                            public void onVideoStart() {
                                Log.d(fullScreenNativeAd.logTag, "onVideoStart ");
                                // Brings back the info bar that was hidden for pattern type 2 once
                                // playback begins.
                                fullScreenNativeAd.adInfoContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onVideoPause() {
                                Log.d(fullScreenNativeAd.logTag, "onVideoPause: ");
                            }

                            @Override
                            public void onVideoResume() {
                                Log.d(fullScreenNativeAd.logTag, "onVideoResume: ");
                            }

                            @Override
                            public void onVideoCompleted() {
                                Log.d(fullScreenNativeAd.logTag, "onVideoCompleted: ");
                            }

                            @Override
                            public void onVideoStop() {
                                Log.d(fullScreenNativeAd.logTag, "onVideoStop");
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                Log.d(fullScreenNativeAd.logTag, "onVideoError: ");
                                if (fullScreenNativeAd.adListener != null) {
                                    // Playback errors reach the listener as a ZjAdError carrying
                                    // the SDK code and message.
                                    fullScreenNativeAd.adListener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                                }
                            }

                            @Override
                            public void onVideoClicked() {
                                Log.d(fullScreenNativeAd.logTag, "onVideoClicked");
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                                Log.d(fullScreenNativeAd.logTag, "onVideoLoaded: ");
                            }
                        });
                        ad.setVideoMute(false); // 设置视频是否静音
                    }
                    //开始播放视频广告
                    ad.startVideo();

                    // Sets the initial button text; later changes arrive through
                    // onADStatusChanged.
                    updateDownloadButton(fullScreenNativeAd.downloadButton, ad);

                }
            }
        }
    }

}
