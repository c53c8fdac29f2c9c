/*
 * Static helpers for the decoration screens: one shortens names for dialog text, and one styles a
 * SuperTextView label from a decoration's label type.
 */
package com.dratavan.selnerex.decoration.purchase;

import android.text.TextUtils;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class DecorationUtils {

    public static String truncateName(String name){
        // Used for the recipient's nick in the gift dialogs.
        return truncate(name, 5);
    }

    public static String truncate(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.length() <= length) {
            return str;
        }
        // Longer strings keep length minus one characters plus an ellipsis, so the result has
        // exactly length characters: truncate("Alexandra", 5) gives "Alex…". A length of zero or
        // less makes substring throw; the exception is caught and an empty string is returned.
        try {
            return str.substring(0, length - 1) + '…';
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设置标签所对应的显示规则
     */
    public static void applyLabel(BaseDecoration decoration, SuperTextView view) {
        // Label type 0 hides the view, and types 1 to 6 show it with a fixed fill and text. Any
        // other value leaves the view as it was.
        if (decoration.getLabelType() == 0) {
            view.setVisibility(View.GONE);
        } else if (1 == decoration.getLabelType()) {
            view.setVisibility(View.VISIBLE);
            view.setSolid(0xFF35BDA7);
            view.setText(R.string.tag_new);
        } else if (2 == decoration.getLabelType()) {
            view.setVisibility(View.VISIBLE);
            view.setSolid(0xFFFFAC4C);
            view.setText(R.string.tag_sale);
        } else if (3 == decoration.getLabelType()) {
            view.setVisibility(View.VISIBLE);
            view.setSolid(0xFFFD6E9C);
            view.setText(R.string.tag_limit);
        } else if (4 == decoration.getLabelType()) {
            view.setVisibility(View.VISIBLE);
            view.setSolid(0xFF8F71FB);
            view.setText(R.string.tag_special);
        } else if (5 == decoration.getLabelType()) {
            view.setVisibility(View.VISIBLE);
            view.setSolid(0xFFDF36F1);
            // Types 5 and 6 take their text from a string resource, upper-cased.
            view.setText(BasicConfig.INSTANCE.getString(R.string.diamonds).toUpperCase());
        } else if (6 == decoration.getLabelType()) {
            view.setVisibility(View.VISIBLE);
            view.setSolid(0xFF7A7AA0);
            view.setText(BasicConfig.INSTANCE.getString(R.string.silver).toUpperCase());
        }
    }
}
