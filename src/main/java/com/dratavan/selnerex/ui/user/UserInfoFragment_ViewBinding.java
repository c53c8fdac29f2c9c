/*
 * Binds a UserInfoFragment's view fields to child views of a given root, and later clears them
 * again. The constructor looks up each required view by id and casts it to the field's declared
 * type. For the four clickable views (apply-hall, apply-team, the hall/team layout and edit) it
 * also keeps its own reference and installs a debouncing click listener that forwards to the
 * fragment's onViewClicked. unbind nulls every fragment field, detaches those four listeners and
 * drops the kept references. It may run only once per binding and throws if called again.
 */
package com.dratavan.selnerex.ui.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which is how a second unbind call
     * is detected.
     */
    private UserInfoFragment target;
    /**
     * The four views below are held here, separately from the fragment's fields, so unbind can
     * still remove their click listeners after it has nulled those fields.
     */
    private View editView;
    private View applyTeamView;
    private View hallTeamLayoutView;
    private View applyHallView;

    @UiThread
    public UserInfoFragment_ViewBinding(final UserInfoFragment userInfoFragment, View view) {
        this.target = userInfoFragment;
        userInfoFragment.tvEmptyPhoto = Utils.findRequiredViewAsType(view, R.id.tv_empty_photo, "field 'tvEmptyPhoto'", TextView.class);
        userInfoFragment.photoRecyclerView = Utils.findRequiredViewAsType(view, R.id.photo_recyclerView, "field 'photoRecyclerView'", RecyclerView.class);
        userInfoFragment.ll_userinfo_badge = Utils.findRequiredView(view, R.id.ll_userinfo_badge, "field 'll_userinfo_badge'");
        userInfoFragment.badge_recyclerView = Utils.findRequiredViewAsType(view, R.id.badge_recyclerView, "field 'badge_recyclerView'", RecyclerView.class);
        userInfoFragment.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        userInfoFragment.ivFamilyBg = Utils.findRequiredViewAsType(view, R.id.iv_family_bg, "field 'ivFamilyBg'", ImageView.class);
        userInfoFragment.ivFamilyCover = Utils.findRequiredViewAsType(view, R.id.iv_family_cover, "field 'ivFamilyCover'", ImageView.class);
        userInfoFragment.tvFamilyName = Utils.findRequiredViewAsType(view, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
        userInfoFragment.tvFamilyId = Utils.findRequiredViewAsType(view, R.id.tv_family_id, "field 'tvFamilyId'", TextView.class);
        userInfoFragment.tvFamilyMemberCount = Utils.findRequiredViewAsType(view, R.id.tv_family_member_count, "field 'tvFamilyMemberCount'", TextView.class);
        userInfoFragment.llMyFamily = Utils.findRequiredViewAsType(view, R.id.ll_my_family, "field 'llMyFamily'", LinearLayout.class);
        userInfoFragment.llMyFamilyContainer = Utils.findRequiredViewAsType(view, R.id.ll_my_family_container, "field 'llMyFamilyContainer'", LinearLayout.class);
        userInfoFragment.llHallLayout = Utils.findRequiredViewAsType(view, R.id.ll_hall_layout, "field 'llHallLayout'", LinearLayout.class);
        userInfoFragment.tvHallName = Utils.findRequiredViewAsType(view, R.id.tv_hall_name, "field 'tvHallName'", TextView.class);
        // Looked up as a plain View first, so the same object can be cast into the fragment field
        // and also receive the click listener.
        View applyHall = Utils.findRequiredView(view, R.id.stv_apply_hall, "field 'stvApplyHall' and method 'onViewClicked'");
        userInfoFragment.stvApplyHall = Utils.castView(applyHall, R.id.stv_apply_hall, "field 'stvApplyHall'", SuperTextView.class);
        this.applyHallView = applyHall;
        // DebouncingOnClickListener collapses rapid repeated taps, so the fragment sees one
        // onViewClicked per burst rather than one per tap.
        applyHall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views call the same fragment method, so onViewClicked has to
                // tell them apart by the id of v.
                userInfoFragment.onViewClicked(v);
            }
        });
        userInfoFragment.tvPublicTeamName = Utils.findRequiredViewAsType(view, R.id.tv_public_team_name, "field 'tvPublicTeamName'", TextView.class);
        View applyTeam = Utils.findRequiredView(view, R.id.stv_apply_team, "field 'stvApplyTeam' and method 'onViewClicked'");
        userInfoFragment.stvApplyTeam = Utils.castView(applyTeam, R.id.stv_apply_team, "field 'stvApplyTeam'", SuperTextView.class);
        this.applyTeamView = applyTeam;
        applyTeam.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userInfoFragment.onViewClicked(v);
            }
        });
        View hallTeamLayout = Utils.findRequiredView(view, R.id.rl_hall_team_layout, "field 'rlHallTeamLayout' and method 'onViewClicked'");
        userInfoFragment.rlHallTeamLayout = Utils.castView(hallTeamLayout, R.id.rl_hall_team_layout, "field 'rlHallTeamLayout'", RelativeLayout.class);
        this.hallTeamLayoutView = hallTeamLayout;
        hallTeamLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userInfoFragment.onViewClicked(v);
            }
        });
        userInfoFragment.rvGame = Utils.findRequiredViewAsType(view, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
        userInfoFragment.rvTag = Utils.findRequiredViewAsType(view, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        userInfoFragment.llUserInfo = Utils.findRequiredViewAsType(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        userInfoFragment.tvFamilyTitle = Utils.findRequiredViewAsType(view, R.id.tv_family_title, "field 'tvFamilyTitle'", TextView.class);
        userInfoFragment.tvGame = Utils.findRequiredViewAsType(view, R.id.tv_game, "field 'tvGame'", TextView.class);
        userInfoFragment.llTag = Utils.findRequiredViewAsType(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
        View edit = Utils.findRequiredView(view, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        userInfoFragment.tvEdit = Utils.castView(edit, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        this.editView = edit;
        edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userInfoFragment.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fragment fields before the listener references, so the fragment stops seeing the
     * views even while the listeners are being removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserInfoFragment userInfoFragment = this.target;
        // A repeated unbind throws rather than silently doing nothing.
        if (userInfoFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call fails the null check above.
        this.target = null;
        userInfoFragment.tvEmptyPhoto = null;
        userInfoFragment.photoRecyclerView = null;
        userInfoFragment.ll_userinfo_badge = null;
        userInfoFragment.badge_recyclerView = null;
        userInfoFragment.tvDesc = null;
        userInfoFragment.ivFamilyBg = null;
        userInfoFragment.ivFamilyCover = null;
        userInfoFragment.tvFamilyName = null;
        userInfoFragment.tvFamilyId = null;
        userInfoFragment.tvFamilyMemberCount = null;
        userInfoFragment.llMyFamily = null;
        userInfoFragment.llMyFamilyContainer = null;
        userInfoFragment.llHallLayout = null;
        userInfoFragment.tvHallName = null;
        userInfoFragment.stvApplyHall = null;
        userInfoFragment.tvPublicTeamName = null;
        userInfoFragment.stvApplyTeam = null;
        userInfoFragment.rlHallTeamLayout = null;
        userInfoFragment.rvGame = null;
        userInfoFragment.rvTag = null;
        userInfoFragment.llUserInfo = null;
        userInfoFragment.tvFamilyTitle = null;
        userInfoFragment.tvGame = null;
        userInfoFragment.llTag = null;
        userInfoFragment.tvEdit = null;
        // These four fields are all set by a completed constructor, so they are non-null here on
        // the first unbind.
        this.applyHallView.setOnClickListener(null);
        this.applyHallView = null;
        this.applyTeamView.setOnClickListener(null);
        this.applyTeamView = null;
        this.hallTeamLayoutView.setOnClickListener(null);
        this.hallTeamLayoutView = null;
        this.editView.setOnClickListener(null);
        this.editView = null;
    }
}
