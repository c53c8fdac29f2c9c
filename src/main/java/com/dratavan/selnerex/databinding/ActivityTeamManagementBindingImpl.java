/*
 * Concrete team management binding: it maps 43 slots, hands most views to the parent and keeps the
 * root and five text views for itself. It then fills the views from teamInfo and attaches
 * clickListener. Three dirty bits drive the passes: 0x1 for teamInfo, 0x2 for the listener and 0x4
 * for invalidateAll. executeBindings takes and clears them, then uses mask 0x5 for the teamInfo
 * values and 0x6 for the listeners, so each setter reworks only its own views.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

public class ActivityTeamManagementBindingImpl extends ActivityTeamManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; views found by id occupy slots 22 to 42 and the root is slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dratavan.allo.R.id.title_bar, 22);
        sViewsWithIds.put(R.id.iv_more, 23);
        sViewsWithIds.put(R.id.rl_team_office_position, 24);
        sViewsWithIds.put(R.id.rl_team_authentication, 25);
        sViewsWithIds.put(R.id.ll_team_manage_label, 26);
        sViewsWithIds.put(R.id.ll_team_manage_container, 27);
        sViewsWithIds.put(R.id.tv_team_icon, 28);
        sViewsWithIds.put(R.id.iv_team_icon_more, 29);
        sViewsWithIds.put(R.id.tv_team_name, 30);
        sViewsWithIds.put(R.id.iv_team_name_more, 31);
        sViewsWithIds.put(R.id.v_div_2, 32);
        sViewsWithIds.put(R.id.tv_set_team_managers, 33);
        sViewsWithIds.put(R.id.iv_set_team_managers_more, 34);
        sViewsWithIds.put(R.id.v_div_3, 35);
        sViewsWithIds.put(R.id.tv_team_mute_member, 36);
        sViewsWithIds.put(R.id.iv_team_mute_member_more, 37);
        sViewsWithIds.put(R.id.v_div_4, 38);
        sViewsWithIds.put(R.id.tv_team_join_auth, 39);
        sViewsWithIds.put(R.id.v_div_5, 40);
        sViewsWithIds.put(R.id.tv_team_group_statistics, 41);
        sViewsWithIds.put(R.id.iv_team_group_statistics_more, 42);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 4. After that, only bits 0x1,
     * 0x2 and 0x4 are ever stored here.
     */
    private long mDirtyFlags = -1;
    /**
     * Views kept only by this class: the root from slot 0, and text views from slots 12, 14, 16,
     * 20 and 3. Those text views receive the name, manager count, mute count, total bean and role
     * name.
     */
    private final LinearLayout mContainer;
    private final TextView mNameView;
    private final TextView mManagerCountView;
    private final TextView mMuteCountView;
    private final TextView mTotalBeanView;
    private final TextView mRoleNameView;

    public ActivityTeamManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 43 slots, indices 0 to 42, matching the highest id slot 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private ActivityTeamManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent parameter at the same position, and a view of another
        // class throws ClassCastException. Example: slot 26, found by id ll_team_manage_label,
        // becomes the ownerText argument.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[21],
                (android.widget.ImageView) bindings[23],
                (android.widget.ImageView) bindings[34],
                (android.widget.ImageView) bindings[42],
                (com.makeramen.roundedimageview.RoundedImageView) bindings[9],
                (android.widget.ImageView) bindings[29],
                (android.widget.ImageView) bindings[37],
                (android.widget.ImageView) bindings[31],
                (android.widget.LinearLayout) bindings[27],
                (android.widget.TextView) bindings[26],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[19],
                (android.widget.RelativeLayout) bindings[4],
                (android.widget.RelativeLayout) bindings[13],
                (android.widget.RelativeLayout) bindings[25],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[17],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[15],
                (android.widget.RelativeLayout) bindings[11],
                (android.widget.RelativeLayout) bindings[24],
                (com.dratavan.xchat_android_library.widget.IOSSwitchView) bindings[18],
                (com.dratavan.xchat_android_library.widget.IOSSwitchView) bindings[5],
                (com.dratavan.selnerex.base.TitleBar) bindings[22],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[41],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[30],
                (android.view.View) bindings[10],
                (android.view.View) bindings[32],
                (android.view.View) bindings[35],
                (android.view.View) bindings[38],
                (android.view.View) bindings[40]);
        // Clears the tags of the root and of every view that executeBindings updates, before
        // setRootTag and the first pass.
        this.dissolveButton.setTag(null);
        this.avatarImage.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mNameView = (android.widget.TextView) bindings[12];
        this.mNameView.setTag(null);
        this.mManagerCountView = (android.widget.TextView) bindings[14];
        this.mManagerCountView.setTag(null);
        this.mMuteCountView = (android.widget.TextView) bindings[16];
        this.mMuteCountView.setTag(null);
        this.mTotalBeanView = (android.widget.TextView) bindings[20];
        this.mTotalBeanView.setTag(null);
        this.mRoleNameView = (android.widget.TextView) bindings[3];
        this.mRoleNameView.setTag(null);
        this.nameLayout.setTag(null);
        this.avatarLayout.setTag(null);
        this.announceLayout.setTag(null);
        this.manageLayout.setTag(null);
        this.inviteLayout.setTag(null);
        this.joinLayout.setTag(null);
        this.quitLayout.setTag(null);
        this.reportLayout.setTag(null);
        this.transferLayout.setTag(null);
        this.muteSwitch.setTag(null);
        this.pushSwitch.setTag(null);
        this.nameText.setTag(null);
        this.ownerText.setTag(null);
        this.divider1.setTag(null);
        setRootTag(root);
        // Sets the flags to 4 and schedules the first pass, so the views are filled even if
        // neither variable is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: 0x4 alone is enough because both masks, 0x5 and 0x6, include it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 17 is teamInfo and 16 is the listener, matching the ids each setter passes
        // to notifyPropertyChanged; other ids return false.
        if (17 == variableId) {
            setTeamInfo((com.dratavan.xchat_android_core.team.bean.TeamInfo) variable);
        } else if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeamInfo(@Nullable com.dratavan.xchat_android_core.team.bean.TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
        synchronized (this) {
            // Bit 0x1 matches only mask 0x5, so a new teamInfo refreshes the texts, avatar, switch
            // and divider but leaves the listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 matches only mask 0x6, so the listeners are reattached without rereading
            // teamInfo.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs during the pass sets its bit again
        // and gets another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals. If teamInfo is null, the defaults below stay: null
        // strings, zero counts, role 0 and verify false.
        final com.dratavan.xchat_android_core.team.bean.TeamInfo teamInfo = this.teamInfo;
        java.lang.String roleName = null;
        java.lang.String tempAndroidStringGetResourcesGetStringI4Textteammemberco = null;
        java.lang.String itemTotalBean = null;
        java.lang.String itemName = null;
        java.lang.String tempAndroidStringGetResourcesGetStringI6Textteamjoinauth = null;
        int tempMemberCount = 0;
        int tempMRoleOwner = 0;
        boolean itemVerify = false;
        java.lang.String itemIcon = null;
        java.lang.String tempAndroidStringGetResourcesGetStringI2Textteammanagerco = null;
        int tempManagerCount = 0;
        java.lang.String tempAndroidStringGetResourcesGetStringI5Textteammutememberc = null;
        boolean androidStringGetResourcesGetStringI3TextteamjoinauthonAndroidStringGetResourcesGetStringI3TextteamjoinauthoffItemVerify = false;
        int tempMuteCount = 0;
        int tempRole = 0;
        final View.OnClickListener clickListener = this.clickListener;

        // Mask 0x5: teamInfo changed or a full rebind was requested.
        if ((dirtyFlags & 0x5L) != 0) {

                if (teamInfo != null) {
                    // read teamInfo.icon
                    itemIcon = teamInfo.getIcon();
                    // read teamInfo.totalBean
                    itemTotalBean = teamInfo.getTotalBean();
                    // read teamInfo.name
                    itemName = teamInfo.getName();
                    // read teamInfo.managerCount
                    tempManagerCount = teamInfo.getManagerCount();
                    // read teamInfo.role
                    tempRole = teamInfo.getRole();
                    // read teamInfo.disabledCount
                    tempMuteCount = teamInfo.getDisabledCount();
                    // read teamInfo.memberCount
                    tempMemberCount = teamInfo.getMemberCount();
                    // read teamInfo.verify
                    itemVerify = teamInfo.isVerify();
                }


                // verify picks the join-auth string: true gives text_team_join_auth_on and false
                // gives text_team_join_auth_off. Each count is passed as the format argument of
                // its string resource, e.g. managerCount 3 into text_team_manager_count.
                androidStringGetResourcesGetStringI3TextteamjoinauthonAndroidStringGetResourcesGetStringI3TextteamjoinauthoffItemVerify = itemVerify;
            if((dirtyFlags & 0x5L) != 0) {
                if(androidStringGetResourcesGetStringI3TextteamjoinauthonAndroidStringGetResourcesGetStringI3TextteamjoinauthoffItemVerify) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read @string/text_team_manager_count
                tempAndroidStringGetResourcesGetStringI2Textteammanagerco = mManagerCountView.getResources().getString(R.string.text_team_manager_count, tempManagerCount);

                // read the role name of teamInfo.role
                roleName = TeamMemberInfo.getTeamMemberRoleName(tempRole);

                // read teamInfo.role == 1
                boolean isOwner = tempRole == 1;
                // read @string/text_team_mute_member_count
                tempAndroidStringGetResourcesGetStringI5Textteammutememberc = mMuteCountView.getResources().getString(R.string.text_team_mute_member_count, tempMuteCount);
                // read @string/text_team_member_count
                tempAndroidStringGetResourcesGetStringI4Textteammemberco = idText.getResources().getString(R.string.text_team_member_count, tempMemberCount);
                // read @string/text_team_join_auth_on : @string/text_team_join_auth_off
                tempAndroidStringGetResourcesGetStringI6Textteamjoinauth = nameText.getResources().getString(androidStringGetResourcesGetStringI3TextteamjoinauthonAndroidStringGetResourcesGetStringI3TextteamjoinauthoffItemVerify ? R.string.text_team_join_auth_on : R.string.text_team_join_auth_off);
            // Only role 1 counts as owner. Example: role 1 gives tempMRoleOwner 0 (View.VISIBLE),
            // so divider1 shows. Any other role, including 0 from a null teamInfo, gives 8
            // (View.GONE).
            if((dirtyFlags & 0x5L) != 0) {
                if(isOwner) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read teamInfo.role == 1 ? 0 : 8
                tempMRoleOwner = isOwner ? (0x0) : (0x8);
        }
        // Mask 0x6: listener changed or a full rebind. The same listener, possibly null, goes to
        // the button, nine layouts and both switches.
        if ((dirtyFlags & 0x6L) != 0) {
                this.dissolveButton.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.nameLayout.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.avatarLayout.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.announceLayout.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.manageLayout.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.inviteLayout.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.joinLayout.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.quitLayout.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.reportLayout.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.transferLayout.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.muteSwitch.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
                this.pushSwitch.setOnClickListener(((android.view.View.OnClickListener)(clickListener)));
        }
        // Applies the values from the 0x5 block; under this mask the locals hold either the
        // teamInfo data or the null-teamInfo defaults.
        if ((dirtyFlags & 0x5L) != 0) {

            // ViewAdapter.setAvatarUrl receives the icon string, which is null when teamInfo is
            // null.
            ViewAdapter.setAvatarUrl(this.avatarImage, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mManagerCountView, tempAndroidStringGetResourcesGetStringI2Textteammanagerco);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mMuteCountView, tempAndroidStringGetResourcesGetStringI5Textteammutememberc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTotalBeanView, itemTotalBean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRoleNameView, roleName);
            // muteSwitch takes its on state from teamInfo.verify, and nameText gets the join-auth
            // string built from the same flag.
            ViewAdapter.setIsOn(this.muteSwitch, itemVerify);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, tempAndroidStringGetResourcesGetStringI6Textteamjoinauth);
            // ownerText shows the member-count string; divider1 gets visibility 0 or 8 from the
            // role test.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerText, tempAndroidStringGetResourcesGetStringI4Textteammemberco);
            this.divider1.setVisibility(tempMRoleOwner);
        }
    }
}
