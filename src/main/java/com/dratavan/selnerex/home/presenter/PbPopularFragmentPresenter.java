/*
 * Builds and pages the home feed shown by a PopularView. loadHomeList fetches the feed sections
 * for the current user, and onHomeListLoaded rebuilds homeItems from them through buildHomeItems,
 * which turns each section into list items by its type and puts the popular section, gathered in
 * popularItems, at the end. loadMoreHomeData then fetches further popular rooms from pageIndex,
 * appends them to that section and sends only the new items to the view. homeItems survives
 * recreation through the saved state bundle when it is small, and getHomeItems and getPopularItems
 * return the live lists.
 */
package com.dratavan.selnerex.home.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.home.view.PopularView;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.NewHomeRoom;
import com.dratavan.xchat_android_core.home.bean.PbHomeVo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PbPopularFragmentPresenter extends BaseMvpPresenter<PopularView> {
    private final static String TAG = PbPopularFragmentPresenter.class.getSimpleName();

    /**
     * Next page for loadMoreHomeData; it starts at 2 and grows by one after each non-empty page,
     * unless setPageIndex changes it.
     */
    private int pageIndex = 2;
    private List<HomeItem> homeItems;
    /**
     * Single title item for the popular section, reused across loads; its text comes from the type
     * 2 section or falls back to the localized popular string.
     */
    private HomeItem<String> titleItem = new HomeItem<>(24);
    private List<HomeItem> popularItems = new ArrayList<>();

    @Override
    public void onCreatePresenter(Bundle savedState) {
        super.onCreatePresenter(savedState);
        LogUtil.d(TAG, "onCreatePresenter~~");
        if (savedState != null) {
            // Restores the list saved by onSaveInstanceState; without saved state homeItems stays
            // null until the first successful load.
            homeItems = savedState.getParcelableArrayList("key_home_list");
        }
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d(TAG,"onSaveInstanceState~~");
        // For example a list of 49 items is saved and one of 50 is not, so homeItems can be null
        // again after recreation.
        if (!CollectionUtils2.isEmpty(homeItems) && homeItems.size() < 50) { // only small lists are kept for restoring
            outState.putParcelableArrayList("key_home_list", (ArrayList) homeItems);
        }
    }

    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }

    /**
     * 获取首页
     */
    public void loadHomeList(){
        ModelHelper.getModel(IHomeModel.class).loadHomeListV6ToPb(
                ModelHelper.getModel(IAuthModel.class).getCurrentUid()).
                compose(bindUntilEvent(PresenterEvent.DESTROY)).
                subscribe(new SingleObserver<List<PbHomeVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<PbHomeVo> pbHomeVos) {
                        onHomeListLoaded(pbHomeVos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onHomeListError(e.getMessage());
                    }
                });
    }

    /**
     * 加载更多
     */
    public void loadMoreHomeData(){
        // Without a ticket nothing is requested and pageIndex is unchanged.
        if (TextUtils.isEmpty(ModelHelper.getModel(IAuthModel.class).getTicket())) return;
        ModelHelper.getModel(IHomeModel.class).loadMoreHomeDataToPb(this.pageIndex, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new BeanObserver<List<NewHomeRoom>>() {
                    @Override
                    public void onSuccess(List<NewHomeRoom> newHomeRooms) {
                        // An empty page calls onEmpty and leaves pageIndex as it is, so the next
                        // call asks for the same page again.
                        if (newHomeRooms.size() == 0) {
                            getMvpView().onEmpty();
                            return;
                        }

                        List<HomeItem> items = new ArrayList<>();
                        // Takes the current popular items out of homeItems so they can be appended
                        // again after the new rooms, keeping the popular section at the end.
                        homeItems.removeAll(popularItems);

                        List<HomeItem> switchPositionItem = new ArrayList<>();
                        // Popular items whose item type is 1 are dropped from the popular list
                        // before the new page is added.
                        for (HomeItem item : popularItems){
                           if(item.getItemType() == 1){
                               switchPositionItem.add(item);
                           }
                        }
                        if(switchPositionItem.size() > 0) {
                            popularItems.removeAll(switchPositionItem);
                        }

                        // New rooms become item type 42 with second type 2 and go into both the
                        // popular list and the batch sent to the view.
                        for (NewHomeRoom room : newHomeRooms) {
                            HomeItem homeItem = new HomeItem<>(42, room);
                            homeItem.setSecondType(2);
                            popularItems.add(homeItem);
                            items.add(homeItem);
                        }

                        // The title is added only when missing, and all popular items, old and
                        // new, follow; e.g. 10 popular items plus a page of 20 puts 30 items back
                        // into homeItems while showItems gets only the 20.
                        if (!homeItems.contains(titleItem)) {
                            if (TextUtils.isEmpty(titleItem.getData()))
                                titleItem.setData(BasicConfig.INSTANCE.getString(R.string.popular));
                            titleItem.setSecondType(2);
                            homeItems.add(titleItem);
                        }
                        homeItems.addAll(popularItems);
                        getMvpView().showItems(items);
                        pageIndex++;
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        getMvpView().showToast(msg);
                    }
                });
    }

    @Override
    public PopularView getMvpView() {
        // Returns a new EmptyPopularView while detached, which lets the load callbacks call the
        // view without null checks.
        if (super.getMvpView() == null) {
            return new PopularView.EmptyPopularView();
        }
        return super.getMvpView();
    }

    public List<HomeItem> getHomeItems(){
        return this.homeItems;
    }

    /**
     * add 首页关键数据
     */
    private void buildHomeItems(List<PbHomeVo> pbHomeVos){
        // Does nothing when homeItems is null, so onHomeListLoaded creates the list before calling
        // here.
        if(this.homeItems == null) return;
        if(pbHomeVos == null) return;
        popularItems.clear();

        for (PbHomeVo pbHomeVo : pbHomeVos){
            if(pbHomeVo == null) continue;
            if (pbHomeVo.getType() == 4) {
                List<HomeItem> items = new ArrayList<>();
                // Searches homeItems, which here holds only items built earlier in this pass, so a
                // second section of the same type reuses and refills that item.
                HomeItem homeItem = findItemByType(4);
                if(homeItem == null){
                    homeItem = new HomeItem<>(4);
                }
                // The section is added only when its data is a non-empty ArrayList; types 10, 8
                // and 9 follow the same pattern.
                if(pbHomeVo.getData() instanceof ArrayList) {
                    ArrayList data = (ArrayList) pbHomeVo.getData();
                    if(!CollectionUtils2.isEmpty(data)) {
                        homeItem.setData(data);
                        items.add(homeItem);
                    }
                    homeItems.addAll(items);
                }
            }else if(pbHomeVo.getType() == 10){
                List<HomeItem> items = new ArrayList<>();
                HomeItem homeItem = findItemByType(10);
                if(homeItem == null){
                    homeItem = new HomeItem<>(10);
                }
                if(pbHomeVo.getData() instanceof ArrayList){
                    ArrayList data = (ArrayList) pbHomeVo.getData();
                    if(!CollectionUtils2.isEmpty(data)){
                        homeItem.setData(data);
                        items.add(homeItem);
                    }
                    homeItems.addAll(items);
                }
            }else if (pbHomeVo.getType() == 1) {
                List<HomeItem> items = new ArrayList<>();
                // A type 1 section adds a title carrying its section title followed by its rooms,
                // and is skipped entirely when it has no rooms.
                HomeItem titleItem = new HomeItem<>(24, pbHomeVo.getTitle());
                titleItem.setSecondType(pbHomeVo.getType());
                List<HomeItem> homeRooms = buildItemsFromVo(pbHomeVo);
                if (!CollectionUtils2.isEmpty(homeRooms)) {
                    items.add(titleItem);
                    items.addAll(homeRooms);
                    homeItems.addAll(items);
                }
            } else if (pbHomeVo.getType() == 2) { // 热门推荐
                // The type 2 title overwrites the shared titleItem text, and its rooms are held
                // back in popularItems to be appended after all other sections.
                this.titleItem.setData(pbHomeVo.getTitle());
                List<HomeItem> homeRooms = buildItemsFromVo(pbHomeVo);
                popularItems.addAll(homeRooms);
            } else if(pbHomeVo.getType() == 8){
                List<HomeItem> items = new ArrayList<>();
                HomeItem homeItem = findItemByType(8);
                if(homeItem == null){
                    homeItem = new HomeItem<>(8);
                }
                if(pbHomeVo.getData() instanceof ArrayList) {
                    ArrayList data = (ArrayList) pbHomeVo.getData();
                    if(!CollectionUtils2.isEmpty(data)) {
                        homeItem.setData(data);
                        items.add(homeItem);
                    }
                }
                homeItems.addAll(items);
            }else if(pbHomeVo.getType() == 9){
                List<HomeItem> items = new ArrayList<>();
                HomeItem homeItem = findItemByType(9);
                if(homeItem == null){
                    homeItem = new HomeItem<>(9);
                }
                if(pbHomeVo.getData() instanceof ArrayList){
                    ArrayList data = (ArrayList) pbHomeVo.getData();
                    if(!CollectionUtils2.isEmpty(data)){
                        homeItem.setData(data);
                        items.add(homeItem);
                    }
                    homeItems.addAll(items);
                }
            }
        }
        // Example: sections of types 4, 2 and 1 give the type 4 item, then the type 1 title and
        // rooms, then the popular title and popular rooms last.
        if(!CollectionUtils2.isEmpty(popularItems)){
            if(TextUtils.isEmpty(titleItem.getData()))
                this.titleItem.setData(BasicConfig.INSTANCE.getString(R.string.popular));
            this.titleItem.setSecondType(2);
            homeItems.add(titleItem);
            homeItems.addAll(popularItems); // 热门推荐
        }
    }

    public List<HomeItem> getPopularItems(){
        return this.popularItems;
    }

    private void onHomeListLoaded(List<PbHomeVo> pbHomeVos) {
        // Stops the refresh indicator whatever the result.
        getMvpView().setRefreshing(false);
        // An empty or null response leaves the previous items in place and only signals load
        // completion.
        if (!CollectionUtils2.isEmpty(pbHomeVos)) {
            if (!CollectionUtils2.isEmpty(this.homeItems)) {
                this.homeItems.clear();
            }
            if (this.homeItems == null) {
                this.homeItems = new ArrayList<>();
            }
            this.popularItems.clear();
            // 按类型 add 首页具体单
            buildHomeItems(pbHomeVos);
            // Passes the whole rebuilt list, whereas loadMoreHomeData sends only the new page.
            getMvpView().showMoreItems(this.homeItems);
        } else {
            getMvpView().onLoadComplete();
        }
    }

    /**
     * Returns the first item of the given item type in homeItems, or null; the result is cast to
     * the caller's type without a check.
     */
    private <T extends Serializable> HomeItem<T> findItemByType(int type){
        for (HomeItem item : homeItems){
            if(item.getItemType() == type){
                return item;
            }
        }
        return null;
    }

    private void onHomeListError(String error) {
        getMvpView().setRefreshing(false);
        getMvpView().showError(error);
    }

    // 构造 HomeItem
    private List<HomeItem> buildItemsFromVo(PbHomeVo pbHomeVo){
        List<HomeItem> items = new ArrayList<>();
        // Yields an empty list when the section data is null, empty or not an ArrayList.
        if (pbHomeVo != null && pbHomeVo.getData() != null){
            if(!CollectionUtils2.isEmpty(pbHomeVo.getData()) && pbHomeVo.getData() instanceof ArrayList){
                List homeRooms = pbHomeVo.getData();
                if (homeRooms == null) {
                    homeRooms = new ArrayList<>();
                }
                for (int i = 0; i< homeRooms.size(); i++){
                    HomeItem homeItem = new HomeItem<>(42, (Serializable) homeRooms.get(i));
                    // Direction alternates by index: i=0 gives 1, i=1 gives 2, i=2 gives 1 again.
                    if((i + 1) % 2 == 0){
                        homeItem.setDirectionType(2);
                    }else {
                        homeItem.setDirectionType(1);
                    }
                    homeItem.setSecondType(pbHomeVo.getType());
                    // Each room keeps its section's type as second type and its index within the
                    // section as position.
                    homeItem.setPosition(i);
                    items.add(homeItem);
                }
            }
        }
        return items;
    }
}
