package ui.bar.tint;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * The status and navigation bar tint of an activity: SystemBarTintManager under the name
 * BaseActivity uses (BaseMvpActivity uses SystemBarTintManager itself).
 */
public class StatusBarTintHelper extends SystemBarTintManager {

    public StatusBarTintHelper(Activity activity) {
        super(activity);
    }
}
