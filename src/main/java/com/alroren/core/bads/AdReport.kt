/*
 * When a Kotlin when over these values is used as an expression, it must cover all five or have an
 * else.
 */
package com.alroren.core.bads

/**
 * Why a full-screen ad ended or never showed, as reported to its listener.
 */
enum class AdReport {
    NONE,
    APP_IS_PREMIUM,
    ACTIVITY_NULL,
    ON_AD_CLOSED,
    AdFailedToShowFullScreenContent
}
