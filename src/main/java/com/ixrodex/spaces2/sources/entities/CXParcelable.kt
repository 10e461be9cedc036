package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** Parcelable base of the spaces entities: written as their JSON unless a subclass writes its own fields. */
abstract class CXParcelable : Parcelable, Cloneable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    /** A deep copy made by a parcel round trip through the class's CREATOR. */
    public override fun clone(): Any {
        val parcel = Parcel.obtain()
        try {
            writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return (javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}

inline fun <reified T> jsonCreator() = object : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = Gson().fromJson(parcel.readString(), T::class.java)
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(T::class.java, size) as Array<T?>
}
