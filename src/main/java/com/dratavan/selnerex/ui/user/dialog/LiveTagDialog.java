/*
 * Lets the user pick one live tag from a horizontal list and then apply or delete it through the
 * user model. The first tag whose hasUse is 1 starts preselected. Both that initial pass and item
 * taps write the same pair of state: selectedLiveId in the dialog and selectedPosition in the
 * adapter, which draws the check image. The two buttons send selectedLiveId to useOrDelete with 1
 * for delete or 2 for use, then refresh the cached user info and show a toast.
 */
package com.dratavan.selnerex.ui.user.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.treasurebox.BindingDialog;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.ItemLiveTagDialogBinding;
import com.dratavan.selnerex.databinding.DialogLiveTagBinding;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.List;

@BindLayout(R.layout.dialog_live_tag)
public class LiveTagDialog extends BindingDialog<DialogLiveTagBinding> implements View.OnClickListener {
    private final List<LiveTagInfo.LiveSkillVoListBean> tags;
    /**
     * Zero until a tag is preselected or tapped; the actions send whatever value it holds at click
     * time.
     */
    private long selectedLiveId;

    public LiveTagDialog(Context context, List<LiveTagInfo.LiveSkillVoListBean> liveSkillVoList) {
        super(context);
        this.tags = liveSkillVoList;
    }

    @Override
    protected void initViews() {
        binding.setClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        LiveTagAdapter adapter = new LiveTagAdapter(R.layout.item_live_tag_dialog, 3);
        // Tapping a row moves the selection, and notifyDataSetChanged rebinds every row so the old
        // mark hides and the new one shows.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selectedLiveId = adapter.getItem(position).getLiveId();
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        });
        // Only the first tag marked in use is preselected because of the break; for hasUse values
        // 0, 1, 1 position 1 is marked and its liveId stored.
        for (int i = 0; i < tags.size(); i++) {
            LiveTagInfo.LiveSkillVoListBean bean = tags.get(i);
            if (bean.getHasUse() == 1) {
                selectedLiveId = bean.getLiveId();
                adapter.setSelectedPosition(i);
                break;
            }
        }

        // The position is set before the data arrives, so the first binding pass already shows the
        // mark.
        binding.recyclerView.setAdapter(adapter);

        adapter.setNewData(tags);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // The tag dialog closes first and the delete goes through a separate confirmation
                // dialog from the host, which must therefore be a BaseActivity.
                dismissSafely();
                ((BaseActivity) context).getDialogManager().showOkCancelDialog("删除的标签需重新认证", true, new DialogManager.ConfirmDialogListener() {
                    @Override
                    public void onOk() {
                        // Action code 1 deletes the selected tag; on success the cached user info
                        // is refreshed with its result ignored, then a toast confirms, and any
                        // error shows the throwable's message.
                        ModelHelper.getModel(IUserModel.class).useOrDelete(selectedLiveId, 1)
                                .subscribe(s -> {
                                    ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe();
                                    ToastUtils.show(getContext().getString(R.string.del_success));
                                }, throwable -> ToastUtils.show(throwable.getMessage()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_used:
                // Action code 2 applies the tag without confirmation; unlike delete, the dialog
                // closes only after success, so on error it stays open with the message shown.
                ModelHelper.getModel(IUserModel.class).useOrDelete(selectedLiveId, 2)
                        .subscribe(s -> {
                            ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe();
                            ToastUtils.show(getContext().getString(R.string.use_success));
                            dismissSafely();
                        }, throwable -> ToastUtils.show(throwable.getMessage()));
                break;
        }
    }

    private static class LiveTagAdapter extends BaseAdapter<LiveTagInfo.LiveSkillVoListBean> {

        private int selectedPosition = -1;

        public LiveTagAdapter(int resId, int variabled) {
            super(resId, variabled);
        }

        @Override
        protected void convert(BindingViewHolder helper, LiveTagInfo.LiveSkillVoListBean item) {
            super.convert(helper, item);
            ItemLiveTagDialogBinding binding = (ItemLiveTagDialogBinding) helper.getBinding();
            // The row's current adapter position is compared with the stored one; the initial -1
            // matches no row, so no mark appears until a selection is set.
            if (selectedPosition == helper.getAdapterPosition()) {
                binding.tagImage.setVisibility(View.VISIBLE);
            } else {
                binding.tagImage.setVisibility(View.GONE);
            }
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }
}
