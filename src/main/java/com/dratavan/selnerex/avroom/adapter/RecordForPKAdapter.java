/*
 * Binds each PK match record into a list row showing the vote mode, start time, both teams'
 * scores, up to four member nicknames per team and the match result. convert picks the red and
 * blue teams out of the record's team list through findTeam. It fills each team's four name slots
 * in order, then recolors the two member panels and sets the result labels and backgrounds from
 * the record's result code. One date format instance is shared by all rows of an adapter.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamMember;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordForPKAdapter extends BaseQuickAdapter<PKRecordInfo, BaseViewHolder> {
    private Context context;
    /**
     * Renders the start time as the date on one line and the clock time on the next, using the
     * default locale and time zone; getBeginTime is taken as epoch milliseconds by new Date.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");

    /**
     * The context is kept for string and color lookups, and the record list becomes the base
     * adapter's data.
     */
    public RecordForPKAdapter(Context context, List<PKRecordInfo> pkRecordInfos) {
        super(R.layout.item_record_for_pk, pkRecordInfos);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PKRecordInfo item) {
        // Vote mode 1 and 2 each pick their own label; any other mode sets no text on tv_pk_type.
        if (item.getVoteMode() == 1) {
            helper.setText(R.id.tv_pk_type, context.getResources().getString(R.string.vote_type_gift_value));
        } else if (item.getVoteMode() == 2) {
            helper.setText(R.id.tv_pk_type, context.getResources().getString(R.string.vote_type_gift_member));
        }
        helper.setText(com.dratavan.allo.R.id.tv_time, dateFormat.format(new Date(item.getBeginTime())));

        LinearLayout llRedTeamMembers = helper.getView(R.id.ll_red_team_members);
        LinearLayout llBlueTeamMembers = helper.getView(R.id.ll_blue_team_members);
        TextView tvRedTeamScore = helper.getView(R.id.tv_red_team_score);
        TextView tvRedTeamResult = helper.getView(R.id.tv_red_team_result);
        TextView tvBlueTeamScore = helper.getView(R.id.tv_blue_team_score);
        TextView tvBlueTeamResult = helper.getView(R.id.tv_blue_team_result);

        // Both casts need the member layouts' backgrounds to be GradientDrawables; the result
        // recolors them below, each row its own (mutated) copy.
        GradientDrawable redTeamBtgForPKViewDrawable = (GradientDrawable) llRedTeamMembers.getBackground().mutate();
        GradientDrawable blueTeamBtgForPKViewDrawable = (GradientDrawable) llBlueTeamMembers.getBackground().mutate();

        // The red variables cross the _2 and _3 ids, and the list below adds them crossed back, so
        // redTeamMember ends up in id order 1, 2, 3, 4; the blue views follow the same pattern.
        TextView tvRedTeamMember1 = helper.getView(R.id.tv_red_team_member_1);
        TextView tvRedTeamMember2 = helper.getView(R.id.tv_red_team_member_3);
        TextView tvRedTeamMember3 = helper.getView(R.id.tv_red_team_member_2);
        TextView tvRedTeamMember4 = helper.getView(R.id.tv_red_team_member_4);

        TextView tvBlueTeamMember1 = helper.getView(R.id.tv_blue_team_member_1);
        TextView tvBlueTeamMember2 = helper.getView(R.id.tv_blue_team_member_3);
        TextView tvBlueTeamMember3 = helper.getView(R.id.tv_blue_team_member_2);
        TextView tvBlueTeamMember4 = helper.getView(R.id.tv_blue_team_member_4);

        List<TextView> redTeamMember = new ArrayList<>();
        redTeamMember.add(tvRedTeamMember1);
        redTeamMember.add(tvRedTeamMember3);
        redTeamMember.add(tvRedTeamMember2);
        redTeamMember.add(tvRedTeamMember4);
        List<TextView> blueTeamMember = new ArrayList<>();
        blueTeamMember.add(tvBlueTeamMember1);
        blueTeamMember.add(tvBlueTeamMember3);
        blueTeamMember.add(tvBlueTeamMember2);
        blueTeamMember.add(tvBlueTeamMember4);

        // 队伍类型：2 红队，1 蓝队
        PKTeamInfo redTeam = findTeam(2, item.getTeams());
        PKTeamInfo blueTeam = findTeam(1, item.getTeams());

        if (redTeam != null) {
            tvRedTeamScore.setText(ScoreFormatUtils.formatScore(redTeam.getScore()));
            // Member i fills slot i and slots past the team's size are hidden, e.g. a team of 3
            // shows slots 1 to 3 and hides slot 4, while members beyond the fourth are never
            // shown. getTeamMembers must not return null here.
            for (int i = 0; i < redTeamMember.size(); i++) {
                if (i < redTeam.getTeamMembers().size()) {
                    PKTeamMember member = redTeam.getTeamMembers().get(i);
                    redTeamMember.get(i).setVisibility(View.VISIBLE);
                    redTeamMember.get(i).setText(member.getNick());
                } else {
                    redTeamMember.get(i).setVisibility(View.GONE);
                }
            }
        }

        if (blueTeam != null) {
            tvBlueTeamScore.setText(ScoreFormatUtils.formatScore(blueTeam.getScore()));
            for (int i = 0; i < blueTeamMember.size(); i++) {
                if (i < blueTeam.getTeamMembers().size()) {
                    PKTeamMember member = blueTeam.getTeamMembers().get(i);
                    blueTeamMember.get(i).setVisibility(View.VISIBLE);
                    blueTeamMember.get(i).setText(member.getNick());
                } else {
                    blueTeamMember.get(i).setVisibility(View.GONE);
                }
            }
        }

        // Result 2 colors the red panel and marks red as winner, 1 does the same for blue, 0 greys
        // both and labels each a draw, and any other value greys both with the failed label on
        // each side.
        if (2 == item.getResult()) {
            redTeamBtgForPKViewDrawable.setColor(context.getResources().getColor(R.color.color_FD4D72));
            blueTeamBtgForPKViewDrawable.setColor(context.getResources().getColor(R.color.color_CCCCCC));
            tvRedTeamResult.setText(mContext.getString(R.string.victory));
            tvRedTeamResult.setBackgroundResource(R.drawable.bg_pk_record_red_team);
            tvBlueTeamResult.setText(mContext.getString(R.string.failed));
            tvBlueTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
        } else if (1 == item.getResult()) {
            redTeamBtgForPKViewDrawable.setColor(context.getResources().getColor(R.color.color_CCCCCC));
            blueTeamBtgForPKViewDrawable.setColor(context.getResources().getColor(R.color.color_3B74FE));
            tvRedTeamResult.setText(mContext.getString(R.string.failed));
            tvRedTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
            tvBlueTeamResult.setText(mContext.getString(R.string.victory));
            tvBlueTeamResult.setBackgroundResource(R.drawable.bg_pk_record_blue_team);
        } else if (0 == item.getResult()) {
            redTeamBtgForPKViewDrawable.setColor(context.getResources().getColor(R.color.color_CCCCCC));
            blueTeamBtgForPKViewDrawable.setColor(context.getResources().getColor(R.color.color_CCCCCC));
            tvRedTeamResult.setText(mContext.getString(R.string.draw));
            tvRedTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
            tvBlueTeamResult.setText(mContext.getString(R.string.draw));
            tvBlueTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
        } else {
            redTeamBtgForPKViewDrawable.setColor(context.getResources().getColor(R.color.color_CCCCCC));
            blueTeamBtgForPKViewDrawable.setColor(context.getResources().getColor(R.color.color_CCCCCC));
            tvRedTeamResult.setText(mContext.getString(R.string.failed));
            tvRedTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
            tvBlueTeamResult.setText(mContext.getString(R.string.failed));
            tvBlueTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
        }
    }

    /**
     * Returns the first team whose type equals the given type, or null when none matches, in which
     * case convert skips that team's score and names. The list itself must be non-null, since the
     * for-each dereferences it.
     */
    private PKTeamInfo findTeam(int type, List<PKTeamInfo> teams) {
        for (PKTeamInfo team : teams) {
            if (type == team.getTeam()) {
                return team;
            }
        }
        return null;
    }
}
