package com.v6.widget.select

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One choice of the multi-select picker; choices are told apart by id. */
@Parcelize
open class PickerEntity(val id: String, val name: String) : Parcelable
