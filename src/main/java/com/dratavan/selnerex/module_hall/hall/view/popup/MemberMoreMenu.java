/*
 * Builds a white popup of text rows, one per AuthInfo in list order, and shows it below the anchor
 * when show() is called. A tap on a row first dismisses the popup if dismissOnClick is true. It
 * then passes that AuthInfo's code, not its name, to whichever listener is set at that moment.
 * With no listener set, the tap only dismisses or does nothing.
 */
package com.dratavan.selnerex.module_hall.hall.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;

import java.util.List;

/**
 * The member list's menu under its anchor: one entry per permission the user holds, by name;
 * a tap hands the permission's code to the listener (and closes the menu when dismissOnClick).
 */
public class MemberMoreMenu {

    public interface MenuItemListener {
        void onItemClick(String menuAuthName);
    }

    private final View anchor;
    private final PopupWindow popupWindow;
    private MenuItemListener menuItemListener;

    public MemberMoreMenu(Context context, View anchor, List<AuthInfo> authInfos, boolean dismissOnClick) {
        this.anchor = anchor;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padH = UIUtil.dip2px(context, 16);
        int padV = UIUtil.dip2px(context, 12);
        // The last argument, true, makes the window focusable, so it takes key and touch input
        // while shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // authInfos must not be null, and an empty list yields a popup with no rows.
        for (AuthInfo authInfo : authInfos) {
            TextView item = new TextView(context);
            item.setText(authInfo.getName());
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padH, padV, padH, padV);
            // Dismissal comes before the listener call, so anything the listener opens appears
            // with this menu already closed.
            item.setOnClickListener(v -> {
                if (dismissOnClick) popupWindow.dismiss();
                if (menuItemListener != null) menuItemListener.onItemClick(authInfo.getCode());
            });
            content.addView(item);
        }
    }

    public void setMenuItemListener(MenuItemListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    /**
     * The window is created once in the constructor, so every call shows the same rows.
     */
    public void show() {
        popupWindow.showAsDropDown(anchor);
    }
}
