/*
 * Dispatches "ZJSDK_Message" broadcasts to a MessageListener. The "event" string extra picks the
 * callback, and each branch reads only the extra that callback needs before calling it. Every
 * event also reads "uid", but only the integral, task, reward and game-exit callbacks receive it;
 * the other ad callbacks get "adId", "behavior" or nothing. Events with no matching branch are
 * dropped, as are broadcasts with other actions. With no listener, the extras are still read but
 * nothing is called.
 */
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
            // Event names are matched exactly, and some wire names differ from the callback they
            // reach. For example, "onZjAdLoaded1" calls onZjAdLoaded and "onZjAdClick1" calls
            // onZjAdClick, while "onZjAdReward1" goes to onZjAdReward1 rather than onZjAdReward.
            String event = intent.getStringExtra("event");
            String uid = intent.getStringExtra("uid");
            if (event.equals("integralNotEnough")) {
                // Integer extras like this one default to 0 when absent, so a message without the
                // count still reaches the listener, with a value of 0, instead of being skipped.
                int needIntegral = intent.getIntExtra("needIntegral", 0);
                if (listener != null) {
                    listener.onIntegralNotEnough(uid, needIntegral);
                    return;
                }
                return;
            } else if (event.equals("integralExpend")) {
                int expendIntegral = intent.getIntExtra("expendIntegral", 0);
                if (listener != null) {
                    listener.onIntegralExpend(uid, expendIntegral);
                    return;
                }
                return;
            } else if (event.equals("finishTasks")) {
                int finishTasks = intent.getIntExtra("finishTasks", 0);
                if (listener != null) {
                    listener.onFinishTasks(uid, finishTasks);
                    return;
                }
                return;
            } else if (event.equals("gameExit")) {
                if (listener != null) {
                    listener.onGameExit(uid);
                    return;
                }
                return;
            } else if (event.equals("onZjAdReward")) {
                int rewardIntegral = intent.getIntExtra("rewardIntegral", 0);
                if (listener != null) {
                    listener.onZjAdReward(uid, rewardIntegral);
                    return;
                }
                return;
            } else if (event.equals("onZjAdReward1")) {
                // String extras such as adId and behavior are passed on exactly as read, which is
                // null when the sender left them out.
                String adId = intent.getStringExtra("adId");
                if (listener != null) {
                    listener.onZjAdReward1(adId);
                    return;
                }
                return;
            } else if (event.equals("onZjAdLoaded1")) {
                String adId = intent.getStringExtra("adId");
                if (listener != null) {
                    listener.onZjAdLoaded(adId);
                    return;
                }
                return;
            } else if (event.equals("onZjAdTradeId")) {
                String adId = intent.getStringExtra("adId");
                if (listener != null) {
                    listener.onZjAdTradeId(adId);
                    return;
                }
                return;
            } else if (event.equals("onZjAdClick1")) {
                if (listener != null) {
                    listener.onZjAdClick();
                    return;
                }
                return;
            } else if (event.equals("onZjUserBehavior")) {
                String behavior = intent.getStringExtra("behavior");
                if (listener != null) {
                    listener.onZjUserBehavior(behavior);
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }

    /**
     * The int parameters carry the event's own count extra: needIntegral, expendIntegral,
     * finishTasks or rewardIntegral, depending on the method.
     */
    public interface MessageListener {
        void onFinishTasks(String uid, int integral);

        void onGameExit(String uid);

        void onIntegralExpend(String uid, int integral);

        void onIntegralNotEnough(String uid, int integral);

        void onZjAdClick();

        void onZjAdLoaded(String adId);

        void onZjAdReward(String uid, int integral);

        void onZjAdReward1(String adId);

        void onZjAdTradeId(String adId);

        void onZjUserBehavior(String behavior);
    }
}
