/*
 * A tab cell that inflates a layout containing a MainTab and two lines, both hidden at first.
 * setChecked forwards the selected state to the MainTab and switches which line shows. A checked
 * tab shows line and hides lineTop; an unchecked tab shows lineTop and hides line.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.dratavan.selnerex.R;

public class MainGameTab extends RelativeLayout {
    private MainTab mainTab;
    private View line;
    private View lineTop;

    public MainGameTab(@NonNull Context context) {
        this(context, null);
    }

    public MainGameTab(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MainGameTab(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating into this makes the layout's views children of this cell, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.maint_tab_game_layout, this);
        setGravity(Gravity.CENTER);
        this.mainTab = findViewById(R.id.main_tab_game);
        this.line = findViewById(R.id.line);
        this.lineTop = findViewById(R.id.line_top);
        // Until setChecked is first called, neither line is visible.
        this.line.setVisibility(View.GONE);
        this.lineTop.setVisibility(View.GONE);
    }

    public void setChecked(boolean checked) {
        this.mainTab.setTabSelected(checked);
        if (checked) {
            this.lineTop.setVisibility(View.GONE);
            this.line.setVisibility(View.VISIBLE);
            return;
        }
        this.lineTop.setVisibility(View.VISIBLE);
        this.line.setVisibility(View.GONE);
    }
}
