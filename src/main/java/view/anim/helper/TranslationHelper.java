package view.anim.helper;

import android.view.View;

/**
 * Moves a view sideways, as the race screens do when they reset their backgrounds.
 */
public final class TranslationHelper {

    private TranslationHelper() {
    }

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }
}
