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
                MessageListener messageListener = this.listener;
                if (messageListener != null) {
                    messageListener.onIntegralNotEnough(stringExtra2, intExtra);
                    return;
                }
                return;
            } else if (stringExtra.equals("integralExpend")) {
                int intExtra2 = intent.getIntExtra("expendIntegral", 0);
                MessageListener messageListener2 = this.listener;
                if (messageListener2 != null) {
                    messageListener2.onIntegralExpend(stringExtra2, intExtra2);
                    return;
                }
                return;
            } else if (stringExtra.equals("finishTasks")) {
                int intExtra3 = intent.getIntExtra("finishTasks", 0);
                MessageListener messageListener3 = this.listener;
                if (messageListener3 != null) {
                    messageListener3.onFinishTasks(stringExtra2, intExtra3);
                    return;
                }
                return;
            } else if (stringExtra.equals("gameExit")) {
                MessageListener messageListener4 = this.listener;
                if (messageListener4 != null) {
                    messageListener4.onGameExit(stringExtra2);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdReward")) {
                int intExtra4 = intent.getIntExtra("rewardIntegral", 0);
                MessageListener messageListener5 = this.listener;
                if (messageListener5 != null) {
                    messageListener5.onZjAdReward(stringExtra2, intExtra4);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdReward1")) {
                String stringExtra3 = intent.getStringExtra("adId");
                MessageListener messageListener6 = this.listener;
                if (messageListener6 != null) {
                    messageListener6.onZjAdReward1(stringExtra3);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdLoaded1")) {
                String stringExtra4 = intent.getStringExtra("adId");
                MessageListener messageListener7 = this.listener;
                if (messageListener7 != null) {
                    messageListener7.onZjAdLoaded(stringExtra4);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdTradeId")) {
                String stringExtra5 = intent.getStringExtra("adId");
                MessageListener messageListener8 = this.listener;
                if (messageListener8 != null) {
                    messageListener8.onZjAdTradeId(stringExtra5);
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjAdClick1")) {
                MessageListener messageListener9 = this.listener;
                if (messageListener9 != null) {
                    messageListener9.onZjAdClick();
                    return;
                }
                return;
            } else if (stringExtra.equals("onZjUserBehavior")) {
                String stringExtra6 = intent.getStringExtra("behavior");
                MessageListener messageListener10 = this.listener;
                if (messageListener10 != null) {
                    messageListener10.onZjUserBehavior(stringExtra6);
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
