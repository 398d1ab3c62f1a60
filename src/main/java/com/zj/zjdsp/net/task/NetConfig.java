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

    /**
     * The one setting for every server address the SDK names: when the system property "zj.server"
     * is set (e.g. http://127.0.0.1:8080), a url's scheme and host are replaced by it; unset, the
     * url stands.
     */
    public static String url(String url) {
        String server = System.getProperty("zj.server");
        if (server == null || server.isEmpty() || url == null) return url;
        int host = url.indexOf("://");
        int path = host < 0 ? -1 : url.indexOf('/', host + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
