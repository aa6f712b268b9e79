package com.alroren.entertainment.fartsounds.ui.iap

class IAPCallbackSingleton private constructor() {

    /**
     * Every entry uses the same key, so at most one callback is held and a later set replaces it.
     */
    private val callbacks = HashMap<String, (() -> Unit)>()

    // Method to set a callback
    fun setCallback(callback: (() -> Unit)?) {
        callback?.apply {
            synchronized(callbacks) {
                callbacks["key_callback"] = this
            }
        }
    }

    // Method to invoke all callbacks
    fun invokeCallbacks() {
        callbacks.forEach { (_, callback) ->
            callback.invoke()  // Invoke all callbacks in the map
        }
        // Cleared after running, so each set callback fires at most once.
        callbacks.clear()
    }

    // Method to remove the stored callback when a non-null one is given
    fun removeCallback(callback: (() -> Unit)?) {
        // Any non-null argument removes the stored callback, not only a matching one.
        callback?.apply {
            synchronized(callbacks) {
                callbacks.remove("key_callback")
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): IAPCallbackSingleton {
            return Holder.instance
        }
    }

    /**
     * Created on first getInstance call, through JVM class initialization.
     */
    private object Holder {
        val instance = IAPCallbackSingleton()
    }
}
