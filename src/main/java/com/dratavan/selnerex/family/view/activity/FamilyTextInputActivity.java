/*
 * Edits one short text with a live character count and hands the result back through a static
 * TextInputListener. start stores the listener and passes the initial text as the "KEY_EXTRA_1"
 * extra; onCreate reads it, fills the field, and adds a finish action that submits non-blank text
 * and closes the screen.
 */
package com.dratavan.selnerex.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public class FamilyTextInputActivity extends BaseMvpActivity implements IMvpBaseView {

    private TitleBar titleBar;
    private EditText inputEdit;
    private TextView lengthText;

    /**
     * Static so the listener given to start reaches this instance. It is cleared in onDestroy once this
     * screen finishes; a screen recreated on a configuration change keeps it.
     */
    private static TextInputListener listener;

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if(mTitleBar != null){
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= 19) {
                if (needSteepStateBar()) {
                    mTitleBar.setImmersive(true);
                }
            }
            mTitleBar.setTitleColor(getResources().getColor(com.dratavan.selnerex.R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(com.dratavan.selnerex.R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(view -> FamilyTextInputActivity.this.onLeftClickListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("KEY_EXTRA_1");

        setContentView(com.dratavan.selnerex.R.layout.activity_family_text_input);
        titleBar = findViewById(R.id.title_bar);
        inputEdit = findViewById(com.dratavan.selnerex.R.id.et_input);
        lengthText = findViewById(com.dratavan.selnerex.R.id.tv_length);

        // The watcher is added before setText, so the counter already shows the preset text's
        // length, for example "Family" gives "6/25".
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every char of the whole string, spaces included, against a fixed 25 shown
                // as the maximum.
                String length = s.toString().length() + "/25";
                lengthText.setText(length);
            }
        });
        inputEdit.setText(text);

        // The title text is the family_name_hint string.
        initTitleBar(getResources().getString(com.dratavan.selnerex.R.string.family_name_hint));
        titleBar.setActionTextColor(com.dratavan.selnerex.R.color.text_color_primary);
        titleBar.addAction(new TitleBar.TextAction(getString(com.dratavan.selnerex.R.string.finish)) {
            @Override
            public void performAction(View view) {
                String s = inputEdit.getText().toString();
                if(!s.trim().replaceAll("\u3000","").isEmpty()){
                    if (listener != null) {
                        listener.onTextSubmitted(s);
                    }
                    // The screen finishes after valid input even when no listener is set.
                    finish();
                }else {
                    toast(getString(com.dratavan.selnerex.R.string.content_filled_in_is_empty));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) listener = null;
        super.onDestroy();
    }

    /**
     * Called once with the raw entered text, just before the screen finishes.
     */
    public interface TextInputListener {
        void onTextSubmitted(String text);
    }

    public static void start(Context context, String text, TextInputListener inputListener) {
        listener = inputListener;
        Intent intent = new Intent(context, FamilyTextInputActivity.class);
        intent.putExtra("KEY_EXTRA_1", text);
        context.startActivity(intent);
    }
}
