/*
 * Holds one row of the ad demo list. The four-argument constructor supplies a default button text,
 * and a row counts as enabled only when adId is non-null and non-empty.
 */
package com.ixtevo.app.ad;

public class AdData {
    public int id;
    public boolean isEnable;
    public String name;
    public String btnText;
    public String className;
    public String adId;

    public AdData(int id, String name, String className, String adId) {
        this(id, name, "查看效果", className, adId);
    }

    public AdData(int id, String name, String btnText, String className, String adId) {
        this.id = id;
        this.name = name;
        this.className = className;
        this.btnText = btnText;
        this.adId = adId;
        this.isEnable = adId != null && adId.length() > 0;
    }
}
