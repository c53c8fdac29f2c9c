/*
 * Bottom sheet that shows a rules text given as HTML. The constructor stores the markup and sets
 * it to close on an outside touch. onCreate inflates the layout, sizes the window to full width
 * and content height, sets the slide animation, and renders the markup into the text view.
 */
package com.dratavan.selnerex.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavan.selnerex.R;

public class NobleCoinRulesDialog extends BottomSheetDialog {

    private String content;
    public NobleCoinRulesDialog(Context context, String content) {
        super(context,R.style.SelnerexBottomSheetDialog);
        this.content = content;
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view =  View.inflate(this.getContext(), R.layout.layout_noble_coin_rules_dialog, null);
        TextView tv_content =view.findViewById(R.id.tv_content);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置屏幕的宽度
        lp.width = -1;
        // -2 is WRAP_CONTENT, so the sheet is only as tall as the rules need, while width -1 fills
        // the screen.
        lp.height = -2;
        //设置窗口属性
        window.setAttributes(lp);
        //设置滑动动画
        window.setWindowAnimations(R.style.SelnerexCommonWindowAnimationStyle);
        // Null or empty content leaves the layout's own text in place. Otherwise Html.fromHtml
        // parses the string, so tags in it render as styling.
        if(!TextUtils.isEmpty(content)){
            tv_content.setText(Html.fromHtml(content));
        }
    }

}
