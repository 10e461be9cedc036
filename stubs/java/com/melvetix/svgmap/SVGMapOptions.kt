// Stands in for the in-house SVG map library com.melvetix.svgmap (not available): the map's options, none used here.
package com.melvetix.svgmap

import android.os.Parcel
import android.os.Parcelable

class SVGMapOptions() : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {}
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SVGMapOptions> {
        override fun createFromParcel(parcel: Parcel) = SVGMapOptions()
        override fun newArray(size: Int): Array<SVGMapOptions?> = arrayOfNulls(size)
    }
}
