/** Stand-in for the GDT ad SDK's NativeExpressAD (stubs/, not the real SDK): loads the asked number of express ad views. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * These video settings, down to setVideoPlayPolicy, are ignored in this stub, unlike the GDT
     * SDK, which applies them to the express video ads it loads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD(final int count) {
        StandIn.post(() -> {
            if (StandIn.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad for " + posId));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 1; i <= Math.max(count, 1); i++) {
                String adId = count > 1 ? posId + "-" + i : posId;
                views.add(new NativeExpressADView(context, size, adId, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }
}
