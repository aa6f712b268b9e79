/*
 * requestReview chains two Play tasks: the launch runs only when the request succeeded, and a
 * failed request ends silently with nothing recorded. Only a launch task that completes
 * successfully reaches BPrefs.setRated, so the rated flag stays unset whenever either step fails.
 */
package com.alroren.core.utils

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Play's in-app review: the flow is requested, then launched over the activity.
 */
class InAppRating {
    companion object {
        fun requestReview(activity: Activity) {
            val manager = ReviewManagerFactory.create(activity)
            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    manager.launchReviewFlow(activity, request.result)
                        .addOnCompleteListener { onRatingTaskComplete(it) }
                }
            }
        }

        /**
         * Play does not say whether the user rated; a flow that ran to the end counts as done.
         */
        fun onRatingTaskComplete(task: Task<*>) {
            if (task.isSuccessful) BPrefs.setRated()
        }
    }
}
