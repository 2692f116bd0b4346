package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

private val parcelJson = Json { ignoreUnknownKeys = true }

/** Writes a serializable model into a parcel as its JSON. */
fun <T> Parcel.writeJson(serializer: KSerializer<T>, value: T) {
    writeString(parcelJson.encodeToString(serializer, value))
}

/** Reads back, as a Parcelable's CREATOR, a model that [writeJson] put into a parcel. */
class JsonParcelCreator<T>(
    private val serializer: KSerializer<T>,
    private val newArray: (Int) -> Array<T?>
) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = parcelJson.decodeFromString(serializer, parcel.readString()!!)

    override fun newArray(size: Int): Array<T?> = newArray.invoke(size)
}
