/*
 * Holds optional display strings and a check-in label flag for the reservation list, passes them
 * between Android components as a Parcelable, and fills placeholders into the popup message.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package com.ixrodex.spaces2.reservation.list

import android.os.Parcel
import android.os.Parcelable

data class LabelsAndTexts(
    val checkInText: String?,
    val checkedInText: String?,
    val showTimeToCheckInLabel: Boolean?,
    val reservationConfirmationMsg: String?,
    val reservationNotificationPopupDefaultMsg: String?,
    val reservationNotificationPopupConfirmButtonText: String?,
    val reservationNotificationPopupCancelButtonText: String?
) : Parcelable {


    /**
     * Replaces every placeholder occurrence; template "{resource_name} at {start_time}" with "Room
     * A" and "09:00" gives "Room A at 09:00".
     */
    fun getFormattedReservationNotificationPopupDefaultMsg(
        resourceName: String,
        startTime: String
    ): String? {
        // A missing template yields null, not an empty string.
        if (reservationNotificationPopupDefaultMsg == null) return null

        return reservationNotificationPopupDefaultMsg
            .replace(VARIABLE_RESOURCE_NAME, resourceName)
            .replace(VARIABLE_START_TIME, startTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(checkInText)
        out.writeString(checkedInText)
        // Nullable Boolean layout: null writes a single 0, true writes 1 then 1, false writes 1
        // then 0.
        out.writeInt(if (showTimeToCheckInLabel == null) 0 else 1)
        if (showTimeToCheckInLabel != null) {
            out.writeInt(if (showTimeToCheckInLabel) 1 else 0)
        }
        out.writeString(reservationConfirmationMsg)
        out.writeString(reservationNotificationPopupDefaultMsg)
        out.writeString(reservationNotificationPopupConfirmButtonText)
        out.writeString(reservationNotificationPopupCancelButtonText)
    }

    class Creator : Parcelable.Creator<LabelsAndTexts> {
        override fun createFromParcel(parcel: Parcel): LabelsAndTexts {
            // The third argument reads a second int only when the presence int is nonzero,
            // matching the layout in writeToParcel.
            return LabelsAndTexts(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LabelsAndTexts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelsAndTexts> = Creator()

        private const val VARIABLE_RESOURCE_NAME = "{resource_name}"
        private const val VARIABLE_START_TIME = "{start_time}"
    }
}
