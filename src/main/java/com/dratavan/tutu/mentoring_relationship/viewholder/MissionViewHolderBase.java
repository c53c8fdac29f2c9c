/*
 * Shared base for mission-card message holders, shown centered with no bubble, head image or
 * receipt. It finds the common views, sets the click listeners on each bind and routes clicks by
 * view id: the action button goes to the onButtonClick hook, and the guide link opens a web page.
 * It returns 0 as its layout, so a class that extends it must supply the real layout and the
 * button behaviour.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.allo.R;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;

public class MissionViewHolderBase extends MsgViewHolderBase implements View.OnClickListener {

    /**
     * Volatile, so a write made on one thread is seen by reads on the main thread.
     */
    protected volatile boolean isHandling = false;

    protected TextView title;
    protected TextView tips;
    protected LinearLayout content;
    protected ImageView pic;
    protected TextView name;
    protected TextView button;
    protected TextView raiders;

    MissionViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected void inflateContentView() {
        title = findViewById(R.id.tv_title);
        tips = findViewById(R.id.tv_tips);
        content = findViewById(R.id.ll_mission_steps);
        pic = findViewById(R.id.iv_pic);
        name = findViewById(R.id.tv_nick);
        button = findViewById(R.id.btn_action);
        raiders = findViewById(R.id.tv_raiders);
    }

    @Override
    protected void bindContentView() {
        // Listeners are attached on every bind; raiders is null-checked because findViewById
        // returns null when a layout has no tv_raiders view.
        button.setOnClickListener(this);
        if (raiders != null) {
            raiders.setOnClickListener(this);
        }
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    /**
     * Empty hook run for btn_action clicks; it does nothing unless an extending class overrides
     * it.
     */
    protected void onButtonClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                onButtonClick();
                break;
            case R.id.tv_raiders:
                // The guide link opens the mentoring-relationship guide URL from UriProvider in a
                // web view.
                CommonWebViewActivity.launch(context, UriProvider.getMentoringRelationshipGuide());
                break;
        }
    }
}
