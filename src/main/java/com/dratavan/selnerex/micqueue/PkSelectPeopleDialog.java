/*
 * Lets the user pick up to four mic-seat occupants for one PK team. onCreate builds a nine-cell
 * grid, one cell per mic position, with cell 0 spanning a whole row. loadMicMembers fills the
 * cells from the room's mic queue and preselects people already in this team. People in another
 * team are shown but cannot be tapped. Tapping toggles a cell's selection, and OK closes the
 * dialog and gives the whole cell list to the OnSelectListener.
 */
package com.dratavan.selnerex.micqueue;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PkSelectPeopleDialog extends ToastDialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView okButton;

    /**
     * One entry per mic position 0–8, indexed by position. The adapter shows this same list, so
     * flags changed here are what convert draws.
     */
    List<SelectItem> items = new ArrayList<>();
    SelectAdapter adapter;

    private OnSelectListener listener;
    /**
     * The team being edited. The constructor always overwrites the -1 default, so -1 here does not
     * mean "any team" as it does in isUidInTeam.
     */
    private int teamId = -1;
    private List<PKMemberInfo> pkMembers = new ArrayList<>();

    public PkSelectPeopleDialog(Context context, int teamId, List<PKMemberInfo> pkMembers) {
        super(context, R.style.easy_dialog_style);
        this.teamId = teamId;
        // Must be non-null, since isUidInTeam iterates it for every occupied seat.
        this.pkMembers = pkMembers;
    }

    /**
     * Counts every selected cell, including those preselected from the team, and allows more while
     * fewer than 4 are selected. With 4 selected, tapping an unselected cell is refused, but
     * tapping a selected one still deselects it.
     */
    private boolean canSelectMore() {
        int selectedCount = 0;
        for (SelectItem item : items) {
            if (item.selected) {
                selectedCount++;
            }
        }
        return selectedCount < 4;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == okButton.getId()) {
            dismiss();
            if (listener != null) {
                // Passes the adapter's full list: empty seats, unselected cells and other-team
                // cells included. The listener must filter on selected.
                listener.onSelected(adapter.getData());
            }
        }
    }

    /**
     * 选择麦上成员
     */
    public class SelectItem {
        public String uid;
        public String avatarUrl;
        public String nick;
        public int gender;
        /**
         * Set when the seat's user is in some PK team other than teamId. Such cells show no mark
         * and ignore taps.
         */
        public boolean isInOtherTeam = false;
        public boolean selected = false;
    }

    class SelectAdapter extends BaseQuickAdapter<SelectItem, BaseViewHolder> {

        private Context context;

        public SelectAdapter(Context context, List<SelectItem> items) {
            super(R.layout.item_pk_select_people_rv, items);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectItem item) {
            CircleImageView avatar = helper.getView(com.dratavan.allo.R.id.civ_avatar);
            TextView selectMark = helper.getView(R.id.tv_select_mark);
            TextView nick = helper.getView(R.id.tv_name);

            // An empty seat shows a placeholder with its position number, for example "3 "
            // followed by the seat label for position 3. Its click listener is removed because the
            // view holder may be reused from an occupied cell.
            if (TextUtils.isEmpty(item.uid)) {
                avatar.setImageResource(R.mipmap.bg_pk_select_people_seat);
                nick.setText(helper.getAdapterPosition() + " " + BasicConfig.INSTANCE.getAppContext().getString(R.string.seat));
                selectMark.setVisibility(View.GONE);
                helper.itemView.setOnClickListener(null);
            } else {
                GlideApp.with(context)
                        .load(item.avatarUrl)
                        .dontAnimate()
                        .placeholder(R.drawable.default_avatar)
                        .into(avatar);
                nick.setText(item.nick);
                if (!item.isInOtherTeam) {
                    selectMark.setVisibility(View.VISIBLE);
                    selectMark.setSelected(item.selected);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The limit applies only when selecting, so deselecting always works.
                            if (!item.selected && !canSelectMore()) {
                                getOuter().showToast(mContext.getString(R.string.number_upper_limit_team));
                                return;
                            }
                            // Uses the holder's current position at click time rather than the
                            // bound item, so the cell toggled is the one now at that position.
                            items.get(helper.getAdapterPosition()).selected = !items.get(helper.getAdapterPosition()).selected;
                            notifyItemChanged(helper.getAdapterPosition());
                        }
                    });
                } else {
                    selectMark.setVisibility(View.GONE);
                    selectMark.setSelected(false);
                    helper.itemView.setOnClickListener(null);
                }
            }
        }

        final PkSelectPeopleDialog getOuter() {
            return PkSelectPeopleDialog.this;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_pk_select_people);

        recyclerView = findViewById(R.id.rv_list);
        // With four columns, cell 0 takes a full row and the other eight fill two rows of four.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtil.dip2px(getContext(), 8.0F);
                outRect.bottom = DensityUtil.dip2px(getContext(), 8.0F);
            }
        });

        for (int i = 0; i < 9; i++) {
            items.add(new SelectItem());
        }
        adapter = new SelectAdapter(getContext(), items);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                if (i == 0) {
                    return 4;
                }
                return 1;
            }
        });
        recyclerView.setAdapter(adapter);

        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

        loadMicMembers();
    }

    private void loadMicMembers() {
        Map<Integer, RoomMicroInfo> micQueue = AvRoomDataManager.get().getMicQueueInfo();
        List<Integer> mics = new ArrayList<>(micQueue.keySet());
        Collections.sort(mics);

        for (Integer mic : mics) {
            RoomMicroInfo info = micQueue.get(mic);
            if (info == null || info.isEmptySeat()) {
                continue;
            }

            UserInfo userInfo = info.getChatroomMember().getUserInfo();
            // Mic positions must lie in 0–8 to index the nine cells; any other key would throw
            // IndexOutOfBoundsException.
            SelectItem item = items.get(mic);
            item.avatarUrl = userInfo.getAvatar();
            item.nick = userInfo.getNick();
            item.uid = String.valueOf(userInfo.getUid());
            item.gender = userInfo.getGender();
            item.selected = false;
            item.isInOtherTeam = false;
            // People already in this team start out selected.
            if (isUidInTeam(teamId, String.valueOf(userInfo.getUid()))) {
                item.selected = true;
            }

            // In any team but not this one means another team, so the cell is locked.
            if (isUidInTeam(-1, String.valueOf(userInfo.getUid())) && !isUidInTeam(teamId, String.valueOf(userInfo.getUid()))) {
                item.isInOtherTeam = true;
            }

            items.set(mic, item);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * A teamId of -1 matches a member of any team; any other value matches only members with that
     * team id. Uids are compared as strings.
     */
    private boolean isUidInTeam(int teamId, String uid) {
        for (PKMemberInfo info : pkMembers) {
            if (teamId == -1) {
                if (String.valueOf(info.getUserInfo().getUid()).equals(uid)) {
                    return true;
                }
            } else {
                if (info.getTeamId() != teamId) {
                    continue;
                }
                if (String.valueOf(info.getUserInfo().getUid()).equals(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelected(List<SelectItem> items);
    }
}
