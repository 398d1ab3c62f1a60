package com.zj.zjdsp.net.task;

public class NetConfig {

    public static final String ServerHost = "http://ads-server.example";
    //初始化
    public static final String URL_init = ServerHost+"/api/android/v1/init";
    //素材数据
    public static final String URL_adLoad = ServerHost+"/api/android/v1/adload";
    public static final String URL_adTradeConfirm = ServerHost+"/api/app/statistics";
    public static final String URL_adTrade = ServerHost+"/api/app/v2/log";
    //事件上报
    public static final String URL_adEvent = ServerHost+"/api/android/v1/events";
    //广告统计
    public static final String URL_adLog = ServerHost+"/api/app/statistics";
}
