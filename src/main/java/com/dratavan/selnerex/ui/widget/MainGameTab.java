package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dratavan.selnerex.R;

/**
 * Wraps a MainTab with two divider lines. Both are hidden until setChecked runs, and after that
 * exactly one is shown.
 */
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

    public MainGameTab(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflate(context, R.layout.maint_tab_game_layout, this);
        // 17 is Gravity.CENTER. The values 8 and 0 below are View.GONE and View.VISIBLE.
        setGravity(17);
        this.mainTab = (MainTab) findViewById(R.id.main_tab_game);
        this.line = findViewById(R.id.line);
        this.lineTop = findViewById(R.id.line_top);
        this.line.setVisibility(8);
        this.lineTop.setVisibility(8);
    }

    /**
     * When checked, line is shown and lineTop is hidden. Unchecked is the reverse.
     */
    public void setChecked(boolean z) {
        this.mainTab.setTabSelected(z);
        if (z) {
            this.lineTop.setVisibility(8);
            this.line.setVisibility(0);
            return;
        }
        this.lineTop.setVisibility(0);
        this.line.setVisibility(8);
    }
}
