/*
 * Holds one shared instance, exposed to Java as a static field.
 */
package com.alroren.entertainment.fartsounds.ext

class FirebaseHelperExt {
    companion object {
        @JvmField
        val instance: FirebaseHelperExt = FirebaseHelperExt()
    }
}
