/*
 * An abstract source of a wheel's item count and item views.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.view.View;

/** Adapter of a wheel view: how many items it has, and the view of each. */
public abstract class WheelViewAdapter {
    public abstract int getItemsCount();

    /**
     * The wheel view passes only an index from 0 to count - 1.
     */
    public abstract View getItem(int index);
}
