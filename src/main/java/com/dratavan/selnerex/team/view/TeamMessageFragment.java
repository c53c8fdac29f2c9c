package com.dratavan.selnerex.team.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dratavan.xchat_android_core.module_im.chat.fragment.MessageFragment;

/**
 * The family group's chat: the IM message fragment, opened with MessageFragment's TARGET_ID (the
 * group id) and SESSION_TYPE (group) arguments.
 */
public class TeamMessageFragment extends MessageFragment {

    /**
     * Back first closes the input: when the message box has the focus, the keyboard is hidden and
     * true is returned; otherwise false, and the activity handles back.
     */
    public boolean onBackPressed() {
        View focus = getView() == null ? null : getView().findFocus();
        if (!(focus instanceof EditText)) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        focus.clearFocus();
        return true;
    }
}
