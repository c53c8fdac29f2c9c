// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog):
// a dialog with a title and a list of items, each running its action when picked.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertDialog {
    private final Context context;
    private CharSequence title;
    private final List<String> items = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void addItem(String itemTitle, onSeparateItemClickListener listener) {
        items.add(itemTitle);
        listeners.add(listener);
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), (dialog, which) -> listeners.get(which).onClick())
                .show();
    }

    public interface onSeparateItemClickListener {
        void onClick();
    }
}
