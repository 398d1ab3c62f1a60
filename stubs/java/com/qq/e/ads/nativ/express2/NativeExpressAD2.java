/** Stand-in for the GDT ad SDK's NativeExpressAD2 (stubs/, not the real SDK): loads the asked number of express2 ads. */
package com.qq.e.ads.nativ.express2;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class NativeExpressAD2 {
    private final Context context;
    private final String posId;
    private final AdLoadListener listener;
    private int width = -1;
    private int height = -2;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** In dp; -1 full width, -2 auto height. */
    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The options are ignored in this stub, unlike the SDK, which applies them to the video ads it
     * loads.
     */
    public void setVideoOption2(VideoOption2 option) {
    }

    public void loadAd(final int count) {
        StandIn.post(() -> {
            if (StandIn.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad for " + posId));
                return;
            }
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 1; i <= Math.max(count, 1); i++) {
                String adId = count > 1 ? posId + "-" + i : posId;
                ads.add(new NativeExpressADData2(context, adId, width, height));
            }
            listener.onLoadSuccess(ads);
        });
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }
}
