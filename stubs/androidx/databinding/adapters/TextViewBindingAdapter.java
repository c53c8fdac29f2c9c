/*
 * Stand-in for the androidx data binding adapters library (not served by any registry): sets a
 * TextView's text only when it differs, so an unchanged value does not disturb the cursor.
 */
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text instanceof android.text.Spanned ? text.equals(old)
                : text != null && old != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
