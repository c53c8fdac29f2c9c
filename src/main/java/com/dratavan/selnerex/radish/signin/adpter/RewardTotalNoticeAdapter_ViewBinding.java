/*
 * Binds a RewardTotalNoticeAdapter to its layout. It looks up four clickable slot views and the
 * progress view, writes them into the target's fields, and hooks each slot to onViewClicked
 * through a debounced click listener. unbind reverses all of this, and it may run only once per
 * binding.
 */
package com.dratavan.selnerex.radish.signin.adpter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.radish.signin.view.RewardProgressView;

public class RewardTotalNoticeAdapter_ViewBinding implements Unbinder {
    private RewardTotalNoticeAdapter target;

    /**
     * The binding keeps its own references to the slots so unbind can still remove their listeners
     * after clearing the target's fields.
     */
    private View firstView;
    private View secondView;
    private View thirdView;
    private View fourthView;

    @UiThread
    public RewardTotalNoticeAdapter_ViewBinding(final RewardTotalNoticeAdapter target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is missing, and the quoted field and method names
        // appear in that error message.
        view = Utils.findRequiredView(source, R.id.il_first, "field 'vFirst' and method 'onViewClicked'");
        target.vFirst = view;
        firstView = view;
        // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous
        // one has been handled, which limits double claims.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.il_second, "field 'vSecond' and method 'onViewClicked'");
        target.vSecond = view;
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.il_third, "field 'vThird' and method 'onViewClicked'");
        target.vThird = view;
        thirdView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.il_fourth, "field 'vFourth' and method 'onViewClicked'");
        target.vFourth = view;
        fourthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Besides finding the view, this checks that it is a RewardProgressView and fails with the
        // quoted field name if it is not.
        target.mRewardProgressView =  Utils.findRequiredViewAsType(source, R.id.reward_progress_view, "field 'mRewardProgressView'",RewardProgressView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the target field can be nulled first; a second unbind then
        // finds null and throws.
        RewardTotalNoticeAdapter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.vFirst = null;
        target.vSecond = null;
        target.vThird = null;
        target.vFourth = null;
        target.mRewardProgressView = null;
        // Removing the listeners stops the views from holding references to the adapter through
        // the anonymous click handlers.
        firstView.setOnClickListener(null);
        firstView = null;

        secondView.setOnClickListener(null);
        secondView = null;

        thirdView.setOnClickListener(null);
        thirdView = null;

        fourthView.setOnClickListener(null);
        fourthView = null;
    }
}
