/*
 * Click-action part of an ad item, parsed from its "click_action" JSON object. type selects the
 * handler (Action_App or Action_H5); the other fields are URLs, schemas and names used by those
 * handlers. Any missing key leaves its field null. Serializable so it can travel with the item.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ZjDspAdActionData extends ZjDspModel implements Serializable {
    public static final String Action_App = "App";          //app类型跳转
    public static final String Action_H5 = "H5";            //H5类型跳转

    public String type;          //跳转类型
    public String schema;        // ["zjdsp://","app名称"]，//app内拉起的页面信息
    public String universal_link;// "https://xx.com/xx",   //app外拉起的页面信息
    public String app_store;     //    "itms-appss://...",     app跳转App store路径 
    public String page;          //    "www.baidu.com",        H5跳转的页面
    public String apk_url;       //    "https://cdn...xx.apk", apk下载路径
    public String apk_file_name; //    "test.apk",             apk名称
    public String package_name;  //    "com.example.app",      app的包名

    public ZjDspAdActionData() {

    }

    /**
     * Package-private, so only model classes in this package parse it; each field is read with
     * getStringFrom, which returns null for an absent or unreadable key.
     */
    ZjDspAdActionData(JSONObject jsonData) {
        type = getStringFrom(jsonData, "type");
        schema = getStringFrom(jsonData, "schema");
        universal_link = getStringFrom(jsonData, "universal_link");
        app_store = getStringFrom(jsonData, "app_store");
        page = getStringFrom(jsonData, "page");
        apk_url = getStringFrom(jsonData, "apk_url");
        apk_file_name = getStringFrom(jsonData, "apk_file_name");
        package_name = getStringFrom(jsonData, "package_name");
    }
}
