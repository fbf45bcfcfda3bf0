package com.ad.adcoresdk.manager.beans;

/**
 * One ad source: the SDK's name and app id, and its code ids for the splash (open), banner,
 * popup and full-screen video (sp) formats.
 */
public class AdInfo {
    private String sdkName;
    private String sdkId;
    private String openId;
    private String banId;
    private String popId;
    private String spId;

    public AdInfo(String sdkName, String sdkId, String openId, String banId, String popId, String spId) {
        this.sdkName = sdkName;
        this.sdkId = sdkId;
        this.openId = openId;
        this.banId = banId;
        this.popId = popId;
        this.spId = spId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSdkId() {
        return sdkId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getBanId() {
        return banId;
    }

    public String getPopId() {
        return popId;
    }

    public String getSpId() {
        return spId;
    }
}
