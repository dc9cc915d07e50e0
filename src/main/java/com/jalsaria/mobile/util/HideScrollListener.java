package com.jalsaria.mobile.util;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onHide once the list has scrolled down past a small threshold and onShow once it has
 * scrolled back up past it, or reached the top again.
 */
public abstract class HideScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Pixels of scrolling in one direction that toggle the controls.
     */
    private static final int HIDE_THRESHOLD = 20;

    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (!recyclerView.canScrollVertically(-1)) {
            // At the top of the list the controls always come back.
            if (!controlsVisible) {
                onShow();
                controlsVisible = true;
            }
            scrolledDistance = 0;
            return;
        }

        // Only distance from earlier calls counts here, since this call's dy is added below. With
        // steps of 8, 8 and 8 pixels the sum reaches 24 on the third call, and onHide runs on the
        // fourth.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only movement against the current state counts towards the threshold.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
