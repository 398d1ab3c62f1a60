/** Stand-in for the GDT ad SDK's NativeUnifiedAD (stubs/, not the real SDK): loads the asked number of self-rendered native ads. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * These settings, down to setVideoADContainerRender, are ignored in this stub, unlike the GDT
     * SDK, which applies them to the video ads it loads.
     */
    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(final int count) {
        StandIn.post(() -> {
            if (StandIn.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad for " + posId));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 1; i <= Math.max(count, 1); i++) {
                ads.add(new NativeUnifiedADData(count > 1 ? posId + "-" + i : posId));
            }
            listener.onADLoaded(ads);
        });
    }
}
