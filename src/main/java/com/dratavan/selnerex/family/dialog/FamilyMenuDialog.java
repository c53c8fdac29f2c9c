/*
 * Popup menu near the top-end corner of the window that offers family actions based on the
 * member's position. A leader sees a family-info item and a disband item, while anyone else sees
 * only an exit item. Layout, placement and click handlers are all set in the constructor, so
 * familyInfo must be non-null then. The listener may be set later, because each click reads it at
 * that time.
 */
package com.dratavan.selnerex.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.widget.DrawableCenterTextView;

/**
 * <p>    家族菜单弹窗（家族信息，解散家族，退出家族）    </p>
 *
 */
public class FamilyMenuDialog extends Dialog {

    private Context context;
    private FamilyInfo familyInfo;

    private FamilyMenuListener listener;

    public FamilyMenuDialog(Context context, FamilyInfo familyInfo, View anchor) {
        super(context, R.style.easy_dialog_style);
        this.context = context;
        this.familyInfo = familyInfo;
        initViews(anchor);
    }

    private void initViews(View anchor) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With Gravity.END, the x offset is measured in pixels from the end edge and y from the
        // top.
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        if (anchor != null) {
            // Example: an anchor 100 px wide and 48 px tall at density 3 gives x = 50 - 27 = 23
            // and y = 48 + 30 = 78. With a null anchor, both offsets keep their current values.
            layoutParams.x = anchor.getWidth() / 2 - DensityUtils.dpToPx(context, 9);
            layoutParams.y = anchor.getHeight() + DensityUtils.dpToPx(context, 10);
        }
        window.setAttributes(layoutParams);

        setContentView(R.layout.dialog_family_menu);
        setCanceledOnTouchOutside(true);

        // position 10 is the family leader
        boolean leader = familyInfo.getPosition() == 10;
        View menu1View = findViewById(R.id.ll_menu);
        // GONE rather than INVISIBLE, so the hidden info item takes no space for non-leaders.
        menu1View.setVisibility(leader ? View.VISIBLE : View.GONE);
        if (leader) {
            menu1View.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFamilyInfoClick(FamilyMenuDialog.this, familyInfo);
                }
            });
        }
        ImageView menu2IconView = findViewById(R.id.iv_menu2);
        DrawableCenterTextView menu2TextView = findViewById(R.id.tv_menu2);

        menu2TextView.setText(leader ? getContext().getResources().getString(R.string.family_disband)
                : getContext().getResources().getString(R.string.family_exit_family));
        menu2IconView.setImageResource(leader ? R.drawable.ic_dissolve_family : R.drawable.ic_exit_family);
        View menu2View = findViewById(R.id.ll_menu2);
        menu2View.setOnClickListener(v -> {
            if (listener != null) {
                // Position is read again at click time, so the callback follows familyInfo's value
                // at that moment.
                if (familyInfo.getPosition() == 10) {
                    listener.onDisbandFamily(FamilyMenuDialog.this, familyInfo);
                } else {
                    listener.onExitFamily(FamilyMenuDialog.this, familyInfo);
                }
            }
        });
    }

    public void setListener(FamilyMenuListener listener) {
        this.listener = listener;
    }

    public interface FamilyMenuListener {
        void onFamilyInfoClick(DialogInterface dialog, FamilyInfo familyInfo);

        void onExitFamily(DialogInterface dialog, FamilyInfo familyInfo);

        void onDisbandFamily(DialogInterface dialog, FamilyInfo familyInfo);
    }
}
