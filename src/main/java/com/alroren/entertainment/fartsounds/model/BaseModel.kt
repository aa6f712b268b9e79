/*
 * Shared mutable fields for IModel data types; rank starts at -1, and sound is read-only.
 */
package com.alroren.entertainment.fartsounds.model

abstract class BaseModel : IModel {
    var id = ""
    var card = ""
    var image = ""
    var preview = ""
    var image_sequence: String? = null
    var name = ""
    var label: String? = null
    var useVibrator = false
    val sound = ""

    var rank: Int = -1
}
