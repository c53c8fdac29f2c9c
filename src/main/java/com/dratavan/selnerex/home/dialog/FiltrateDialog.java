package com.dratavan.selnerex.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.home.model.MatchModel;

/**
 * The user match screen's filter: whom to be matched with (anyone, men or women). The choice holds
 * for the matches that follow; choosing closes the dialog.
 */
public class FiltrateDialog extends AppCompatDialog {

    private static final int[] GENDER_BUTTONS = {R.id.rb_filtrate_all, R.id.rb_filtrate_male, R.id.rb_filtrate_female};

    public FiltrateDialog(Context context) {
        super(context, R.style.common_dialog_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filtrate);
        RadioGroup group = findViewById(R.id.rg_filtrate_gender);
        group.check(GENDER_BUTTONS[MatchModel.filterGender]);
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            for (int gender = 0; gender < GENDER_BUTTONS.length; gender++) {
                if (GENDER_BUTTONS[gender] == checkedId) {
                    MatchModel.filterGender = gender;
                }
            }
            dismiss();
        });
    }
}
