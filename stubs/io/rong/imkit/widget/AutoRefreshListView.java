// Stand-in for RongCloud IMKit (io.rong.imkit.widget.AutoRefreshListView): the message list.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Plain ListView: no pull-to-refresh, unlike IMKit's.
 */
public class AutoRefreshListView extends ListView {
    public AutoRefreshListView(Context context) {
        super(context);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
