/*
 * Singleton that launches the H5 game activity and relays the game's broadcast messages to a
 * single listener. playGame first calls onResume, which stores the listener and registers a
 * MessageReceiver for the "ZJSDK_Message" action on the given Context. playGame then stores the
 * user and starts ZjGameActivity with the user's fields, the URL, the ad id and the app id in a
 * Bundle. The receiver calls back into the MessageListener methods here, which forward to the
 * current listener if one is set. The user-related methods pass the stored ZjUser instead of the
 * uid they receive. onPause unregisters the receiver and clears the listener, so later messages
 * are dropped until onResume runs again.
 */
package com.zj.zjsdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.message.MessageReceiver;

/**
 * 管理H5游戏的启动以及SDK消息的回调
 */
public class ZjSdkManager implements MessageReceiver.MessageListener {
    private static final String TAG = ZjSdkManager.class.getSimpleName();
    /**
     * Created lazily by instance(). Later calls return the same object, so the listener, user and
     * receiver it holds are shared by every caller.
     */
    private static ZjSdkManager instance = null;
    /**
     * The Context the receiver is registered on. onResume compares it by reference to decide
     * whether to move the registration.
     */
    private Context context;
    public String appID;
    private ZjH5ContentListener sdkListener;
    /**
     * Set by playGame and handed to listener callbacks in place of the uid strings that arrive
     * with messages. It stays null until playGame runs.
     */
    private ZjUser user;
    /**
     * Non-null only while a receiver is registered. onResume checks it to avoid registering twice
     * on the same Context.
     */
    private MessageReceiver msgBridge;

    private ZjSdkManager() {
    	
    }
    
    public static ZjSdkManager instance(){
    	if(instance == null){
    		instance = new ZjSdkManager();
    	}
    	return instance;
    }
    
    private void registerBridge(Context context) {
        MessageReceiver receiver = new MessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ZJSDK_Message");
        // RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU). With it, broadcasts from other apps
        // are not delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        msgBridge = receiver;
    }

    private void unregisterBridge(Context context) {
    	 // unregisterReceiver throws IllegalArgumentException for a receiver that is not
    	 // registered, so the call is skipped when nothing is held. msgBridge is cleared either
    	 // way, so the next onResume registers again.
    	 if (context != null && msgBridge != null) {
             context.unregisterReceiver(msgBridge);
         }
    	 msgBridge = null;
    }

    /**
     * 任务完成
     */
    @Override
    public void onFinishTasks(String uid, int integral) {
       // The incoming uid is not read, and the same holds for the other uid handlers below. The
       // user stored by playGame is passed instead, and nothing is forwarded while no listener is
       // set, as after onPause.
       if(sdkListener != null){
    	   sdkListener.onFinishTasks(user, integral);
       }
        Log.i(TAG, "onFinishTasks");
    }
    
    /**
     * 退出h5游戏
     * 
     */
    @Override
    public void onGameExit(String uid) {
    	if(sdkListener != null){
     	   sdkListener.onGameExit(user);
        }
        Log.i(TAG, "onGameExit");
    }
    
    /**
     * 积分消耗
     */
    @Override
    public void onIntegralExpend(String uid, int integral) {
    	 if(sdkListener != null){
      	   sdkListener.onIntegralExpend(user, integral);
         }
         Log.i(TAG, "onIntegralExpend");
    }
    
    /**
     * 积分不足
     */
    @Override
    public void onIntegralNotEnough(String uid,int integral) {
       if(sdkListener != null){
    	   sdkListener.onIntegralNotEnough(user,integral);
       }
        Log.i(TAG, "onIntegralNotEnough");
    }
    
    
    /**
     * Stops receiving SDK messages and drops the current listener.
     * 
     * @param context
     *            not used; the Context passed to onResume is unregistered.
     */
    public void onPause(Context context) {
       unregisterBridge(this.context);
       // With the listener null, the message handlers below only log.
       sdkListener = null;
    }

    /**
     * Sets the listener and registers the message receiver on the given
     * Context, moving it over from a previously used Context if needed.
     * 
     * @param context
     *            the Context to receive SDK messages on.
     */
    public void onResume(Context context, ZjH5ContentListener listener) {
    	sdkListener = listener;
        // This is a reference comparison. The same Context with a live receiver is left alone, so
        // repeated onResume calls do not register duplicates. Example: onResume(A) twice registers
        // once, while onResume(A) followed by onResume(B) unregisters from A and registers on B.
        if (this.context == context) {
        	// msgBridge is null here after onPause on the same Context, so this branch registers
        	// again.
        	if (msgBridge == null) {
                registerBridge(context);
            }
        } else {
            if (this.context != null && msgBridge != null) {
                unregisterBridge(this.context);
            }
            this.context = context;
            registerBridge(context);
        }
    }

    /**
     * 广告被点击
     */
    @Override
    public void onZjAdClick() {
    	  if(sdkListener != null){
     	   sdkListener.onZjAdClick();
        }
        Log.i(TAG, "onZjAdClick");
    }

    /**
     * ZjAdLoaded 广告加载完毕
     */
    @Override
    public void onZjAdLoaded(String adId) {
    	  if(sdkListener != null){
     	   sdkListener.onZjAdLoaded(adId);
        }
        Log.i(TAG, "onZjAdLoaded");
    }

    /**
     * 积分广告奖励
     * 
     * @param integral 增加的积分
     */
    @Override
    public void onZjAdReward(String uid,int integral ) {
    	  if(sdkListener != null){
          	   sdkListener.onZjAdReward(user, integral);
             }
        Log.i(TAG, "onZjAdReward");
    }
    
    /**
     * Forwards the ad id rather than the user and integral, and does not log.
     */
    @Override
    public void onZjAdReward1(String adId) {
    	  if(sdkListener != null){
          	   sdkListener.onZjAdReward(adId);
             }
    }
    
    @Override
    public void onZjAdTradeId(String tradeId) {
    	  if(sdkListener != null){
     	   sdkListener.onZjAdTradeId(tradeId);
        }
        Log.i(TAG, "onZjAdTradeId");
    }
    
    @Override
    public void onZjUserBehavior(String behavior) {
    	  if(sdkListener != null){
     	   sdkListener.onZjUserBehavior(behavior);
        }
        Log.i(TAG, "onZjUserBehavior");
    }
    
    /**
     * Sets the listener and receiver before starting the game, so its messages have somewhere to
     * go. user must be non-null because its fields are read. appId is the SDK's app id
     * (ZjSdkConfig.zj_appId).
     */
    public void playGame(Context context,ZjH5ContentListener listener,ZjUser user,String url,String adId) {
    	this.onResume(context, listener);
    	this.user = user;
        String appId = ZjSdkConfig.instance().zj_appId;
        Intent intent =  new Intent(context, ZjGameActivity.class);
        intent.addCategory("zjSdk__GameCategory");
        Bundle bundle = new Bundle();
        bundle.putString("uId", user.userID);
        bundle.putString("uName", user.userName);
        bundle.putString("uAvatar", user.userAvatar);
        bundle.putInt("uIntegral", user.userIntegral);
        bundle.putString("ext",user.ext);
        bundle.putString("deviceid", user.deviceid);
        // ptype is turned into a string by concatenation, while uIntegral is stored as an int.
        bundle.putString("ptype", user.ptype+"");
        bundle.putString("url", url);
        // A null adId is sent as an empty string, so the "adId" key is always present in the
        // Bundle.
        if(adId == null){
        	adId = "";
        }
        bundle.putString("adId", adId);
        bundle.putString("appId", appId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
