/*
 * A DialogFragment that builds its own title-less view and closes itself from the OK button;
 * show(manager) adds it with the class's simple name as the fragment tag, so only that tag
 * identifies it in the manager.
 */
package com.dratavan.tutu.mentoring_relationship.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dratavan.selnerex.R;

/**
 * Tells the user that the mentoring relationship is made; one button closes it.
 */
public class MentoringSuccessDialog extends DialogFragment {

    public void show(FragmentManager manager) {
        show(manager, MentoringSuccessDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This has to come before the dialog takes the returned view as its content, since window
        // features cannot be requested afterwards.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_mentoring_success, container, false);
        // Dismissing removes the fragment through its manager rather than only hiding the dialog
        // window.
        view.findViewById(R.id.tv_mentoring_success_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
