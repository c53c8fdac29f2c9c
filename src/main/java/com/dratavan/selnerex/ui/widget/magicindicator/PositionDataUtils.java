/*
 * Gives the position of an indicator item by index, including indexes beyond either end of the
 * list.
 */
package com.dratavan.selnerex.ui.widget.magicindicator;

import android.annotation.TargetApi;
import android.os.Build;

import com.dratavan.selnerex.ui.widget.magicindicator.common.indicators.model.PositionData;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PositionDataUtils {

    // 超出范围时，按边缘位置的宽度向外推算
    public static PositionData getExtrapolatedPositionData(List<PositionData> list, int index) {
        // An index in range returns the stored object itself, not a new one.
        if (index >= 0 && index <= list.size() - 1) {
            return list.get(index);
        }
        PositionData result = new PositionData();
        int interval;
        PositionData edgeData;
        // Out-of-range indexes are moved by whole widths of the edge entry, and the list must not
        // be empty. With three entries whose last has left 200, right 300 and width() 100, index 4
        // gives interval 2, so left 400 and right 500; index -1 moves the first entry by -1 width.
        if (index < 0) {
            interval = index;
            edgeData = list.get(0);
        } else {
            interval = index - list.size() + 1;
            edgeData = list.get(list.size() - 1);
        }
        result.left = edgeData.left + interval * edgeData.width();
        result.top = edgeData.top;
        result.right = edgeData.right + interval * edgeData.width();
        result.bottom = edgeData.bottom;
        result.contentLeft = edgeData.contentLeft + interval * edgeData.width();
        result.contentTop = edgeData.contentTop;
        result.contentRight = edgeData.contentRight + interval * edgeData.width();
        result.contentBottom = edgeData.contentBottom;

        return result;
    }
}
