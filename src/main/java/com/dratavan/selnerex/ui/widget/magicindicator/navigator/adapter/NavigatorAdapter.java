/*
 * Abstract source of title views and one indicator for a navigator; a navigator registers a
 * DataSetObserver here, and notifyDataSetChanged tells every registered observer through onChanged
 * that the count or items changed.
 */
package com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class NavigatorAdapter {

    private final DataSetObservable mObservable = new DataSetObservable();

    public final void registerObserver(DataSetObserver dataSetObserver) {
        mObservable.registerObserver(dataSetObserver);
    }

    public final void unregisterObserver(DataSetObserver dataSetObserver) {
        mObservable.unregisterObserver(dataSetObserver);
    }

    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Every index gets weight 1.0 unless a subclass overrides this.
     */
    public float getTitleWeight(Context context, int index) {
        return 1.0f;
    }

}
