package androidx.activity.result;

import android.view.View;

/** Adapter of a wheel view: how many items it has, and the view of each. */
public abstract class c {
    public abstract int getItemsCount();

    public abstract View getItem(int index);
}
