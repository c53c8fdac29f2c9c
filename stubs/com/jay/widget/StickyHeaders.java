// Stand-in for sticky-layoutmanager (com.jay.widget.StickyHeaders): an adapter that names its
// header rows.
package com.jay.widget;

public interface StickyHeaders {
    boolean isStickyHeader(int position);
}
