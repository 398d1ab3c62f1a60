/*
 * Receives the init-complete broadcast sent by SdkInitializer and turns its integer "Result" extra
 * into a boolean for the registered InitListener; broadcasts with any other action are ignored.
 */
package com.zj.zjsdk.core.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class InitCompleteReceiver extends BroadcastReceiver {
    private InitListener listener;

    public InitCompleteReceiver(InitListener listener) {
        this.listener = listener;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("test", "onZjAdaction=" + action);
        if (action.equals("ZJSDK_Message_SdkInitComplete")) {
            // A missing extra reads as 0, and only exactly 1 counts as success, so 0, 2 or -1 all
            // report false.
            int result = intent.getIntExtra("Result", 0);
            if (listener != null) {
                boolean success = true;
                if (result != 1) {
                    success = false;
                }
                listener.onSdkInitComplete(success);
            }
        }
    }

    public interface InitListener {
        void onSdkInitComplete(boolean success);
    }
}
