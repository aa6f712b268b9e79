package com.alroren.entertainment.fartsounds.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

/**
 * The fields live in BaseModel's body, not in a primary constructor, so the parceler writes them
 * as the same JSON that Gson reads from fart_data.json.
 */
@Parcelize
class FartDataModel : BaseModel(), Parcelable {
    companion object : Parceler<FartDataModel> {
        override fun FartDataModel.write(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

        override fun create(parcel: Parcel): FartDataModel = Gson().fromJson(parcel.readString(), FartDataModel::class.java)
    }
}
