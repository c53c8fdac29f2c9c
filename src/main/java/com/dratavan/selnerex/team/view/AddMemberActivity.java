/*
 * Screen for choosing family members to add to a team. It pages through members not yet in the
 * team, marks those already chosen, and returns the choice as its result. Two pieces of state move
 * together: selectedMembers holds the choice matched by uid, and each adapter item's select flag
 * mirrors it for the rows loaded so far. Row taps and results from the search screen both go
 * through onSelect and onDeselect, which update the list and the flag. Confirm returns the whole
 * list under EXTRA_SELECTED_MEMBER.
 */
package com.dratavan.selnerex.team.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.databinding.ActivityAddTeamMemberBinding;
import com.dratavan.selnerex.viewmodel.FamilyViewModel;
import com.dratavan.selnerex.team.adapter.AddTeamMemberAdapter;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@BindLayout(R.layout.activity_add_team_member)
public class AddMemberActivity extends BaseBindingActivity<ActivityAddTeamMemberBinding> implements AddTeamMemberAdapter.OnMemberSelectListener {

    private FamilyViewModel familyModel;
    /**
     * The next page to request. It is reset to 1 by reloadFirstPage and advanced after every
     * successful response, even an empty one.
     */
    private int page = 1;
    private String teamId;
    private AddTeamMemberAdapter adapter;
    /**
     * Replaced by the list passed in the intent, when there is one.
     */
    private ArrayList<FamilyMemberInfo> selectedMembers = new ArrayList<>();

    /**
     * An empty or failed first page shows the no-data hint and ends the refresh. A later page only
     * ends load-more, so rows already shown stay.
     */
    private void finishLoading() {
        if (page == 1) {
            showNoData(getString(R.string.all_members_of_the_family_hint));
            mBinding.refreshLayout.finishRefresh();
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    private void reloadFirstPage() {
        page = 1;
        loadMembers();

    }

    private void loadMembers() {
        // The subscription is tied to the activity lifecycle. On error, page is not advanced, so
        // the next load asks for the same page again.
        familyModel.getNotInTeamMembers(teamId, null, page).compose(bindToLifecycle()).subscribe((familyMemberList, throwable) -> {
            if (throwable != null) {
                throwable.printStackTrace();
                finishLoading();
                return;
            }
            // The title shows the count the server reports, not the number of rows loaded.
            mBinding.tvTitle.setText(getString(R.string.family_member_label2, String.valueOf(familyMemberList.getCount())));
            List<FamilyMemberInfo> infos = familyMemberList.getMembers();
            if (!CollectionUtils2.isEmpty(infos)) {
                // An explicit iterator is needed because removing from the list inside a for-each
                // loop would throw ConcurrentModificationException. The current user is dropped so
                // they cannot add themselves.
                for (Iterator<FamilyMemberInfo> iterator = infos.iterator(); iterator.hasNext(); ) {
                    FamilyMemberInfo info = iterator.next();
                    if (info.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                        iterator.remove();
                    }
                    // Restores the flag for members chosen on earlier pages, passed in by the
                    // intent, or picked in search. Freshly loaded items would otherwise show as
                    // unselected.
                    if(isMemberSelected(info)){
                        info.setSelect(true);
                    }
                }
                hideStatus();
                // The first page replaces the adapter data, and later pages append to it.
                if (page == 1) {
                    adapter.setNewData(infos);
                    mBinding.refreshLayout.finishRefresh();
                } else {
                    adapter.addData(infos);
                    mBinding.refreshLayout.finishLoadMore();
                }
            } else {
                finishLoading();
            }
            // Advances even when the page came back empty. For example, an empty page 3 leaves
            // page at 4 for the next load-more.
            page++;
        });
    }

    /**
     * Request code 100 is the one onActivityResult checks for.
     */
    public static void start(Activity context, String teamId) {
        Intent intent = new Intent(context, AddMemberActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        context.startActivityForResult(intent, 100);
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.family_member_list));
        if (getIntent() != null) {
            teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
            // The cast is unchecked. The extra is expected to be a serialized ArrayList of
            // members.
            ArrayList<FamilyMemberInfo> members= (ArrayList<FamilyMemberInfo>) getIntent().getSerializableExtra("EXTRA_SELECTED_MEMBER");
            if(members!=null){
                selectedMembers=members;
            }
        }
        familyModel = new FamilyViewModel();
        adapter = new AddTeamMemberAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        mBinding.setClickListener(this);

        // The loading state is cleared by hideStatus only when a page returns rows. Otherwise the
        // no-data hint replaces it.
        showLoading();
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // When offline, the spinner stops and the current rows are kept untouched.
                if (!NetworkUtil.isNetAvailable(AddMemberActivity.this)) {
                    mBinding.refreshLayout.finishRefresh();
                    return;
                }
                reloadFirstPage();
            }

            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(AddMemberActivity.this)) {
                    mBinding.refreshLayout.finishLoadMore();
                    return;
                }
                // Load-more does nothing while the list is empty, so paging only continues after
                // some page has returned rows.
                if (CollectionUtils2.isEmpty(adapter.getData())) {
                    mBinding.refreshLayout.finishLoadMore();
                    return;
                }
                loadMembers();
            }
        });

        reloadFirstPage();
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            // The immersive title bar is applied only on KitKat or later and only when
            // needSteepStateBar allows it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLeftClickListener();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned member's flag decides the call. onSelect skips members already chosen and
        // onDeselect skips members not chosen, so replaying the whole list is harmless.
        if(resultCode==RESULT_OK&&requestCode==100){
            ArrayList<FamilyMemberInfo> searchResult= (ArrayList<FamilyMemberInfo>) data.getSerializableExtra("EXTRA_SEARCH_MEMBER");
            for(FamilyMemberInfo info:searchResult){
                if(info.isSelect()){
                    onSelect(info);
                }else{
                    onDeselect(info);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                Intent intent=new Intent();
                // The whole list is returned, including members picked on pages the user never
                // scrolled back to.
                intent.putExtra("EXTRA_SELECTED_MEMBER",selectedMembers);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.ll_search:
                // The current choice goes to the search screen so it can show the same marks.
                AddMemberSearchActivity.start(this, teamId, selectedMembers);
                break;
            default:
                break;
        }
    }

    /**
     * Carries only the preselected list. No team id extra is set here, so init reads teamId as
     * null.
     */
    public static void startWithSelected(Activity context,ArrayList<FamilyMemberInfo> selectedMembers){
        Intent intent = new Intent(context, AddMemberActivity.class);
        intent.putExtra("EXTRA_SELECTED_MEMBER", selectedMembers);
        context.startActivityForResult(intent, 100);
    }

    /**
     * Matches by uid rather than equals, so copies rebuilt from intent extras still match.
     */
    private boolean isMemberSelected(FamilyMemberInfo info){
        if(selectedMembers!=null){
            for(FamilyMemberInfo selectedMember:selectedMembers){
                if(selectedMember.getUid()==info.getUid()){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDeselect(FamilyMemberInfo info) {
        // Only the first entry with the same uid is removed. onSelect's guard keeps uids unique,
        // so one is enough.
        boolean isRemoved=false;
        if(selectedMembers!=null){
            for(int i=0;i<selectedMembers.size();i++){
                if(selectedMembers.get(i).getUid()==info.getUid()){
                    selectedMembers.remove(i);
                    isRemoved=true;
                    break;
                }
            }
        }
        // Rows are touched only when something was removed. Only the first row with that uid is
        // unflagged, then every row is redrawn.
        if(isRemoved){
            for(int i=0;i<adapter.getData().size();i++){
                if(adapter.getData().get(i).getUid()==info.getUid()){
                    adapter.getData().get(i).setSelect(false);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    @Override
    public void onSelect(FamilyMemberInfo info) {
        // Matching by uid turns a repeat select, for example from search results, into a no-op.
        if(isMemberSelected(info)){
            return;
        }
        if(selectedMembers!=null){
            // The passed object is stored as is, and it may be a search-result copy rather than
            // the adapter's row, so the row's flag is set separately by uid.
            selectedMembers.add(info);
            for(int i=0;i<adapter.getData().size();i++){
                if(adapter.getData().get(i).getUid()==info.getUid()){
                    adapter.getData().get(i).setSelect(true);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
