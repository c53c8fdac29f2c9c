/*
 * An AppCompatEditText that blocks text selection and the copy, cut and paste menus. Long press is
 * off, and both the selection and insertion action modes get a callback that refuses to start.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input (passwords, codes) that offers no text-selection menu, so its text can't be copied, cut or
 * pasted.
 */
public class NullMenuEditText extends AppCompatEditText {

    /**
     * Returning false from onCreateActionMode stops the action mode, so no menu appears. The
     * callback holds no state, so one shared instance serves every field.
     */
    private static final ActionMode.Callback NO_MENU = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    public NullMenuEditText(Context context) {
        this(context, null);
    }

    public NullMenuEditText(Context context, AttributeSet attrs) {
        // Uses the platform editTextStyle, so the field looks and behaves like a plain EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NullMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(NO_MENU);
        setCustomInsertionActionModeCallback(NO_MENU);
    }
}
