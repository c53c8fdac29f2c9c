/*
 * Binds family members into a list row whose tap behaviour depends on the mode given at
 * construction, and reports user actions through an optional MemberActionListener. Each bind fills
 * the avatar, name, a formatted number line, age and gender, and a role tag for positions 10 and
 * 5, then wires the avatar, the row and the remove button for the mode. The listener is read at
 * click time, so a listener set after binding still receives events.
 */
package com.dratavan.selnerex.family.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

import java.util.List;

public class FamilyMemberListAdapter extends BaseQuickAdapter<FamilyMemberInfo, BaseViewHolder> {

    private Context context;
    /**
     * Fixed for the adapter's lifetime; convert handles the values 1 to 4, each choosing which
     * callback a row tap fires and whether the remove button shows.
     */
    private int mode;

    public void setMemberActionListener(MemberActionListener listener) {
        this.listener = listener;
    }

    private MemberActionListener listener;

    public FamilyMemberListAdapter(Context context, List<FamilyMemberInfo> data, int mode) {
        super(R.layout.item_family_member_list, data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FamilyMemberInfo item) {
        CircleImageView ivCover = helper.getView(com.dratavan.allo.R.id.civ_avatar);
        ImageView ivPatriarchTag = helper.getView(R.id.iv_patriarch_tag);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvClipboard = helper.getView(R.id.tv_selnerex_id);
        // 年龄和性别显示
        View v_greder = helper.getView(R.id.v_gender);
        TextView tv_age = helper.getView(R.id.tv_age);
        UserViewHelper.bindAgeAndGender(v_greder, tv_age, item.getGender(), item.getBirth());
        ImageButton ibRemove = helper.getView(R.id.tv_member_remove);
        ImageView ivLevel = helper.getView(R.id.iv_user_level);
        ImageView ivCharm = helper.getView(R.id.iv_user_charm);
        ImageView ivTime = helper.getView(R.id.iv_user_time);

        // The level, charm and time badges in the layout are hidden on every bind, so none of them
        // show in this list.
        ivLevel.setVisibility(View.GONE);
        ivCharm.setVisibility(View.GONE);
        ivTime.setVisibility(View.GONE);

        GlideApp.with(context)
                .load(TextUtils.isEmpty(item.getIcon()) ? R.drawable.default_avatar : item.getIcon())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(ivCover);

        tvName.setText(item.getName());
        // The selnerex number is passed as a String, so the format resource must use a string
        // placeholder such as %s; a %d would make String.format throw
        // IllegalFormatConversionException.
        tvClipboard.setText(String.format(context.getResources().getString(R.string.family_member_selnerex_id), String.valueOf(item.getSelnerexNo())));
        // Position 10 gets the patriarch tag and position 5 the admin tag, with the image set each
        // time because a recycled row may have shown the other one; any other position hides the
        // tag.
        if (item.getPosition() == 10) {
            ivPatriarchTag.setVisibility(View.VISIBLE);
            ivPatriarchTag.setImageResource(R.mipmap.ic_patriarch_tag);
        }
        else if (item.getPosition() == 5) {
            // 家族管理员
            ivPatriarchTag.setVisibility(View.VISIBLE);
            ivPatriarchTag.setImageResource(R.mipmap.ic_family_admin_tag);
        }
        else {
            ivPatriarchTag.setVisibility(View.GONE);
        }

        // Avatar taps go to onAvatarClick in every mode, separate from the row tap wired below.
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAvatarClick(item);
                }
            }
        });

        // Mode 2 is the only mode that reports row taps through onItemClick.
        if (mode == 2) {
            ibRemove.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
        else if (mode == 3) {
            // 族长不可被移除
            if (item.getPosition() == 10) {
                ibRemove.setVisibility(View.GONE);
            }else{
                // Rows with any position other than 10 show the button and report taps on it to
                // onRemoveClick with this row's member.
                ibRemove.setVisibility(View.VISIBLE);
                ibRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onRemoveClick(item);
                        }
                    }
                });
            }


            // In mode 3 a row tap is reported the same way as an avatar tap.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAvatarClick(item);
                    }
                }
            });
        }
        else if (mode == 1) {
            // Mode 1 hides the remove button and sends row taps to onAvatarClick, matching mode 3
            // apart from removal.
            ibRemove.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAvatarClick(item);
                    }
                }
            });
        }else if (mode == 4){
            // Mode 4 hides the remove button and sends row taps to onSecondaryItemClick instead.
            ibRemove.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSecondaryItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Each callback receives the FamilyMemberInfo captured when the row was bound; which one a row
     * tap fires is decided by mode.
     */
    public interface MemberActionListener {
        void onAvatarClick(FamilyMemberInfo item);
        void onItemClick(FamilyMemberInfo item);
        void onRemoveClick(FamilyMemberInfo item);
        void onSecondaryItemClick(FamilyMemberInfo item);
    }
}
