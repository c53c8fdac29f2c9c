package com.dratavan.selnerex.common.permission;

/**
 * The callbacks of a screen's permission check (BaseActivity.checkPermission): called once every
 * requested permission is granted.
 */
public class PermissionActivity {

    public interface PermissionListener {
        void onPermissionGranted();
    }

    /**
     * The older form of the callback, named after the call it makes.
     */
    public interface CheckPermListener extends PermissionListener {
        void superPermission();

        @Override
        default void onPermissionGranted() {
            superPermission();
        }
    }
}
