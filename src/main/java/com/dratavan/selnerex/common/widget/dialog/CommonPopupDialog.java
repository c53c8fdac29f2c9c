/*
 * Bottom sheet listing tappable rows. The constructors only store the title, items and cancel
 * item, and onCreate builds the views from them. onCreate stretches the window, shows the title as
 * the message, adds each item with dividers, shows a titled cancel button, and sets the peek
 * height from the item count. Every row and the cancel button dismiss the dialog after running
 * their listener. setMessage, addItem and addDivider use views created in onCreate, so they need
 * the dialog to be created first.
 */
package com.dratavan.selnerex.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;

import java.util.List;

public class CommonPopupDialog extends BottomSheetDialog implements View.OnClickListener {

    protected ViewGroup itemContainer;
    private ViewGroup rootView;
    private TextView messageView;
    private TextView cancelButton;
    private Context context;
    private int type;
    private String title;
    private List<PopupDialogItem> items;
    private PopupDialogItem cancelItem;

    public CommonPopupDialog(Context context, String title, List<PopupDialogItem> items, String cancelString) {
        // Always builds a cancel item with a null listener, so the cancel button shows whenever
        // cancelString is non-empty.
        this(0, context, title, items, new PopupDialogItem(cancelString, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = (ViewGroup) View.inflate(getContext(), R.layout.layout_common_popup_dialog, null);
        itemContainer = rootView.findViewById(R.id.ll_more);
        messageView = rootView.findViewById(R.id.tv_message);
        cancelButton = rootView.findViewById(com.dratavan.allo.R.id.btn_cancel);
        // The cancel listener is optional; the dialog closes either way.
        cancelButton.setOnClickListener(v -> {
            if(cancelItem != null){
                if (cancelItem.listener != null) {
                    cancelItem.listener.onClick();
                }
            }
            dismiss();
        });
        setContentView(rootView);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen both ways.
        lp.width = -1;
        lp.height = -1;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics size = new DisplayMetrics();
        display.getRealMetrics(size);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.SelnerexCommonWindowAnimationStyle);

        int itemSize = items == null ? 0 : items.size();
        if (itemSize > 0) {
            if (title != null && !title.isEmpty()) {
                setMessage(title);
            }
            itemContainer.setVisibility(View.VISIBLE);
            // A divider goes before every item except the first, and before the first only when a
            // title is shown. Two items with a title give divider, item, divider, item.
            for (int i = 0; i < itemSize; i++) {
                if (i == 0) {
                    if (title != null && !title.isEmpty()) {
                        addDivider();
                    }
                } else {
                    addDivider();
                }
                addItem(items.get(i));
            }
        }

        if (cancelItem != null && cancelItem.title != null && !cancelItem.title.isEmpty()) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelItem.title);
        }

        // design_bottom_sheet is the Material sheet container; if it is absent, the default peek
        // height stays.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior bsb = BottomSheetBehavior.from(bottomSheet);
            bsb.setSkipCollapsed(false);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Row height times itemSize + 2, plus 0.5dp per divider between items, plus 5dp. Three
            // items with 50px rows give 250px plus two 0.5dp dividers and 5dp. With no items the
            // divider term is -1, which takes off 0.5dp.
            int dialogHeight = (int) context.getResources().getDimension(R.dimen.dialog_common_button_item_height) * (itemSize + 2) +
                    (itemSize - 1) * DensityUtil.dip2px(context, 0.5f) + DensityUtil.dip2px(context, 5);
            behavior.setPeekHeight(dialogHeight);
        }
    }

    public CommonPopupDialog(Context context, String title, List<PopupDialogItem> items, String cancelString, boolean showCancelButton) {
        // Passing false leaves cancelItem null, so the cancel button's text and visibility are not
        // set, and tapping it only dismisses.
        this(0, context, title, items, showCancelButton ? new PopupDialogItem(cancelString, null) : null);
    }

    /**
     * Closes on an outside touch; views are not built until onCreate.
     */
    public CommonPopupDialog(int type, Context context, String title, List<PopupDialogItem> items, PopupDialogItem cancelItem) {
        super(context, R.style.SelnerexBottomSheetDialog);
        this.context = context;
        this.type = type;
        this.title = title;
        this.items = items;
        this.cancelItem = cancelItem;
        setCanceledOnTouchOutside(true);
    }

    public CommonPopupDialog setMessage(String message) {
        // messageView is assigned in onCreate, so calling this earlier throws a
        // NullPointerException.
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }

    public void addItem(final PopupDialogItem item) {
        // Each row is inflated from the item's own layout, whose root must be a TextView.
        TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(item.layoutRes, itemContainer, false);
        // selectedIndex, when not -1, is applied as a text appearance style, and a non-zero
        // getIndex() is applied as a text color.
        if (item.selectedIndex != -1) {
            itemView.setTextAppearance(getContext(), item.selectedIndex);
        }
        if (item.getIndex() != 0) {
            itemView.setTextColor(item.getIndex());
        }
        itemView.setText(item.title);
        // The item's listener must be non-null here; the click then dismisses the dialog.
        itemView.setOnClickListener(v -> {item.listener.onClick(); dismiss();});
        // Ids are a fixed base plus the child count at insertion, and dividers count too, so rows
        // in one dialog get distinct ids.
        itemView.setId(itemContainer.getChildCount() + 135798642);
        itemContainer.addView(itemView, itemContainer.getChildCount());
    }

    public void addDivider() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_popup_dialog_divider, itemContainer, false);
        itemView.setVisibility(View.VISIBLE);
        itemContainer.addView(itemView, itemContainer.getChildCount());
    }

    @Override
    public void onClick(View v) {
    }
}
