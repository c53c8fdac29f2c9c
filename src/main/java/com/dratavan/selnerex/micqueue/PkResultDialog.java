/*
 * Shows the end-of-match result of a two-team PK from a RoomPkData: it finds which team the
 * current user is on, turns the match result into a win (1), loss (-1) or tie (0) for the team on
 * screen, and fills in that team's score, guardian and members. The toggle text flips the view to
 * the opposing team by swapping myTeam and negating result, and a second tap flips it back. The
 * fields myTeam, result and swapped hold this state between taps. onCreate must bind every view
 * before showResult runs, because showTeam and its helpers write straight into those views.
 */
package com.dratavan.selnerex.micqueue;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.ColorDividerDecoration;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> PK 结束弹框 </p>
 */
public class PkResultDialog extends ToastDialog {

    private TextView teamStatusText, teamLoseText;//队伍状态，我的队伍是否输了
    private TextView guardianNameText, guardianValueText;//守护者名称，守护积分
    private TextView scoreText;//队伍积分
    private RecyclerView memberList;//队员列表
    private LinearLayout memberLayout, scoreLayout;
    private LinearLayout tieLayout;//平局
    private TextView tieScoreText;//平局积分
    private TextView seeOtherTeamText;
    private LinearLayout guardianNameLayout, guardianValueLayout;//守护
    private ImageView bottomImage;
    private PkMemberAdapter memberAdapter;

    private RoomPkData pkData;//数据
    /**
     * This value always refers to the team held in myTeam, not to the user; swapTeams negates it
     * whenever myTeam changes side, so a flipped view of a lost match reads as a win for the other
     * team.
     */
    private int result = 0;//本队PK结果 1 胜利  -1 失败  与 0 平局
    private PKTeamInfo myTeam;//本队信息
    /**
     * When true, myTeam and result describe the opposing side of what showResult chose; a second
     * tap calls refresh, which flips them back.
     */
    private boolean swapped = false;//队伍已经调换，还原

    public PkResultDialog(@NonNull Context context, RoomPkData data) {
        // Window attributes are set here, before onCreate inflates the layout: full width, content
        // height, centered. Views are bound later in onCreate, so only the data is kept here.
        super(context, R.style.full_screen_dialog);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        this.pkData = data;
    }

    private void fillMembers(PKTeamInfo team) {
        // Rebuilds the whole row list from the team's members and replaces the adapter data, so
        // rows from the previously shown team never remain. memberAdapter is created in onCreate,
        // so this must not run earlier.
        List<PkResultMember> data = new ArrayList<>();
        for (PKTeamMember member: team.getTeamMembers()) {
            PkResultMember resultMember = new PkResultMember();
            resultMember.avatar = member.getAvatar();
            resultMember.nick = member.getNick();
            // The MVP is matched by string equality of the member uid against the team's mvp, so
            // each member's uid is expected to be non-null.
            resultMember.isMVP = member.getUid().equals(team.getMvp());
            data.add(resultMember);
        }
        memberAdapter.setNewData(data);
    }

    /**
     * <p> 切换红蓝阵营 </p>
     */
    private void swapTeams() {
        // Only team ids 1 and 2 are switched; any other id leaves myTeam as it is. If the other
        // team is missing from the data, findTeam returns null and myTeam becomes null.
        if (myTeam.getTeam() == 2) {
            myTeam = findTeam(1);
        } else if (myTeam.getTeam() == 1) {
            myTeam = findTeam(2);
        }

        // A tie (0) stays 0. Example: myTeam is team 2 with result -1; after the call, myTeam is
        // team 1 and result is 1.
        if (result == 1) {
            result = -1;
        } else if (result == -1) {
            result = 1;
        }
    }

    /**
     * <p> 刷新界面，还原调换的记录 </p>
     */
    private void refresh() {
        // swapTeams undoes itself when called a second time, so calling it again restores the team
        // and result that showResult picked.
        if (swapped) {
            //还原
            swapped = false;
            swapTeams();
        }

        showTeam(result, myTeam);
    }

    /**
     * <p> 点击查看阵营时，我和对方查看切换 </p>
     */
    private void flipView() {
        //调整阵营
        swapped = true;
        // The flag is set before swapping so the next tap on the toggle takes the refresh path.
        swapTeams();

        showTeam(result, myTeam);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside the dialog closes it, so no close button is needed for that.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_pk_result);

        memberLayout = findViewById(R.id.ll_pk_member);
        scoreLayout = findViewById(R.id.ll_score);
        bottomImage = findViewById(R.id.iv_result_bottom);
        ImageView topImage = findViewById(R.id.iv_result_top);

        memberList = findViewById(R.id.rv_list);
        scoreText = findViewById(R.id.tv_score);

        guardianNameLayout = findViewById(R.id.ll_guardian_name);
        guardianValueLayout = findViewById(R.id.ll_guardian_value);
        guardianNameText = findViewById(R.id.tv_guardian_name);
        guardianValueText = findViewById(R.id.tv_guardian_value);
        teamLoseText = findViewById(R.id.tv_team_lose);

        teamStatusText = findViewById(R.id.tv_team_status);
        seeOtherTeamText = findViewById(R.id.tv_see_other_team);//查看其他阵营

        tieLayout = findViewById(R.id.ll_result_tie);//平局
        tieScoreText = findViewById(R.id.tv_tie_score);//平局分数

        // The adapter starts with no rows; fillMembers supplies them each time a team is shown.
        memberAdapter = new PkMemberAdapter(null);
        memberList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Adds 10dp of spacing between avatars in the horizontal member row.
        memberList.addItemDecoration(new ColorDividerDecoration(0, DensityUtil.dp2px(getContext(), 10.0F), 0, true));
        memberList.setAdapter(memberAdapter);

        this.seeOtherTeamText.setOnClickListener(v -> {
            // myTeam stays null for a viewer who is on neither team when the match is a tie, so
            // the toggle then does nothing.
            if (myTeam == null) {
                return;
            }
            if (!swapped) {
                //切换队伍
                flipView();
            } else {
                //还原队伍
                refresh();
            }
        });

        // This runs last so every view field above is already bound.
        showResult();
    }

    private void showResult() {
        if (pkData == null) {
            return;
        }

        // The guardian rows are hidden but are still filled by showTeam; hiding them here is
        // enough to keep them off screen.
        if (pkData.getVoteMode() == 2) {
            //该模式下不显示守护相关信息
            guardianNameLayout.setVisibility(View.GONE);
            guardianValueLayout.setVisibility(View.GONE);
        }

        // This value is either 0 or the id of the winning team, so it can be compared directly
        // with team ids.
        int pkResult = pkData.getResult();//pk结果 0 平局； 2为红色队伍的ID，1为蓝色队伍的ID；
        //我队的信息
        int myTeamId = findTeamIdByUid(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));

        // A 0 from findTeamIdByUid means the user was not found in either team's member list.
        if (myTeamId == 0) {
            //用户不在PK队伍中
            if (pkResult == 0) {
                //平局
                result = 0;
                teamStatusText.setText(getContext().getString(R.string.evenly_matched));
                memberLayout.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.GONE);
                guardianNameLayout.setVisibility(View.GONE);
                guardianValueLayout.setVisibility(View.GONE);

                tieLayout.setVisibility(View.VISIBLE);
                // A tie means both teams have the same score, so the first team's score stands for
                // both; the teams list must hold at least one entry.
                tieScoreText.setText(pkData.getTeams().get(0).getScore() + "");
                updateResultImage();
            } else {
                // A viewer on neither team sees the winner first, as a win. Example: pkResult 2
                // gives myTeam = team 2 and result 1; the toggle then offers the blue team's
                // record.
                result = 1;
                myTeam = findTeam(pkResult);
                showTeam(result, myTeam);
            }
        } else {
            myTeam = findTeam(myTeamId);
            if (pkResult == 0) {
                //平局
                result = 0;
                teamStatusText.setText(getContext().getString(R.string.evenly_matched));
                // showTeam sets the score and status text again, replacing the values set here
                // with the team's score and team record label.
                scoreText.setText(myTeam.getScore() + "");
                guardianNameLayout.setVisibility(View.GONE);
                guardianValueLayout.setVisibility(View.GONE);

                teamLoseText.setVisibility(View.GONE);
                showTeam(result, myTeam);
            } else {
                // Example: the user is on team 1 and pkResult is 2, so result is -1 and the lose
                // text appears for team 1.
                result = myTeamId == pkResult ? 1 : -1;
                showTeam(result, myTeam);
            }
        }
    }

    /**
     * <p> 根据ID查找团队信息 </p>
     * @param teamId 团队ID，1为蓝队、2为红队
     * @return null 团队信息为空时、否则返回团队信息
     */
    private PKTeamInfo findTeam(int teamId) {
        // Returns the first team whose id matches, or null. Callers pass the result to showTeam,
        // which reads from it, so both team ids are expected to be in the data.
        if (pkData == null) {
            return null;
        }

        for (PKTeamInfo info: pkData.getTeams()) {
            if (teamId == info.getTeam()) {
                return info;
            }
        }
        return null;
    }

    private void updateResultImage() {
        // This reads the field result, not the parameter of showTeam; every call site passes the
        // field, so the two match. Any value other than 1, -1 or 0 leaves the image as it is.
        if (result == 1) {
            //本队胜利
            bottomImage.setImageResource(R.mipmap.pk_result_victory_bottom);
        } else if (result == -1) {
            //本队失败
            bottomImage.setImageResource(R.mipmap.pk_result_fail_bottom);
        } else if (result == 0) {
            //本队平局
            bottomImage.setImageResource(R.mipmap.pk_result_tie_bottom);
        }
    }

    /**
     * <p> 根据用户ID，查找队伍信息 </p>
     */
    private int findTeamIdByUid(String uid) {
        // Scans every team's members and returns the id of the first team that contains uid, or 0
        // if no team does. pkData must be non-null; showResult checks this before any path reaches
        // here.
        for (PKTeamInfo info: pkData.getTeams()) {
            List<PKTeamMember> teamMemberList = info.getTeamMembers();
            for (PKTeamMember member: teamMemberList) {
                if (member.getUid().equals(uid)) {
                    return info.getTeam();
                }
            }
        }
        return 0;
    }

    private void applyTeamColors(PKTeamInfo teamInfo) {
        // The team's own labels use its color, while the toggle uses the opposing color because
        // tapping it leads to the other team. Team ids other than 1 and 2 leave all colors
        // unchanged.
        if (teamInfo.getTeam() == 2) {
            //红队
            scoreText.setTextColor(getContext().getResources().getColor(R.color.color_FD4D72));
            guardianNameText.setTextColor(getContext().getResources().getColor(R.color.color_FD4D72));
            guardianValueText.setTextColor(getContext().getResources().getColor(R.color.color_FD4D72));
            teamStatusText.setTextColor(getContext().getResources().getColor(R.color.color_FD4D72));
            seeOtherTeamText.setTextColor(getContext().getResources().getColor(R.color.color_59B9FB));
        } else if (teamInfo.getTeam() == 1) {
            //蓝队
            scoreText.setTextColor(getContext().getResources().getColor(R.color.color_59B9FB));
            guardianNameText.setTextColor(getContext().getResources().getColor(R.color.color_59B9FB));
            guardianValueText.setTextColor(getContext().getResources().getColor(R.color.color_59B9FB));
            teamStatusText.setTextColor(getContext().getResources().getColor(R.color.color_59B9FB));
            seeOtherTeamText.setTextColor(getContext().getResources().getColor(R.color.color_FD4D72));
        }
    }

    /**
     * <p> 显示一个队伍 </p>
     * @param result 结果
     * @param teamInfo 我的队伍、当前显示的队伍
     */
    private void showTeam(int result, PKTeamInfo teamInfo) {

        // The lose text is hidden on every call and shown again only for the user's own losing
        // team, so it never carries over after a flip.
        teamLoseText.setVisibility(View.GONE);
        updateResultImage();
        fillMembers(teamInfo);
        //更换文字颜色
        applyTeamColors(teamInfo);

        scoreText.setText(String.valueOf(teamInfo.getScore()));
        // A missing protector, or one with uid 0, counts as an empty guardian slot and shows the
        // "no" label with a score of "0".
        if (teamInfo.getProtector() == null || teamInfo.getProtector().getUid() == 0) {
            //虚位以待
            guardianNameText.setText(getContext().getString(R.string.no));
            guardianValueText.setText("0");
        } else {
            guardianNameText.setText(teamInfo.getProtector().getNick());
            guardianValueText.setText(String.valueOf(teamInfo.getProtecScore()));
        }

        // Membership is looked up again on each call, so the labels below depend on who is
        // viewing, not on swapped.
        int myTeamId = findTeamIdByUid(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
        if (teamInfo.getTeam() == 2) {
            //红色战队
            teamStatusText.setText(getContext().getString(R.string.red_team_record));
            // The labels depend on the viewer. A viewer on neither team is offered the other
            // color's record. A member viewing their own team sees "you won" on a win or the lose
            // text on a loss, and is offered the opponent's record. A member viewing the other
            // team is offered their own. On a tie, neither win nor lose text appears, so the
            // status stays as the team record label.
            if (myTeamId == 0) {
                //显示查看蓝队记录
                seeOtherTeamText.setText(getContext().getString(R.string.view_the_blue_team_record));
            } else if (myTeamId == teamInfo.getTeam()) {
                //查看本队记录
                if (result == 1) {
                    teamStatusText.setText(getContext().getString(R.string.you_won));
                } else if (result == -1) {
                    teamLoseText.setVisibility(View.VISIBLE);
                }
                seeOtherTeamText.setText(getContext().getString(R.string.view_the_opponents_record));
            } else {
                //查看我的队伍记录
                seeOtherTeamText.setText(getContext().getString(R.string.view_my_record));
            }

        } else if (teamInfo.getTeam() == 1) {
            //蓝色战队
            teamStatusText.setText(getContext().getString(R.string.blue_team_record));
            if (myTeamId == 0) {
                //显示查看红队记录
                seeOtherTeamText.setText(getContext().getString(R.string.view_the_red_team_record));
            } else if (myTeamId == teamInfo.getTeam()) {
                //查看本队记录
                if (result == 1) {
                    teamStatusText.setText(getContext().getString(R.string.you_won));
                } else if (result == -1) {
                    teamLoseText.setVisibility(View.VISIBLE);
                }
                seeOtherTeamText.setText(getContext().getString(R.string.view_the_opponents_record));
            } else {
                //查看我的队伍记录
                seeOtherTeamText.setText(getContext().getString(R.string.view_my_record));
            }
        } else {
            // For an unknown team id the toggle is hidden, and no code in this class makes it
            // visible again.
            teamStatusText.setText(getContext().getString(R.string.unknown_team_record));
            seeOtherTeamText.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one row of the member list: the avatar, nick and MVP flag copied from a team member.
     */
    class PkResultMember {
        String avatar;
        String nick;
        boolean isMVP;

        public PkResultMember() {

        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public boolean isMVP() {
            return isMVP;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof PkResultMember)) {
                return false;
            }

            PkResultMember o1 = (PkResultMember) o;
            // canEqual lets a subclass refuse equality with this base class, so that equals stays
            // symmetric in both directions.
            if (!o1.canEqual(this)) {
                return false;
            }

            String this$avatar = getAvatar();
            String that$avatar = o1.getAvatar();
            if (this$avatar == null ? that$avatar != null : !this$avatar.equals(that$avatar)) {
                return false;
            }

            String this$nick = getNick();
            String that$nick = o1.getNick();
            if (this$nick == null ? that$nick != null : !this$nick.equals(that$nick)) {
                return false;
            }

            return isMVP() == o1.isMVP();
        }

        protected boolean canEqual(Object other) {
            return other instanceof PkResultMember;
        }

        @Override
        public int hashCode() {
            // This hash combines avatar, nick and the MVP flag with multiplier 59, using 43 for a
            // null string and 79 or 97 for the flag. Example: both strings null and not MVP gives
            // ((1*59+43)*59+43)*59+97 = 357696.
            int result = 1;

            String avatar = getAvatar();
            result = result * 59 + (avatar == null ? 43 : avatar.hashCode());

            String nick = getNick();
            result = result * 59 + (nick == null ? 43 : nick.hashCode());

            result = result * 59 + (isMVP() ? 79: 97);
            return result;
        }

        public String toString() {
            return "PKResultDialog.PkResultMember(" +
                    "avatar=" + getAvatar() +
                    ", nick=" + getNick() +
                    ", isMVP=" + isMVP() +
                    ')';
        }
    }

    /**
     * Binds PkResultMember rows to the item_pk_result_member_rv layout, one avatar per member.
     */
    class PkMemberAdapter extends BaseQuickAdapter<PkResultMember, BaseViewHolder> {

        public PkMemberAdapter(List<PkResultMember> list) {
            super(R.layout.item_pk_result_member_rv, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, PkResultMember item) {
            // The avatar id is taken from com.dratavan.allo.R while the layout id comes from this
            // module's R; both must name the same view in item_pk_result_member_rv.
            CircleImageView image = helper.getView(com.dratavan.allo.R.id.civ_avatar);
            // The default avatar is shown as a placeholder while the image loads.
            GlideApp.with(image).load(item.getAvatar()).placeholder(R.drawable.default_avatar).dontAnimate().into(image);

            // Rows are recycled, so the MVP mark is set for every item, true or false; otherwise a
            // reused row could keep a stale mark.
            helper.setVisible(R.id.iv_mvp_mark, item.isMVP());
        }
    }
}
