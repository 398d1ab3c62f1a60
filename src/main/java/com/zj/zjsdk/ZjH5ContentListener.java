package com.zj.zjsdk;

/**
 * The app's listener for an H5 game's (and the task page's) messages, handed over by ZjSdkManager
 * with the game's user.
 */
public interface ZjH5ContentListener {
    void onFinishTasks(ZjUser user, int integral);

    void onGameExit(ZjUser user);

    void onIntegralExpend(ZjUser user, int integral);

    void onIntegralNotEnough(ZjUser user, int integral);

    void onZjAdClick();

    void onZjAdLoaded(String adId);

    void onZjAdReward(ZjUser user, int integral);

    void onZjAdReward(String adId);

    void onZjAdTradeId(String tradeId);

    void onZjUserBehavior(String behavior);
}
