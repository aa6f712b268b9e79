package com.alroren.core.vm

/**
 * Shares the state of the full-screen ad on screen among the fragments of one activity.
 */
class AdStateViewModel : StateViewModel("AdStateViewModel")
