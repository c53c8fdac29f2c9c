/*
 * Shows a horizontal list of the cars owned by the user whose id comes in the fragment arguments,
 * with the count in the title. A load starts only once a UserInfo is present, from setUserInfo,
 * from initiate or from a login user update. loadCars always fetches by userId, allows at most one
 * request per 2000 ms, and passes a successful result to showCars. EventBus registration lasts
 * from onCreateView to onDestroyView. Item clicks and the empty text behave differently when the
 * current login uid equals the viewed user.
 */
package com.dratavan.selnerex.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.LayoutUserCarStoreBinding;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.selnerex.decoration.view.MyDecorationActivity;
import com.dratavan.selnerex.ui.user.adapter.MyCarAdapter;
import com.dratavan.selnerex.ui.widget.SpacingUtils;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.ICarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@BindLayout(R.layout.layout_user_car_store)
public class UserCarStoreFragment extends BaseBindingFragment<LayoutUserCarStoreBinding> implements View.OnClickListener{
    /**
     * Set by setUserInfo or by a matching login update; loadCars does nothing while it is null.
     */
    private UserInfo userInfo;
    private MyCarAdapter carAdapter;
    /**
     * Read from the "userId" argument and 0 when absent; used for the fetch and for the
     * own-profile check.
     */
    private long userId;
    /**
     * Start time of the last load; it begins at 0, so the first load always passes the throttle.
     */
    private long lastRefreshTime;
    /**
     * Inflated on the first empty result and then reused for later empty results.
     */
    private RelativeLayout emptyView = null;

    /**
     * Stores userId in the arguments so that onInitArguments can restore it when the fragment is
     * recreated.
     */
    public static UserCarStoreFragment newInstance(long userId) {
        UserCarStoreFragment fragment = new UserCarStoreFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty list shows "(0)" and the empty view. Otherwise the first entry with car id 0
     * is dropped before counting, so three cars of which one has id 0 show "(2)".
     */
    private void showCars(List<CarInfo> carInfoList) {
        if (CollectionUtils2.isEmpty(carInfoList)) {
            mBinding.titleText.setText("(0)");
            if(emptyView==null) {
                // Inflated without a parent, so the layout params are set explicitly: full width
                // and 250 dp high.
                emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.user_info_car_empty, null, false);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(mContext, 250.0F));
                emptyView.setLayoutParams(layoutParams);
            }
            carAdapter.setEmptyView(emptyView);
        } else {
            for (CarInfo info : carInfoList) {
                // Only the first id 0 entry is removed, and the break stops the iteration right
                // after the removal.
                if (info.getCarId() == 0) {
                    carInfoList.remove(info);
                    break;
                }
            }
            mBinding.titleText.setText("(" + carInfoList.size() + ")");

            carAdapter.setNewData(carInfoList);
        }
    }

    @Override
    public void initiate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        SpacingUtils.addRightSpacing(mBinding.recyclerView, 10.0F);
        carAdapter = new MyCarAdapter();
        carAdapter.bindToRecyclerView(mBinding.recyclerView);
        // The own-profile check uses userInfo.getUid(), so it relies on userInfo having been set.
        // Other users' cars with status 1 only show a toast; any other status opens the store at
        // position 1 to send to that user.
        carAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == userInfo.getUid()) {
                //查看自己时进入我的装扮页面
                MyDecorationActivity.start(mContext, 1);
            } else {
                if (carAdapter.getData().get(position).getStatus() == 1) {
                    toast(R.string.car_user_info_off_shelf);
                    return;
                }
                //查看别人时进入商店赠送
                DecorationStoreActivity.launchAtPosition(mContext, userInfo.getUid(), 1);
            }
        });
        // The label and the tag of the empty text depend on whether the viewed user is the
        // logged-in user.
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == userId) {
            mBinding.emptyText.setText(getString(R.string.buy_now));
            mBinding.emptyText.setTag("buy");
        } else {
            mBinding.emptyText.setText(getString(R.string.send_items));
            mBinding.emptyText.setTag("send");
        }
        // Loads only if setUserInfo already stored a UserInfo; otherwise loadCars returns on null
        // and setUserInfo loads later.
        loadCars(userInfo);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the store at position 1 for userId.
            case R.id.tv_send_car:
                DecorationStoreActivity.launchAtPosition(mContext, userId, 1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events arrive only while the binding
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(LoginUserInfoUpdateEvent loginUserInfoUpdateEvent) {
        // Reloads only for the viewed user. An update within 2000 ms of the last load is dropped
        // by the throttle.
        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getUid() == userId) {
            userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            loadCars(userInfo);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onInitArguments(Bundle args) {
        super.onInitArguments(args);
        if (args != null) {
            userId = args.getLong("userId", 0);
        }
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // Clicks on the empty text are routed to onClick.
        mBinding.emptyText.setOnClickListener(this);
    }

    private void loadCars(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Throttle example: a load at t=10000 blocks a call at 11500 (difference 1500), while a
        // call at 12000 proceeds.
        if (System.currentTimeMillis() - lastRefreshTime < 2000) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        // The subscription ends when the view is destroyed, so showCars never runs on a destroyed
        // binding.
        ModelHelper.getModel(ICarModel.class).getUserCarsV2(userId).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SingleObserver<ServiceResult<List<CarInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<List<CarInfo>> data) {
                        // Failed results and errors leave the list as it is.
                        if (data.isSuccess()) {
                            showCars(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Ignored after the view is destroyed. Before the view exists it only stores the info for
     * initiate; afterwards it loads at once.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (isDestroyView)
            return;
        this.userInfo = userInfo;
        if (!mIsViewCreated)
            return;
        loadCars(userInfo);
    }
}
