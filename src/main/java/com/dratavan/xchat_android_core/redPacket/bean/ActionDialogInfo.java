/*
 * Holds the fields of one activity popup as a plain Serializable bean. Each field has a getter and
 * a setter, and nothing is checked or derived. Every field stays null, or false for the flag,
 * until a setter or deserialization fills it.
 */
package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

/**
 * 活动弹框
 */

public class ActionDialogInfo implements Serializable {
    /**
     * Stored as a String, so this class never compares versions numerically.
     */
    private String actAlertVersion; // 弹窗版本号
    private String actId;
    private String alertWinPic;
    private String alertWinLoc;
    private String skipUrl;
    /**
     * The skip type is kept as raw text next to skipUrl, and this class maps neither of them to an
     * action.
     */
    private String skipType;
    private String actName;
    private boolean alertWin;

    public String getActAlertVersion() {
        return actAlertVersion;
    }

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getAlertWinLoc() {
        return alertWinLoc;
    }

    public String getAlertWinPic() {
        return alertWinPic;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    /**
     * The boolean uses the is- getter prefix and reads false until setAlertWin(true) is called.
     */
    public boolean isAlertWin() {
        return alertWin;
    }

    public void setActAlertVersion(String actAlertVersion) {
        this.actAlertVersion = actAlertVersion;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setAlertWin(boolean alertWin) {
        this.alertWin = alertWin;
    }

    public void setAlertWinLoc(String alertWinLoc) {
        this.alertWinLoc = alertWinLoc;
    }

    public void setAlertWinPic(String alertWinPic) {
        this.alertWinPic = alertWinPic;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
