/*
 * Lets the user tick members in a paged list, then either invites them to a group chat (mode 1) or
 * returns them to the caller. In mode 1 the list comes from HTeamModel for teamChatId, and the OK
 * action posts the chosen uids as one comma-separated string. Otherwise the list shows all members
 * of the current hall, and the ticked items go back as the activity result. selectedMembers
 * carries ticks across page loads: getSingle marks each loaded member from it, and the row toggle
 * keeps it in sync.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.base.list.BaseViewHolder;
import com.dratavan.selnerex.base.list.CommonAdapter;
import com.dratavan.selnerex.base.list.IRecyclerListener;
import com.dratavan.selnerex.base.list.LineColorDecoration;
import com.dratavan.selnerex.base.list.RefreshRecyclerView;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.team.adapter.TeamMemberAdapter;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择群成员界面
 */
public class SelectTeamMemberActivity extends BaseActivity implements IRecyclerListener<MemberInfo, BaseViewHolder> {

    @BindView(R.id.tv_has_select_num)
    TextView tvHasSelectNum;
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    // data
    private long teamChatId;
    /**
     * Read from the "type" extra. 1 means invite; any other value, including the default 0, means
     * select and return.
     */
    private int mode;
    private TeamMemberAdapter memberAdapter;
    /**
     * Keyed by uid, so duplicate members in the incoming list collapse to the last one. Seeded
     * in onCreate and updated on each toggle; getSingle reads it to mark loaded members.
     */
    private Map<Long, MemberInfo> selectedMembers = new ArrayMap<>();

    /****************************** Launch ****************************/

    /**
     * @param type    选择页面类型，1 为邀请群成员，其余为选择大厅成员
     */
    public static void start(Context context, int type, long teamChatId) {
        // This launcher does not add "extra_selected_members", so screens opened through it start
        // with no preselection.
        Intent starter = new Intent(context, SelectTeamMemberActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("extra_chat_id", teamChatId);
        context.startActivity(starter);
    }

    /****************************** Lifecycle ****************************/

    /**
     * 初始化方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_member);
        ButterKnife.bind(this);

        // teamChatId defaults to 0 when the extra is absent.
        mode = getIntent().getIntExtra("type", 0);
        teamChatId = getIntent().getLongExtra("extra_chat_id", 0);

        // Preselection is read from "extra_selected_members", the same key this screen writes into
        // its result, so a caller can feed a previous result back in.
        List<MemberInfo> selects = (ArrayList<MemberInfo>) getIntent().getSerializableExtra("extra_selected_members");
        if (selects == null) {
            selects = new ArrayList<>();
        }
        for (MemberInfo select : selects) {
            selectedMembers.put(select.getUid(), select);
        }

        if (mode == 1) {
            initTitleBar(R.string.lu_invite_group_member);
        } else {
            initTitleBar(R.string.lu_select_group_member);
        }

        refreshRecyclerView.addItemDecoration(new LineColorDecoration(this, R.color.line_color, 15, 15));
        // Each getSingle call asks for 50 members.
        refreshRecyclerView.setPageSize(50);
        // This activity supplies the list's adapter, layout manager and page loader through
        // createAdapter, createLayoutManager and getSingle.
        refreshRecyclerView.setRecyclerListener(this, this);

        titleBar.setActionTextColor(getResources().getColor(R.color.appColor));
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.ok)) {
            @Override
            public void performAction(View view) {

                // The adapter exists only after the list has called createAdapter; until then,
                // pressing OK does nothing.
                if (memberAdapter == null) {
                    return;
                }

                // 获取所有勾选
                ArrayList<MemberInfo> list = new ArrayList<>();
                // Only loaded rows are scanned, so the result holds ticked members from pages
                // already fetched.
                for (MemberInfo info : memberAdapter.getData()) {
                    if (info.isSelect()) {
                        list.add(info);
                    }
                }
                // 判断是否有勾选
                if (list.size() == 0) {
                    toast(R.string.select_least_member);
                    return;
                }

                if (mode == 1) {
                    StringBuilder invites = new StringBuilder();
                    // Joins the uids with commas and no trailing separator: uids 101, 205 and 330
                    // give "101,205,330".
                    for (int i = 0; i < list.size(); i++) {
                        invites.append(list.get(i).getUid());
                        if (i < list.size() - 1) {
                            invites.append(",");
                        }
                    }
                    // The dialog is dismissed in doFinally, so it closes on success, on error or
                    // when the request is disposed.
                    getDialogManager().showProgressDialog(context);
                    HTeamModel.get().invateHteamMember(teamChatId, invites.toString())
                            .compose(bindToLifecycle())
                            .doFinally(() -> {
                                getDialogManager().dismissDialog();
                            })
                            .subscribe(new BeanObserver<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // On success the server's message is shown and the screen
                                    // closes; an error only shows a toast and keeps the screen
                                    // open.
                                    handleSuccess(s);
                                }

                                @Override
                                public void onErrorMsg(String msg) {
                                    toast(msg);
                                }

                                public void handleSuccess(String s) {
                                    toast(s);
                                    finish();
                                }
                            });
                } else {
                    Intent intent = new Intent();
                    // The ArrayList goes back as a Serializable extra under the key that onCreate
                    // reads.
                    intent.putExtra("extra_selected_members", list);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Starts at the number of preselected members.
        updateSelectedCount(selectedMembers.size());
    }


    @Override
    public CommonAdapter<MemberInfo, BaseViewHolder> createAdapter(Context context) {
        // Ticking responds only to taps on the iv_select child, not to taps on the whole row.
        memberAdapter = new TeamMemberAdapter(R.layout.list_item_common_group_member);
        memberAdapter.addChildClickIds(R.id.iv_select)
                .setOnItemChildClickListener((helper, view, infos, position) -> {
                    // 反转点击事件
                    infos.setSelect(!infos.isSelect());
                    // The map is updated by uid, so the tick survives when this member's page is
                    // loaded again.
                    if (infos.isSelect()) {
                        selectedMembers.put(infos.getUid(), infos);
                    } else {
                        selectedMembers.remove(infos.getUid());
                    }
                    ((ImageView) helper.getView(R.id.iv_select)).setImageResource(
                            infos.isSelect() ? R.drawable.ic_hall_member_checked : R.drawable.ic_hall_member_unchecked);

                    // 更新勾选人数
                    int selectCount = 0;
                    // The count is recomputed from the loaded rows on every toggle; three loaded
                    // rows with two ticked show 2.
                    for (MemberInfo data : memberAdapter.getData()) {
                        if (data.isSelect()) {
                            selectCount++;
                        }
                    }
                    updateSelectedCount(selectCount);
                });
        return memberAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public Single<List<MemberInfo>> getSingle(int page, int pageSize) {
        Single<ListMemberInfo> single;
        if (mode == 1) {
            // Mode 1 fetches through getHallMemberButChat for teamChatId; other modes fetch every
            // member of HallManager's current hall.
            single = HTeamModel.get().getHallMemberButChat(teamChatId, page, pageSize);
        } else {
            //选择大厅所有成员
            single = HallModel.get().getAllMembers(HallManager.get().getHallId(), page, pageSize);
        }
        return single.flatMap(listMemberInfo -> {
            List<MemberInfo> memberInfoList = listMemberInfo.getMembers();
            // A null member list becomes an empty page rather than an error.
            if (memberInfoList == null) {
                memberInfoList = new ArrayList<>();
            }
            // Each member's select flag is overwritten from the map, so whatever flag the incoming
            // bean carried is discarded.
            for (MemberInfo selectedInfo : memberInfoList) {
                // 如果Map里包含，则为选择
                selectedInfo.setSelect(selectedMembers.containsKey(selectedInfo.getUid()));
            }
            return Single.just(memberInfoList);
        });
    }

    /**
     * 更新勾选数
     */
    private void updateSelectedCount(int selectCount) {
        // lu_has_select_num is formatted with the count as its single argument.
        tvHasSelectNum.setText(getResources().getString(R.string.lu_has_select_num, selectCount));
    }
}
