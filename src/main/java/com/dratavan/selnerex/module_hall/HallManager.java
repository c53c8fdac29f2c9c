package com.dratavan.selnerex.module_hall;

import android.content.Context;
import android.content.Intent;

import com.dratavan.selnerex.module_hall.hall.activity.GroupMemberListActivity;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * The signed-in user's hall: its id (from the user's info; 0 when the user is in none) and its
 * name as last set on this device.
 */
public class HallManager {

    private static final HallManager INSTANCE = new HallManager();

    private String hallName = "";

    public static HallManager getInstance() {
        return INSTANCE;
    }

    public static HallManager get() {
        return INSTANCE;
    }

    public long getHallId() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        return userInfo == null ? 0 : userInfo.getHallId();
    }

    /**
     * The hall the user is in now: the one of the user's info.
     */
    public long getCurrentHallId() {
        return getHallId();
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName == null ? "" : hallName;
    }

    /**
     * Opens the hall's own screen, its member list.
     */
    public void openModule() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        context.startActivity(new Intent(context, GroupMemberListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
