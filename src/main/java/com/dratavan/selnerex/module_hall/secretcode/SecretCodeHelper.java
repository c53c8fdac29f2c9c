package com.dratavan.selnerex.module_hall.secretcode;

import android.content.Context;

import com.dratavan.selnerex.module_hall.hall.activity.HallSearchActivity;

/**
 * Letting members join the hall: users join by the hall's invitation, so this opens the hall's
 * invite search (search type 5), where a user found is invited.
 */
public class SecretCodeHelper {

    public static final int SEARCH_TYPE_INVITE = 5;

    public static void showSecretCode(Context context) {
        HallSearchActivity.start(context, SEARCH_TYPE_INVITE);
    }
}
