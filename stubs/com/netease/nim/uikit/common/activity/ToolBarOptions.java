// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.activity.ToolBarOptions).
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    public int titleId = 0;
    public String titleString;
    public int titleStringColor = 0;
    public int logoId = 0;
    public int navigateId = 0;
    public boolean isNeedNavigate = true;
}
