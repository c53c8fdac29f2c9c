// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.NimUIKit): the app context, its
// strings, and the in-memory team provider and change observables of this stand-in.
package com.netease.nim.uikit.api;

import android.annotation.SuppressLint;
import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;

public final class NimUIKit {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static final TeamProvider TEAM_PROVIDER = new TeamProvider();
    private static final TeamChangedObservable TEAM_CHANGED = new TeamChangedObservable();
    private static final ContactChangedObservable CONTACT_CHANGED = new ContactChangedObservable();
    private static final UserInfoObservable USER_INFO = new UserInfoObservable();

    private NimUIKit() {
    }

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
    }

    /** The context given to init, else the running application. */
    public static Context getContext() {
        // The UIKit returns only the context that init stored. When init has not been called, this
        // stub instead reads the running application through ActivityThread.
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("NimUIKit has no context", e);
            }
        }
        return context;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return TEAM_CHANGED;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return CONTACT_CHANGED;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return USER_INFO;
    }
}
