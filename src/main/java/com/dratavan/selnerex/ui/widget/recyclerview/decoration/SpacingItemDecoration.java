package com.dratavan.selnerex.ui.widget.recyclerview.decoration;

/**
 * A vertical list's gap between items: VerticalEdgeDecoration, under the name some screens use.
 */
public class SpacingItemDecoration extends VerticalEdgeDecoration {

    public SpacingItemDecoration(int space, boolean includeFirst, boolean includeLast) {
        super(space, includeFirst, includeLast);
    }
}
