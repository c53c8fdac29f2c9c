/*
 * Screen that hosts a ContactListFragment, opened at a given position, and closes itself whenever
 * a LoginEvent is posted. start and startAtPosition pass the position through the intent extra
 * "POSITION", which onCreate reads and hands to the fragment. The activity stays registered with
 * EventBus from onCreate until onDestroy.
 */
package com.dratavan.selnerex.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录
 *
*/
public class ContactsActivity extends BaseActivity {

    /**
     * Same as startAtPosition with position 0.
     */
    public static void start(Context context) {
        startAtPosition(context, 0);
    }

    public static void startAtPosition(Context context, int position) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 0 when the extra is missing, matching start().
        int position = getIntent().getIntExtra("POSITION", 0);

        setContentView(R.layout.activity_contacts);
        initTitleBar(getString(R.string.contacts));

        // Only on first creation; after a recreate the FragmentManager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, ContactListFragment.newInstance(position));
            transaction.commit();
        }
        // Registered at the end of onCreate and removed in onDestroy, so events reach the activity
        // only while it is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }
}
