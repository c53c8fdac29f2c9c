/*
 * Shows the family ranking page in a WebViewFragment under a title bar that has a search action.
 * onCreate builds the title bar and commits the fragment, onResume loads the rank URL only once,
 * and both the back key and the title's left arrow let the web page go back first, closing the
 * screen only when it cannot.
 */
package com.dratavan.selnerex.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.family.presenter.FamilyPlazaPresenter;
import com.dratavan.selnerex.family.view.FamilyRankView;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * @description 家族广场
 */
@CreatePresenter(FamilyPlazaPresenter.class)
@Route(path = "/Jump/Pager/user/family_square")
public class FamilyPlazaActivity extends BaseMvpActivity<FamilyRankView, FamilyPlazaPresenter> implements FamilyRankView{

    private WebViewFragment webFragment;

    /**
     * The click statistic is logged with the app context before launching, so each entry through
     * start is counted.
     */
    public static void start(Context context) {
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                StatisticsProtocol.Event.FAMILY_FAMILY_SQUARE_CLICK, "家族广场", null);
        Intent intent = new Intent(context, FamilyPlazaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        // Without a title_bar view in the layout nothing here runs.
        if(mTitleBar != null){
            mTitleBar.setTitle(title);
            // Immersive mode applies only from API 19 and only when needSteepStateBar returns
            // true.
            if (Build.VERSION.SDK_INT >= 19) {
                if (needSteepStateBar()) {
                    mTitleBar.setImmersive(true);
                }
            }
            mTitleBar.setTitleColor(getResources().getColor(com.dratavan.selnerex.R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(com.dratavan.selnerex.R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(view -> FamilyPlazaActivity.this.onLeftClickListener());
        }
    }

    @Override
    public void onBackPressed() {
        // The screen finishes only when handleBack returns false; super is never called, so with
        // no fragment the back key does nothing.
        if (webFragment != null && !webFragment.handleBack()) {
            finish();
        }
    }

    @Override
    protected void onLeftClickListener() {
        if (webFragment != null && !webFragment.handleBack()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dratavan.selnerex.R.layout.activity_family_plaza);

        initTitleBar(getString(com.dratavan.selnerex.R.string.family_rank));
        mTitleBar.addAction(new TitleBar.ImageAction(com.dratavan.selnerex.R.mipmap.ic_family_search) {
            @Override
            public void performAction(View view) {
                FamilySearchActivity.start(FamilyPlazaActivity.this);
            }
        });

        webFragment = new WebViewFragment();
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out whatever sits in that container, and commitAllowingStateLoss commits
        // even after state has been saved.
        transaction.replace(io.rong.imkit.R.id.content, webFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Cleared on the first onResume that has a fragment, so create then resume loads the URL, and
     * later pause and resume cycles do not reload it.
     */
    private boolean rankNotLoaded = true;
    @Override
    protected void onResume() {
        super.onResume();

        if (rankNotLoaded && this.webFragment != null) {
            this.rankNotLoaded = false;
            this.webFragment.loadUrl(UriProvider.getFamilyRankUri());
        }
    }

}
