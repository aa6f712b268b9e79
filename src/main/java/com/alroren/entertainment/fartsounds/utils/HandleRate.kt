/*
 * Decides on each call whether the rating callback runs, from the remind type and the time that
 * SharePreferencesUtils.setTypeRemindRate stored together. The first call ever only clears the
 * first-open flag.
 */
package com.alroren.entertainment.fartsounds.utils

class HandleRate {
    companion object {
        var remindOneDay = "REMIND_ONE_DAY"
        var remindThreeDay = "REMIND_THREE_DAY"
        var hideRate = "HIDE_RATE"

        @JvmStatic
        fun checkAndShowRate(cbShowRate: () -> Unit) {
            if (SharePreferencesUtils.isFirstOpen()) {
                SharePreferencesUtils.setFirstOpen(false)
                return
            }
            val currentType = SharePreferencesUtils.getTypeRemindRate()
            when (currentType) {
                remindOneDay -> {
                    // Needs a full day since the type was stored: stored at 10:00, the callback
                    // runs from 10:00 next day on.
                    if (System.currentTimeMillis() - SharePreferencesUtils.getTimeShowRate() >= DAY_MILLIS) {
                        cbShowRate()
                    }
                }

                remindThreeDay -> {
                    if (System.currentTimeMillis() - SharePreferencesUtils.getTimeShowRate() >= 3 * DAY_MILLIS) {
                        cbShowRate()
                    }
                }

                hideRate -> {
                    if (System.currentTimeMillis() - SharePreferencesUtils.getTimeShowRate() >= 30 * DAY_MILLIS) {
                        cbShowRate()
                    }
                }

                else -> {
                    // No stored type reads as an empty string, so the prompt shows on every call
                    // until a type is saved.
                    cbShowRate()
                }
            }
        }

        private const val DAY_MILLIS = 86400000L
    }
}
