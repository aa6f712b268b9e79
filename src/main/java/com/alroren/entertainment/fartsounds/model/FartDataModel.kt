package com.alroren.entertainment.fartsounds.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates Parcelable code from the primary constructor, which is empty here.
 */
@Parcelize
class FartDataModel : BaseModel(), Parcelable {
}
