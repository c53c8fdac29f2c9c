/*
 * Runs the user-matching screen: tapping the match button starts a match in MatchModel, plays a
 * matching animation, shows a per-second waiting counter and schedules a reset five seconds later.
 * The reset, which also runs when the model's match listener fires, stops the counter, sets the
 * model's matchState to 3 and slides the left and right views apart. Animations are SVGA files
 * decoded from URLs by one shared parser.
 */
package com.dratavan.selnerex.home.activity;

import android.text.TextUtils;
import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityUserMatchBinding;
import com.dratavan.selnerex.home.dialog.FiltrateDialog;
import com.dratavan.selnerex.home.model.MatchModel;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * 用户匹配
 */
@BindLayout(R.layout.activity_user_match)
public class UserMatchActivity extends BaseBindingActivity<ActivityUserMatchBinding> {

    private MatchModel matchModel;
    private SVGAParser svgaParser;
    private Disposable countdownDisposable;
    /**
     * Held in a field so the same instance can be removed before reposting; a fresh lambda each
     * time could not be cancelled.
     */
    private final Runnable resetRunnable = () -> resetMatchState();


    @Override
    protected void init() {
        svgaParser = new SVGAParser(this);
        matchModel = new MatchModel();
        mBinding.setViewModel(matchModel);
        matchModel.setMatchListener(v -> {
            mBinding.tvMatchStatus.setText(getString(R.string.pls_start_your_show));
            mBinding.showLayout.setVisibility(View.VISIBLE);
            resetMatchState();
        });

        loadSvga("https://img.cdn.example/start_match.svga");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_match:
                matchModel.startMatch();
                // A repeated tap disposes the running counter first, so only one interval updates
                // the status text.
                if (countdownDisposable != null){
                    countdownDisposable.dispose();
                }
                loadSvga("https://img.cdn.example/matching.svga");
                // interval emits 0, 1, 2 and so on, starting one second after the tap, so the text
                // shows 0 at 1 s and 3 at 4 s; bindToLifecycle ends it with the activity and
                // observeOn keeps the text update on the main thread.
                countdownDisposable = Flowable.interval(1L, TimeUnit.SECONDS)
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> mBinding.tvMatchStatus.setText(getString(R.string.wait_for_x_seconds, aLong)));
                // Removing before posting restarts the five-second window on each tap instead of
                // stacking resets; leftView serves only as the handler for the delayed call.
                mBinding.leftView.removeCallbacks(resetRunnable);
                mBinding.leftView.postDelayed(resetRunnable, 5000);
                break;

            case R.id.tv_filtrate:
                FiltrateDialog filtrateDialog = new FiltrateDialog(UserMatchActivity.this);
                filtrateDialog.show();
                break;

            default:
                break;

        }
    }

    private void resetMatchState() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        matchModel.matchState.set(3);
        mBinding.tvMatchStatus.setText(getString(R.string.pls_start_your_show));
        mBinding.showLayout.setVisibility(View.VISIBLE);
        // Both views move to 54 dp, converted to pixels, either side of their layout position over
        // one second; translationX is absolute, so repeated resets don't push them further.
        mBinding.leftView.animate().translationX(-UIUtil.dip2px(this, 54.0)).setDuration(1000).start();
        mBinding.rightView.animate().translationX(UIUtil.dip2px(this, 54.0)).setDuration(1000).start();
    }

    private void loadSvga(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    mBinding.svgaImageView.setVisibility(View.VISIBLE);
                    // Plays the decoded animation 100 times; a failed decode hides the view
                    // instead.
                    mBinding.svgaImageView.setLoops(100);
                    mBinding.svgaImageView.setClearsAfterStop(true); // 播放完是否需要重置显示
                    mBinding.svgaImageView.setImageDrawable(new SVGADrawable(svgaVideoEntity));
                    mBinding.svgaImageView.startAnimation();

                }

                @Override
                public void onError() {
                    mBinding.svgaImageView.setVisibility(View.GONE);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

}
