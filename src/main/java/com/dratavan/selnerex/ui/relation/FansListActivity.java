/*
 * Hosts either the followed-users list or the fans list in one container, chosen by the boolean
 * extra "is_attent", with a title to match. Both branches pass 101 to the fragment, register on
 * EventBus and leave onDestroy to unregister, and a login event closes the screen.
 */
package com.dratavan.selnerex.ui.relation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.home.fragment.AttentionListFragment;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        boolean isAttent = getIntent().getBooleanExtra("is_attent", false);
        if (isAttent) {
            initTitleBar(getString(R.string.my_attention));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // The fragment is added only on a fresh start; after recreation the fragment manager
            // restores the existing one, and adding it again would stack a second copy.
            if (savedInstanceState == null) {
                transaction.add(R.id.fragment_container,
                        AttentionListFragment.newInstance(101),
                        AttentionListFragment.class.getSimpleName());
            }

            transaction.commit();
            EventBus.getDefault().register(this);
        } else {
            initTitleBar(getString(R.string.my_fan));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (savedInstanceState == null) {
                transaction.add(R.id.fragment_container,
                        FansListFragment.newInstanceWithPageType(101),
                        FansListFragment.class.getSimpleName());
            }

            transaction.commit();
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 用户登录后结束当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    /**
     * Sets no extra, so "is_attent" reads as false and the fans list is shown.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FansListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
