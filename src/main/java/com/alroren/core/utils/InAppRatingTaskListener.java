/*
 * Hands each completed task it is registered on to InAppRating.Companion.onRatingTaskComplete; it
 * keeps no state, and the int constructor ignores its argument.
 */
package com.alroren.core.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class InAppRatingTaskListener implements OnCompleteListener {
    public InAppRatingTaskListener() {}

    @Override
    public final void onComplete(Task task) {
        InAppRating.Companion.onRatingTaskComplete(task);
    }

    public InAppRatingTaskListener(int i) {}
}
