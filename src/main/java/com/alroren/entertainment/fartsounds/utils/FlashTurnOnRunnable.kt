package com.alroren.entertainment.fartsounds.utils

// Blinks the torch: on, then off after 50 ms, then runs again after another 50 ms
class FlashTurnOnRunnable(private val utils: FlashUtils) : Runnable {
    override fun run() {
        FlashUtils.turnOnTorch(utils.context)
        // Each step posts through utils.handler, so a null handler stops the cycle.
        utils.handler?.postDelayed({ tickFlashOff(utils, this) }, 50)
    }

    private fun tickFlashOff(utils: FlashUtils, runnable: FlashTurnOnRunnable) {
        FlashUtils.turnOffTorch(utils.context)
        utils.handler?.postDelayed(runnable, 50)
    }
}
