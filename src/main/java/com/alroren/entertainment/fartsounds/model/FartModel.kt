/*
 * Gson maps the JSON data array into a private list exposed through a getter.
 */
package com.alroren.entertainment.fartsounds.model

import com.google.gson.annotations.SerializedName

class FartModel(
    @SerializedName("data")
    private val listFartDataModel: List<FartDataModel>,
) : BaseModel() {

    fun getListFartDataModel() = listFartDataModel
}
