/*
 * Opens the friend list screen and fills it with a friend list fragment in its default mode 0,
 * where tapping a row opens a private chat and tapping an avatar opens the profile. The static
 * start method is how other screens launch it.
 */
package com.dratavan.selnerex.ui.im.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;

/**
 * 好友
 */

public class FriendListActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        initTitleBar(getString(R.string.friends));
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the fragment it already holds; adding it again would stack a second
        // list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                    FriendListFragment.newInstance(false, 0),
                    FriendListFragment.class.getSimpleName()).commit();
        }
    }
}
