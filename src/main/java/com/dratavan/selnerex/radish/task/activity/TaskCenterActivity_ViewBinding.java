/*
 * Wires five view fields of the task center activity from a root view and clears them again. The
 * constructor looks up each view by resource id through Utils.findRequiredViewAsType, which throws
 * if a view is missing or of the wrong type. unbind nulls the same five fields and may succeed
 * only once per binding object.
 */
package com.dratavan.selnerex.radish.task.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public class TaskCenterActivity_ViewBinding implements Unbinder {
    private TaskCenterActivity activity;

    @UiThread
    public TaskCenterActivity_ViewBinding(TaskCenterActivity activity, View view) {
        this.activity = activity;
        // The quoted field name only labels the exception raised when the id is absent from the
        // view tree.
        activity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        activity.magicIndicator = Utils.findRequiredViewAsType(view, R.id.mi_task, "field 'magicIndicator'", MagicIndicator.class);
        activity.viewPager = Utils.findRequiredViewAsType(view, R.id.vp_task_center, "field 'viewPager'", ViewPager.class);
        activity.vsStartTips = Utils.findRequiredViewAsType(view, R.id.vs_start_tips, "field 'vsStartTips'", ViewStub.class);
        activity.tvGotoWallet = Utils.findRequiredViewAsType(view, R.id.tv_goto_wallet, "field 'tvGotoWallet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskCenterActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored activity before the fields makes a second unbind hit the check above
        // and throw.
        this.activity = null;

        target.titleBar = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.vsStartTips = null;
        target.tvGotoWallet = null;
    }
}
