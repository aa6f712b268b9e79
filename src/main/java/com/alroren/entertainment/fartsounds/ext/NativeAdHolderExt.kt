/*
 * Holds one shared instance, exposed to Java as a static field.
 */
package com.alroren.entertainment.fartsounds.ext

class NativeAdHolderExt {
    companion object {
        @JvmField
        val instance: NativeAdHolderExt = NativeAdHolderExt()
    }
}
