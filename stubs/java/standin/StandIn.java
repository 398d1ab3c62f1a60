package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Shared by the ad SDK stand-ins in stubs/java (not a real SDK): answers on the main looper, the
 * no-ad rule for ad ids starting with "nofill", and the plain solid view a stand-in shows as its ad.
 */
public final class StandIn {
    private StandIn() {
    }

    /** Runs r on the main looper, as the SDKs deliver their callbacks. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An ad id starting with "nofill" gets its SDK's no-ad error. */
    public static boolean noFill(String adId) {
        return adId != null && adId.startsWith("nofill");
    }

    /** A solid view, coloured by platform, with the platform and ad id as its text; a click runs onClick. */
    public static TextView adView(Context context, String platform, String adId, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(platform + " " + adId);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        float[] hsv = {(platform.hashCode() & 0x7fffffff) % 360, 0.7f, 0.5f};
        view.setBackgroundColor(Color.HSVToColor(hsv));
        if (onClick != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.run();
                }
            });
        }
        return view;
    }
}
