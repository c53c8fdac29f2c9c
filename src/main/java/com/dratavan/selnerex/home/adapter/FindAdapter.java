/*
 * Binds entries of a discovery entrance list and routes a tap on each row by the entry's numeric
 * type. convert hands each row to bindEntrance, which loads the small picture, sets the name and
 * installs a click listener. The listener calls handleEntranceClick, which opens a web view, a
 * room, the decoration store or a router target, and otherwise shows a stay-tuned toast.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.common.Tips;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.FindEntranceInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.List;

/**
 * 发现-入口页适配器
 */
public class FindAdapter extends BaseQuickAdapter<FindEntranceInfo, BaseViewHolder> {

    /**
     * Context given to the constructor and used only for image loading; the click handling uses
     * the base class's mContext instead.
     */
    private Context context;

    public FindAdapter(Context context, @Nullable List<FindEntranceInfo> data) {
        super(R.layout.list_item_find_rv, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindEntranceInfo item) {
        bindEntrance(helper, item);
    }

    protected void bindEntrance(BaseViewHolder helper, FindEntranceInfo item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageLoadUtils.loadImage(context, item.getMinPic(), imageView);
        helper.setText(R.id.tv_name, item.getName());
        // The lambda captures this row's item, and each bind replaces the listener, so a recycled
        // row opens only the entry it now shows.
        helper.itemView.setOnClickListener(view -> handleEntranceClick(item));
    }

    private void handleEntranceClick(FindEntranceInfo item) {
        int type =item.getType();
        String param =item.getParam();
        switch (type) {
            // Types 1 and 3 both hand param unchanged to the web view.
            case 1: // 网页
                CommonWebViewActivity.launch(mContext, param);
                break;

            case 2: // 直播间
                // A null or empty param ends the click with no navigation and no toast.
                if (TextUtils.isEmpty(param)) {
                    return;
                }
                try {
                    // Parses param as a decimal room uid. A value such as "12a" throws
                    // NumberFormatException, which is printed, and the user stays on the page.
                    long roomUid = Long.valueOf(param);
                    AVRoomActivity.start(mContext, roomUid);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                CommonWebViewActivity.launch(mContext, param);
                break;

            case 4: // 装扮
                // Ignores param and opens the store for the uid that AuthModel reports as current.
                long uid = AuthModel.get().getCurrentUid();
                DecorationStoreActivity.launch(
                        mContext,
                        uid
                );
                break;

            case 5:
                // Router type 26 also records a sign-in click event before the jump is tried.
                if (item.getRouterType() == 26) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_FIND_SIGN_CLICK, "签到-发现页");
                }
                // A router type that JumpRouter cannot handle falls back to the toast.
                if (!JumpRouter.handleJump(mContext, item.getRouterType(), item.getRouterValue()))
                    ToastUtil.show(Tips.STAY_TUNED);
                return;

            // Any type outside 1 to 5, for example 0 or 6, shows the stay-tuned toast.
            default:
                ToastUtil.show(Tips.STAY_TUNED);
        }
    }
}
