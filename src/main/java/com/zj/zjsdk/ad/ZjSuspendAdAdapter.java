/*
 * Shows one image ad inside the caller's container and reports its lifecycle. loadAd puts the
 * inflated view into the container and loads the image with Glide, turning a failed load into an
 * error with code 99996 and a ready image into loaded and shown callbacks. A click fires the click
 * callback, then hands the activity, user, posId and the ad id to com.zj.zjsdk.core.a.b.a. Call
 * setPlatAndId before loadAd so the click and error logs carry the platform and ad id.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zj.zjdsp.ContextProvider;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.a.e.b;
import com.zj.zjsdk.b.a.a;


public class ZjSuspendAdAdapter extends a {

    protected String platform;
    public  String zj_pm;
    private ViewGroup viewGroup;
    private View view_suspend;
    private String mImageUrl = "";
    private ZjUser mZjUser;

    b adLog;
    private ImageView zj_img_suspend;

    public ZjSuspendAdAdapter(Activity context,
                              ViewGroup viewGroup,
                              String posId,
                              ZjUser user,
                              String mImageUrl,
                              ZjAdListener adListener) {
        super(context, posId, adListener);
        adLog = new com.zj.zjsdk.a.e.a(platform, posId);
        adLog.w = "H5";
        this.viewGroup = viewGroup;
        this.mImageUrl = mImageUrl;
        this.mZjUser = user;
        // Inflated without a parent so that loadAd can add it to viewGroup itself.
        view_suspend = LayoutInflater.from(context).inflate(R.layout.zj_suspend, null);
        zj_img_suspend = view_suspend.findViewById(R.id.zj_img_suspend);
    }

    public void init() {
    }

    public void loadAd() {

        if (viewGroup != null && view_suspend != null) {

            // Clearing first removes everything else in the container. It also detaches
            // view_suspend from an earlier loadAd, so addView does not fail on a view that already
            // has a parent.
            viewGroup.removeAllViews();
            viewGroup.addView(view_suspend);

            try {
                Glide.with(ContextProvider.get().getContext())
                        .load(mImageUrl)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                onZjAdError(new ZjAdError(99996, "\u7d20\u6750\u4e0b\u8f7d\u9519\u8bef"));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                onZjAdLoaded();
                                onZjAdShow();
                                // Both callbacks return false, so Glide still applies the result
                                // to zj_img_suspend itself.
                                return false;
                            }
                        })
                        .dontTransform().into(zj_img_suspend);

            } catch (Exception e) {
            }
            zj_img_suspend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onZjAdClicked();

                    // A default ZjUser is created on the first click when none was given, and kept
                    // for later clicks.
                    if (mZjUser == null) {
                        mZjUser = new ZjUser();
                    }

                    com.zj.zjsdk.core.a.b.a(getActivity(), mZjUser, posId, adLog.v, "");
                }
            });
        }
    }



    /**
     * adLog.v is what the click handler passes on as the ad id, so clicks before this call carry
     * no id.
     */
    public void setPlatAndId(String platform, String adid) {
        zj_pm = platform;
        adLog.x = platform;
        adLog.v = adid;
        Log.d("main", "setPlatAndId.zj_pm=" + zj_pm + ",,adid=" + adid);
    }

    @Override
    public void onZjAdClicked() {
        super.onZjAdClicked();
        adLog.a("Event_Click", "onZjAdClicked");
        super.onZjPushLog(adLog);
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        super.onZjAdError(error);
        // The log message joins code and text, for example "99996:" followed by the error message.
        adLog.a("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        super.onZjPushLog(adLog);
    }


}
