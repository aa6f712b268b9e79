/*
 * Sets the view captured at construction to clickable each time it runs; that view reference is
 * fixed for the runnable's life.
 */
package com.alroren.entertainment.fartsounds.utils;

import android.view.View;

public final class EnableClickRunnable implements Runnable {
    public final View view;

    public EnableClickRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setClickable(true);
    }
}
