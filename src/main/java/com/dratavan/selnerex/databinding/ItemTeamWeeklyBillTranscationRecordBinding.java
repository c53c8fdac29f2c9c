/*
 * Abstract base for a weekly bill transaction record row binding. Its constructor lists the row's
 * avatar, a background view and four text views, but forwards only the binding component, root and
 * local field count to ViewDataBinding and stores none of the views.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTeamWeeklyBillTranscationRecordBinding extends ViewDataBinding {

    protected ItemTeamWeeklyBillTranscationRecordBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull com.dratavan.selnerex.common.widget.CircleImageView avatarView
            , @NonNull android.view.View topBg
            , @NonNull android.widget.TextView countView
            , @NonNull android.widget.TextView nameView
            , @NonNull android.widget.TextView prefixView
            , @NonNull android.widget.TextView suffixView
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
