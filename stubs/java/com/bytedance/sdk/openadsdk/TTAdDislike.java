/** Stand-in for the TT ad SDK's TTAdDislike (stubs/, not the real SDK): holds the dislike callback. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    /** What the user chose in the dislike dialog (the stand-in never opens one). */
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
