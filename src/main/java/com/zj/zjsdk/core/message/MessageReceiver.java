package com.zj.zjsdk.core.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class MessageReceiver extends BroadcastReceiver {
    private MessageListener listener;

    public MessageReceiver(MessageListener listener) {
        this.listener = listener;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("test", "onZjAdaction=" + action);
        if (action.equals("ZJSDK_Message")) {
            String stringExtra = intent.getStringExtra("event");
            String stringExtra2 = intent.getStringExtra("uid");
            if (stringExtra.equals("integralNotEnough")) {
                int intExtra = intent.getIntExtra("needIntegral", 0);
                if (listener != null) {
                    listener.onIntegralNotEnough(stringExtra2, intExtra);
                    return;
                }
                return;
            } else if (stringExtra.equals("integralExpend")) {
                int intExtra2 = intent.getIntExtra("expendIntegral", 0);
                if (listener != null) {
                    listener.onIntegralExpend(stringExtra2, intExtra2);
                    return;
                }
                return;
            } else if (stringExtra.equals("finishTasks")) {
                int intExtra3 = intent.getIntExtra("finishTasks", 0);
                if (listener != null) {
                    listener.onFinishTasks(stringExtra2, intExtra3);
                    return;
                }
                return;
            } else if (stringExtra.equals("gameExit")) {
                if (listener != null) {
                    listener.onGameExit(stringExtra2);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdReward")) {
                int intExtra4 = intent.getIntExtra("rewardIntegral", 0);
                if (listener != null) {
                    listener.onZjAdReward(stringExtra2, intExtra4);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdReward1")) {
                String stringExtra3 = intent.getStringExtra("adId");
                if (listener != null) {
                    listener.onZjAdReward1(stringExtra3);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdLoaded1")) {
                String stringExtra4 = intent.getStringExtra("adId");
                if (listener != null) {
                    listener.onZjAdLoaded(stringExtra4);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdTradeId")) {
                String stringExtra5 = intent.getStringExtra("adId");
                if (listener != null) {
                    listener.onZjAdTradeId(stringExtra5);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdClick1")) {
                if (listener != null) {
                    listener.onZjAdClick();
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjUserBehavior")) {
                String stringExtra6 = intent.getStringExtra("behavior");
                if (listener != null) {
                    listener.onZjUserBehavior(stringExtra6);
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }

    public interface MessageListener {
        void onFinishTasks(String str, int i);

        void onGameExit(String str);

        void onIntegralExpend(String str, int i);

        void onIntegralNotEnough(String str, int i);

        void onZjAdClick();

        void onZjAdLoaded(String str);

        void onZjAdReward(String str, int i);

        void onZjAdReward1(String str);

        void onZjAdTradeId(String str);

        void onZjUserBehavior(String str);
    }
}
