package com.dratavan.selnerex.ui.widget.decoration;

import android.view.View;

/**
 * Names the group a row belongs to and builds that group's header view.
 */
public interface SectionCallback {
    String getGroupName(int position);

    View getGroupView(int position);
}
