/*
 * Serializable click callback that receives the clicked view and a context.
 */
package com.dratavan.selnerex.event;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ActionClickListener extends Serializable {
    void actionClick(View view, Context context);
}
