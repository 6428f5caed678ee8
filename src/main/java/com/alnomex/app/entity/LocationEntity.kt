/*
 * Gson model holding a longitude and a latitude, both as strings.
 */
package com.alnomex.app.entity

import com.google.gson.annotations.SerializedName

data class LocationEntity(
    @SerializedName("longitude") var longitude: String,
    @SerializedName("latitude") var latitude: String
)
