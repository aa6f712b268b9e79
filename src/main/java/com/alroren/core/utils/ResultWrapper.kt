package com.alroren.core.utils

/**
 * The outcome of one named task: success, or the error it threw.
 */
class ResultWrapper(val success: Boolean, val error: Throwable? = null)
