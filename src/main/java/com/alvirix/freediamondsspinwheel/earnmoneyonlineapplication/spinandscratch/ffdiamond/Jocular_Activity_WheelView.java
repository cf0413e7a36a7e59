/*
 * A custom view that draws a vertical strip of adapter item views around the current index and
 * animates a scroll by a whole number of items. scroll feeds a slowing, fractional offset into
 * onDraw. At the end it commits the move through setCurrentItem, which wraps or rejects the index
 * and tells the changed listeners; the scroll listeners hear the start and the finish.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A reel of the slot machine: it draws visibleItems of its adapter's item views, the current one
 * in the middle, and scrolls a number of items with a slowing motion.
 */
public class Jocular_Activity_WheelView extends View {
    public final List<WheelChangedListener> changedListeners = new ArrayList<>();
    public final List<WheelScrollListener> scrollListeners = new ArrayList<>();
    public WheelViewAdapter viewAdapter;
    public int currentItem = 0;
    /**
     * onDraw divides the height by this, so it must be at least 1.
     */
    public int visibleItems = 5;
    public boolean isCyclic = false;
    /** How far the running scroll has moved, in items; 0 when still. */
    public float scrollOffset = 0;

    public Jocular_Activity_WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index out of range wraps round on a cyclic wheel and is ignored on any other. */
    public void setCurrentItem(int index) {
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            // A non-cyclic wheel keeps its item. An empty adapter is also left alone, as the
            // modulo below would divide by zero.
            if (!isCyclic || count == 0) {
                return;
            }
            // Floor modulo works for negatives too: with 10 items, 12 gives 2 and -3 gives (-3 +
            // 10) % 10 = 7.
            index = ((index % count) + count) % count;
        }
        // Listeners hear only a real change, so setting the same item is silent.
        if (index != currentItem) {
            int oldItem = currentItem;
            currentItem = index;
            for (WheelChangedListener listener : changedListeners) {
                listener.onChanged(this, oldItem, currentItem);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        invalidate();
    }

    /** Moves the given number of items over time ms, then makes the item reached current. */
    public void scroll(int items, int time) {
        for (WheelScrollListener listener : scrollListeners) {
            listener.onScrollingStarted(this);
        }
        // Animates from 0 to items, so the drawn position slides from currentItem to currentItem +
        // items.
        ValueAnimator animator = ValueAnimator.ofFloat(0, items);
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            scrollOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Zeroed before the commit, so the redraw that setCurrentItem asks for does not
                // add the full offset on top of the new item.
                scrollOffset = 0;
                // On a non-cyclic wheel a target past the end is ignored, so the wheel snaps back
                // to its old item; the finish listeners are told either way.
                setCurrentItem(currentItem + items);
                for (WheelScrollListener listener : scrollListeners) {
                    listener.onScrollingFinished(Jocular_Activity_WheelView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0 || getHeight() == 0) {
            return;
        }
        // For example, a height of 500 with 5 visible items gives 100 px per item; integer
        // division drops the remainder.
        int itemHeight = getHeight() / visibleItems;
        float position = currentItem + scrollOffset;
        // One extra item on each side covers the partly shown rows: position 3.4 with 5 visible
        // gives first = 3 - 2 - 1 = 0, and the loop draws items 0 to 7.
        int first = (int) Math.floor(position) - visibleItems / 2 - 1;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        for (int i = first; i <= first + visibleItems + 2; i++) {
            if (!isCyclic && (i < 0 || i >= count)) {
                continue;
            }
            View item = viewAdapter.getItem(((i % count) + count) % count);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            // Centres item i on the view when i equals position: a height of 500, items of 100 and
            // i = position = 3 give a top of 250 - 50 = 200.
            canvas.translate(0, getHeight() / 2f + (i - position - 0.5f) * itemHeight);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    public interface WheelChangedListener {
        void onChanged(Jocular_Activity_WheelView wheel, int oldItem, int newItem);
    }

    public interface WheelScrollListener {
        void onScrollingStarted(Jocular_Activity_WheelView wheel);

        void onScrollingFinished(Jocular_Activity_WheelView wheel);
    }
}
