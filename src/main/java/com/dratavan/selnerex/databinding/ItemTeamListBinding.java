/*
 * Abstract binding for one team list row that keeps its check box, avatar image, root layout, team
 * name text and divider as final fields. A subclass fills these fields once, in its constructor,
 * from views it has already located, and ViewDataBinding holds the binding component, root and
 * local field count.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one row of the team list (item_team_list): avatar, team name, check box and divider.
 */
public abstract class ItemTeamListBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cb;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvTeamName;
    @NonNull
    public final View viewLine;

    protected ItemTeamListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cb
        , ImageView ivAvatar
        , RelativeLayout rootLayout
        , TextView tvTeamName
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.ivAvatar = ivAvatar;
        this.rootLayout = rootLayout;
        this.tvTeamName = tvTeamName;
        this.viewLine = viewLine;
    }
}
