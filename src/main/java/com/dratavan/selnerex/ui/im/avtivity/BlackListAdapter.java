/*
 * Shows the current user's blocked users in a RecyclerView, one row each with avatar, nickname, ID
 * and a remove button. setNewData swaps in a list and redraws every row. Tapping remove opens an
 * OK/Cancel dialog. On OK, BlackListManager is asked to unblock that user; on success the user is
 * taken out of the list held here and the row is animated away, then a toast reports the outcome
 * either way. The adapter and its view holders share one list, and the holders change it directly.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setNewData is called, and getItemCount then reports 0. The caller's list object
     * itself is kept, so removals made by the holders also change that list.
     */
    private List<UserInfo> users;
    /**
     * Only its context is used, to bind the unblock request.
     */
    private RecyclerView recyclerView;

    BlackListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates BlackUserViewHolder, so every holder passes this
        // check.
        if (holder instanceof BlackUserViewHolder) {
            ((BlackUserViewHolder) holder).bind(users.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new BlackUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_black_list_manage2, parent, false));
    }

    public void setNewData(List<UserInfo> users) {
        this.users = users;
        // Redraws all rows with no per-item animation; passing null empties the list shown.
        notifyDataSetChanged();
    }


    class BlackUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The user bound most recently; bind resets it each time a recycled row is reused, so the
         * dialog always acts on the row's current user.
         */
        private UserInfo user;

        private ImageView avatarView;
        private TextView nameView;
        private TextView idView;
        private TextView removeView;

        BlackUserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(com.dratavan.allo.R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            idView = itemView.findViewById(R.id.tv_id);
            removeView = itemView.findViewById(R.id.tv_remove);
            // Only the remove view has this listener, so onClick only sees that id.
            removeView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_remove:
                    // A null or empty list means there is nothing to remove, so the tap is
                    // ignored.
                    if (CollectionUtils2.isEmpty(users)) {
                        return;
                    }
                    showRemoveDialog(user, getAdapterPosition());
                    break;
            }
        }

        /**
         * The row shows the avatar, the nick and "ID:" followed by selnerexNo.
         */
        void bind(UserInfo user) {
            this.user = user;
            ImageLoadUtils.loadAvatar(itemView.getContext(), user.getAvatar(), avatarView, true);
            nameView.setText(user.getNick());
            idView.setText("ID:" + this.user.getSelnerexNo());
        }

        /**
         * adapterPosition is taken when the button is tapped; the row to animate is looked up
         * again by user after the request completes.
         */
        private void showRemoveDialog(UserInfo user, int adapterPosition) {
            DialogManager dialogManager = new DialogManager(nameView.getContext());
            dialogManager.showOkCancelDialog(nameView.getContext().getString(R.string.unblock_room_desc), true, new DialogManager.OkListener() {
                @Override
                public void onOk() {
                    // unblockUser updates the manager's cached blacklist but, unlike
                    // removeFromBlackList, does not notify the NIM contact observers.
                    BlackListManager.getInstance().unblockUser(String.valueOf(user.getUid()))
                            .compose(RxHelper.bindContext(recyclerView.getContext()))
                            .subscribe((aBoolean, throwable) -> {
                                // The user's current position is used for both the removal and
                                // the animation, so both point at the same row.
                                boolean success = throwable == null && Boolean.TRUE.equals(aBoolean);
                                // Example: with users [A, B, C], unblocking B succeeds, so index
                                // is 1, B is removed and row 1 animates out. If B is already gone,
                                // index is -1 and the list stays unchanged.
                                int index = success ? users.indexOf(user) : -1;
                                if (index >= 0) {
                                    users.remove(index);
                                    notifyItemRemoved(index);
                                }
                                // The toast is shown even when the user was not found in the list.
                                ToastUtils.show(success ? nameView.getContext().getString(R.string.remove_from_blacklist_success) : nameView.getContext().getString(R.string.remove_from_blacklist_failure));
                            });

                }
            });
        }

    }

}
