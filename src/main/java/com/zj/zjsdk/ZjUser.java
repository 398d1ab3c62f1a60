package com.zj.zjsdk;

/**
 * The app's user as the SDK's H5 pages and their events know it.
 */
public class ZjUser {
    public String userID;
    public String userName;
    public String userAvatar;
    public int userIntegral;
    public String ext;
    public String deviceid;
    public int ptype;

    public ZjUser() {
    }

    public ZjUser(String userID, String userName, String userAvatar, int userIntegral, String deviceid) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userIntegral = userIntegral;
        this.deviceid = deviceid;
    }
}
