/*
 * Base of a friend search screen's binding. Its constructor takes the back icon, the clear-text
 * icon, the list, the search field, the search icon and the search label, but passes only the
 * component, the root and the field count on to ViewDataBinding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPublicChatHallSearchFriendsBinding extends ViewDataBinding {

    protected ActivityPublicChatHallSearchFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , ImageView ivClearText
        , RecyclerView recyclerView
        , EditText searchEdit
        , ImageView searchIcon
        , TextView tvSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
