// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase):
// the base of a message row. A subclass names its content layout; for each message it finds its
// views and binds them; the base places the content left, right or in the middle.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    private FrameLayout root;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected boolean shouldDisplayNick() {
        return true;
    }

    protected void onItemClick() {
    }

    /** Whether the message came from someone else. */
    protected boolean isReceivedMessage() {
        return message != null && message.getFromAccount() != null
                && !message.getFromAccount().equals(IMMessage.currentAccount);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /** Places a view of the row at the given gravity in its parent (a linear or frame layout). */
    protected final void setGravity(View view, int gravity) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).gravity = gravity;
        } else if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
        }
        view.setLayoutParams(lp);
    }

    protected final BaseMultiItemFetchLoadAdapter getAdapter() {
        return adapter;
    }

    /** Rebinds this row. */
    protected void refreshCurrentItem() {
        if (message != null) {
            bind(message);
        }
    }

    /** Inflates the content layout into the row. */
    public void create(FrameLayout row) {
        this.root = row;
        this.context = row.getContext();
        this.view = LayoutInflater.from(context).inflate(getContentResId(), row, false);
        row.addView(view);
        row.setOnClickListener(v -> onItemClick());
    }

    /** As the UIKit's convert: with the message set, the subclass finds its views, then binds them. */
    public void bind(IMMessage message) {
        this.message = message;
        inflateContentView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = isMiddleItem() ? Gravity.CENTER_HORIZONTAL
                : (isReceivedMessage() ? Gravity.START : Gravity.END);
        view.setLayoutParams(lp);
        bindContentView();
    }
}
