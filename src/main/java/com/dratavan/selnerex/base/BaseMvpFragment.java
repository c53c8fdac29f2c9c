/*
 * Abstract MVP fragment base that inflates the layout from getRootLayoutId and runs the
 * onFindViews, onSetListener, restoreState and initiate hooks at fixed lifecycle points. Loading,
 * reload, network-error and no-data screens each replace the child fragment in the view with id
 * status_layout under the shared STATUS_TAG, and hideStatus removes whichever one is there by that
 * tag. Page loading and page errors go instead to the StatusLayout that holds the view with id
 * loading_more. Activity results for nested fragments travel through the parent's
 * activityForResult stack. An Rx CompositeDisposable lives from onCreate to onDestroy, and the
 * volume keys change the voice-call volume.
 */
package com.dratavan.selnerex.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.LoadingFragment;
import com.dratavan.selnerex.base.fragment.NetworkErrorFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.base.fragment.ReloadFragment;
import com.dratavan.selnerex.common.widget.StatusLayout;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.home.view.HomeCallback;
import com.dratavan.selnerex.reciever.ConnectiveChangedReceiver;
import com.dratavan.selnerex.utils.TextDirectionUtils;
import com.dratavan.xchat_android_library.base.MvpFragmentBase;
import com.dratavan.xchat_android_library.base.MvpPresenterBase;
import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Stack;

public abstract class BaseMvpFragment<V extends IMvpBaseView, P extends MvpPresenterBase<V>> extends MvpFragmentBase<V, P>
        implements KeyEvent.Callback, IDataStatus, ConnectiveChangedReceiver.ConnectiveChangedListener, FragmentManager.OnBackStackChangedListener, IAcitivityBase, HomeCallback {

    /**
     * Null before onCreate and after onDestroy, so subclasses should add subscriptions only
     * between those callbacks.
     */
    public CompositeDisposable mCompositeDisposable;

    private SoftReference<View> mViewReference;
    protected View mView;
    protected boolean requested = false;
    protected Context mContext;
    /**
     * One tag for every status fragment, so hideStatus can find whichever of loading, reload,
     * error or no-data is showing.
     */
    protected static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Positions of child fragments that started an activity through this fragment, pushed by their
     * getFragmentInParent and popped in onActivityResult, last pushed first.
     */
    public Stack<Integer> activityForResult = new Stack<>();

    protected boolean checkActivityValid() {
        return ActivityUtils.isActivityAlive(getActivity());
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    /**
     * True only when this fragment is resumed, visible and user-visible and no other visible child
     * covers it. The scan ends at the first child that decides: a null entry or a BaseNetFragment
     * status screen gives true, a visible other fragment gives false, and hidden ones are skipped.
     * For example, children [hidden A, visible B] give false, while [status fragment, visible B]
     * give true because the scan stops at the status fragment.
     */
    public boolean isTopActive() {
        boolean isFragmentState = isResumed() && isVisible() && getUserVisibleHint();
        if (!isFragmentState) {
            return false;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager == null) {
            return true;
        }
        // A null child list counts as empty, so a fragment with no children is top-active once its
        // own state checks pass.
        int fragmentSize = fragmentManager.getFragments() == null ? 0 : fragmentManager.getFragments().size();
        if (fragmentSize <= 0) {
            return true;
        }
        for (int i = 0; i < fragmentSize; i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment == null) {
                return true;
            }
            if (fragment instanceof BaseNetFragment) {
                return true;
            }
            if (fragment.isVisible()) {
                return false;
            }
        }
        return true;
    }

    public BaseMvpActivity getBaseActivity() {
        return (BaseMvpActivity) getActivity();
    }

    @Override
    public void showNoLogin() {

    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid()) {
            return;
        }
        final View view = getView();
        if (view == null) {
            MLog.error(this, "xuwakao, showReload view is NULL");
            return;
        }
        // Page loading acts on the parent of loading_more, so the layout must nest that view
        // directly inside a StatusLayout, or the cast throws.
        View statusLayout = view.findViewById(R.id.loading_more);
        if (statusLayout == null) {
            MLog.error(this, "xuwakao, showReload more is NULL");
            return;
        }
        ((StatusLayout) statusLayout.getParent()).showPageLoading();
    }

    @Override
    public void showPageError(int errorCode) {
        showPageError(getView(), errorCode);
    }

    @Override
    public void showPageError(View view, int errorCode) {
        if (!checkActivityValid()) {
            return;
        }
        if (view == null) {
            MLog.error(this, "xuwakao, showReload view is NULL");
            return;
        }
        View statusLayout = view.findViewById(R.id.loading_more);
        if (statusLayout == null) {
            MLog.error(this, "xuwakao, showReload more is NULL");
            return;
        }
        ((StatusLayout) statusLayout.getParent()).showPageError(errorCode, getLoadMoreListener());
    }

    @Override
    public void showReload(int imageres, int textres) {
        showReload(getView(), imageres, textres);
    }

    @Override
    public void showReload(View parent, int imageres, int textres) {
        if (!checkActivityValid()) {
            return;
        }
        if (parent == null) {
            MLog.error(this, "xuwakao, showReload view is NULL");
            return;
        }
        View statusLayout = parent.findViewById(R.id.status_layout);
        // The id check skips views that have no id assigned, because the replace below needs a
        // real container id.
        if (statusLayout != null && statusLayout.getId() > 0) {
            BaseNetFragment fragment = ReloadFragment.newInstance(imageres, textres);
            // A tap on the reload screen reaches onReloadData through getLoadListener.
            fragment.setClickListener(getLoadListener());
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            // Replace clears whatever status fragment was in the container, so successive show
            // calls swap screens rather than stacking them.
            beginTransaction.replace(statusLayout.getId(), fragment, STATUS_TAG);
            beginTransaction.commit();
        } else {
            MLog.error(this, "xuwakao, had not set layout id ");
        }
    }

    @Override
    public void showNetworkErr() {
        if (!checkActivityValid()) {
            return;
        }
        if (getView() == null) {
            MLog.error(this, "xuwakao, showNetworkErr view is NULL");
            return;
        }
        final View statusLayout = getView().findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            BaseNetFragment fragment = new NetworkErrorFragment();
            fragment.setClickListener(getLoadListener());
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.replace(statusLayout.getId(), fragment, STATUS_TAG);
            beginTransaction.commit();
        } else {
            MLog.error(this, "xuwakao, had not set layout id ");
        }
    }

    @Override
    public void showNoData() {
        showNoData(0, "");
    }

    @Override
    public void showNoData(CharSequence noDataTip) {
        showNoData(0, noDataTip);
    }

    @Override
    public void showNoData(int noDataResId, CharSequence noDataTip) {
        showNoData(getView(), noDataResId, noDataTip);
    }

    @Override
    public void showNoData(View parent, int noDataResId, CharSequence noDataTip) {
        if (!checkActivityValid()) {
            return;
        }
        if (parent == null) {
            MLog.error(this, "xuwakao, showNoData view is NULL");
            return;
        }
        final View statusLayout = parent.findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            BaseNetFragment fragment = NoDataFragment.newInstance(noDataResId, noDataTip);
            fragment.setClickListener(getLoadListener());
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.replace(statusLayout.getId(), fragment, STATUS_TAG);
            beginTransaction.commit();
        } else {
            MLog.error(this, "xuwakao, had not set layout id ");
        }
    }

    @Override
    public void showLoading() {
        showLoading(0, 0);
    }

    @Override
    public void showLoading(int drawableRes, int msgRes) {
        showLoading(getView(), drawableRes, msgRes);
    }

    @Override
    public void showLoading(View parent) {
        showLoading(parent, 0, 0);
    }

    @Override
    public void showLoading(View parent, int drawableRes, int msgRes) {
        showLoading(parent, drawableRes, msgRes, 0);
    }

    /**
     * A solidColor of 0 picks the plain LoadingFragment, and any other value is passed on as a
     * background colour. Unlike the other show methods, a missing container or null parent returns
     * without logging.
     */
    protected void showLoading(View parent, int drawableRes, int msgRes, int solidColor) {
        if (!checkActivityValid()) {
            return;
        }

        if (parent == null) {
            return;
        }
        final View statusLayout = parent.findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            // For example, showLoading(view, 0, 0) reaches here with solidColor 0 and calls
            // newInstance(0, 0), while a non-zero colour calls newInstanceWithColor.
            LoadingFragment fragment = (solidColor == 0) ? LoadingFragment.newInstance(drawableRes, msgRes) : LoadingFragment.newInstanceWithColor(drawableRes, msgRes, solidColor);
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.replace(statusLayout.getId(), fragment, STATUS_TAG);
            beginTransaction.commit();
        }
    }

    @Override
    public void hideStatus() {
        // Looks only in the child manager, so status fragments that some other manager added are
        // not found.
        Fragment findFragmentByTag = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (findFragmentByTag != null) {
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.remove(findFragmentByTag);
            beginTransaction.commit();
        } else {
            MLog.warn(this, "xuwakao, status fragment is NULL");
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void hideNoData() {
        final View parent = getView();
        if (parent == null) {
            return;
        }
        // Hides the status_layout container itself and leaves the fragment inside it in place.
        final View noDataView = parent.findViewById(R.id.status_layout);
        if (noDataView != null && noDataView.getId() > 0) {
            noDataView.setVisibility(View.GONE);
        }
    }

    public void onReloadData() {
    }

    protected DialogManager getDialogManager() {
        // Uses the BaseActivity dialog manager when the host is one and otherwise casts the host
        // to BaseMvpActivity.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getDialogManager();
        }
        return getBaseActivity().getDialogManager();
    }

    /**
     * Shows the no-network toast and returns false when offline, so callers can stop a request
     * with one check.
     */
    public boolean checkNetToast() {
        if (!isNetworkAvailable()) {
            toast(R.string.str_network_not_capable);
            return false;
        }
        return true;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(getActivity());
    }

    @Override
    public void wifiChange2MobileData() {
    }

    /**
     * The network callbacks log only while isTopActive holds, so a covered or hidden fragment
     * stays quiet.
     */
    @Override
    public void mobileDataChange2Wifi() {
        if (isTopActive()) {
            MLog.debug(this, "mobileDataChange2Wifi");
        }
    }

    @Override
    public void change2NoConnection() {
        if (isTopActive()) {
            MLog.debug(this, "change2NoConnection");
        }
    }

    @Override
    public void connectiveWifi() {
        if (isTopActive()) {
            MLog.debug(this, "connectiveWifi");
        }
    }

    @Override
    public void connectiveMobileData() {
        if (isTopActive()) {
            MLog.debug(this, "connectiveMobileData");

        }
    }

    public void bindView(FrameLayout mFlParent) {
    }

    /* 处理Fragment中的Activity中onActivityResult返回的内容 **/
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A nested fragment starts the activity through its parent so the result reaches the
        // parent's onActivityResult, which sends it back down by the index pushed in
        // getFragmentInParent.
        Fragment parentFragment = getFragmentInParent();
        if (parentFragment == null) {
            super.startActivityForResult(intent, requestCode);
        } else {
            parentFragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Besides returning the parent, this pushes this fragment's position in the parent's child
     * list onto the parent's activityForResult stack. Each call pushes again, so call it only
     * right before starting an activity. For example, the third child pushes 2. With no parent it
     * reads the fragment manager and pushes nothing.
     */
    protected Fragment getFragmentInParent() {
        Fragment parentFragment = getParentFragment();
        FragmentManager supportFragmentManager = parentFragment != null ? parentFragment.getChildFragmentManager() : getFragmentManager();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        if (fragments != null) {
            int index = fragments.indexOf(this);
            if (parentFragment != null && parentFragment instanceof BaseMvpFragment) {
                ((BaseMvpFragment) parentFragment).activityForResult.push(index);
            }
        }
        return parentFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drains the whole stack and hands the result to each recorded child by position. For
        // example, a stack holding 2 with three children delivers to the third child, but with
        // only two children that entry is dropped.
        while (!activityForResult.isEmpty()) {
            Integer index = activityForResult.pop();
            // The child manager is used because the indexes were pushed from this fragment's child
            // list.
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager == null) {
                fragmentManager = getFragmentManager();
            }
            if (fragmentManager != null) {
                List<Fragment> fragments = fragmentManager.getFragments();
                if (fragments != null && fragments.size() > index) {
                    fragments.get(index).onActivityResult(requestCode, resultCode, data);
                }
            } else {
                MLog.error(this, "\u5d4c\u5957fragment\u51fa\u73b0\u95ee\u9898");
            }
        }
        // This fragment's own handling still runs after the children have been notified.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The disposable and context are set before onInitArguments, so subclass argument handling
        // can use both.
        mCompositeDisposable = new CompositeDisposable();
        mContext = getContext();
        onInitArguments(getArguments());
    }

    protected void onInitArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        return mView;
    }

    public abstract int getRootLayoutId();

    /**
     * mIsViewCreated becomes true after the find-views and listener hooks in onViewCreated.
     * isDestroyView becomes true in onDestroyView and is not reset in this class.
     */
    protected boolean mIsViewCreated;
    protected boolean isDestroyView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyView = true;
    }

    @Override
    public void onFindViews() {
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public void initiate() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found before listeners are set, so onSetListener can use the fields that
        // onFindViews fills.
        onFindViews();
        onSetListener();
        mIsViewCreated = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // State is restored before initiate, so initialisation sees any values restored from
        // savedInstanceState.
        restoreState(savedInstanceState);
        initiate();
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so onBackStackChanged fires only while the
        // fragment is started.
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onBackStackChanged() {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key only calls showOptionsMenu and is not consumed, so the method still returns
        // false for it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showOptionsMenu();
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Both volume keys adjust the voice-call stream with on-screen UI and a sound, and
            // return true so the key counts as handled.
            AudioManager audioManager = (AudioManager) getContext().getSystemService(getContext().AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(getContext().AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return false;
    }

    protected void showOptionsMenu() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void toast(int resId) {
        toast(resId, 0);
    }

    public void toast(String text) {
        toast(text, 0);
    }

    /**
     * The resource overload passes no delay to ToastUtils.
     */
    public void toast(int resId, int delayMills) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), resId);
    }

    public void toast(String text, int delayMills) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), text, delayMills);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Each call builds a new listener that calls onReloadData, which subclasses override to
        // fetch again.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReloadData();
            }
        };
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    public void setViewRtlAdapterForStart(TextView view) {
        TextDirectionUtils.alignTextByContent(view);
    }

    /**
     * Aligns each text child of a row, for rows whose binding field is the row itself.
     */
    public void setViewRtlAdapterForStart(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                setViewRtlAdapterForStart((TextView) group.getChildAt(i));
            }
        }
    }

    public void setViewRtlAdapterForEnd(TextView view) {
        // Aligns the text opposite to setViewRtlAdapterForStart, using the reversed alignment from
        // TextDirectionUtils.
        TextDirectionUtils.alignTextReversed(view);
    }

    public void showLoginDialog() {
        // Casts the host to BaseMvpActivity, so the host must be one.
        getBaseActivity().showLoginDialog();
    }

}
