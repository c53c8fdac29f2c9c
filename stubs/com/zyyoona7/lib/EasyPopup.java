// Stand-in for EasyPopup (com.zyyoona7.lib.EasyPopup): a PopupWindow built from a layout, shown
// at a position relative to an anchor view, optionally dimming a view behind it.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public class EasyPopup {
    public static final int CENTER = 0;
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private ViewGroup dimView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ColorDrawable dim;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup createPopup() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return contentView == null ? null : (T) contentView.findViewById(viewId);
    }

    /** Shows the popup placed by the vertical and horizontal gravity against the anchor, then moved by x and y. */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        if (popupWindow == null) {
            createPopup();
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        switch (verticalGravity) {
            case ABOVE:
                y -= h + anchor.getHeight();
                break;
            case ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case ALIGN_BOTTOM:
                y -= h;
                break;
            case CENTER:
                y -= anchor.getHeight() / 2 + h / 2;
                break;
            default:
                break;
        }
        switch (horizontalGravity) {
            case LEFT:
                x -= w;
                break;
            case RIGHT:
                x += anchor.getWidth();
                break;
            case ALIGN_RIGHT:
                x -= w - anchor.getWidth();
                break;
            case CENTER:
                x += anchor.getWidth() / 2 - w / 2;
                break;
            default:
                break;
        }
        applyDim();
        popupWindow.showAsDropDown(anchor, x, y);
    }

    private void applyDim() {
        // When no dim view is set, the library dims the host activity's window; this stub then
        // dims nothing.
        if (!backgroundDimEnable || dimView == null) {
            return;
        }
        dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
        // The dim here is always black at 40 percent alpha and has no setter, while the library
        // lets the caller choose the dim colour and amount.
        dim.setAlpha((int) (255 * 0.4f));
        ViewGroupOverlay overlay = dimView.getOverlay();
        overlay.add(dim);
    }

    private void clearDim() {
        if (dim != null && dimView != null) {
            dimView.getOverlay().remove(dim);
            dim = null;
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
