/*
 * Marks each free/busy decorator with how soon its busy intervals collide with a meeting that
 * begins at start. For each busy interval it tests windows of 1800, 3600, 5400 and 7200 seconds
 * from start, then the whole start..end range. It sets only the flag of the first window that
 * overlaps, then moves to the next interval. Flags are only ever set to true, so values already on
 * a decorator are kept.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable

class RoomsAvailableAdapter {
    /**
     * A null start skips every interval, and a null decorators list does nothing. For example,
     * start 0 with busy interval 2000..2500 misses the 0..1800 window but overlaps 0..3600, so
     * busy60 is set and busy30 is not.
     */
    fun transform(start: Long?, end: Long?, decorators: List<ResourceFreeBusyDecorator>?) {
        decorators?.map {
            it.busyTime?.forEach { busyTime ->
                if (start == null) return@forEach
                //检测占用会议30分钟内的忙闲
                if (ResourceFreeBusyDecorator.isBusy(start, start + 1800, busyTime.start, busyTime.end)) {
                    it.busy30 = true
                    return@forEach
                }
                //检测占用会议60分钟内的忙闲
                if (ResourceFreeBusyDecorator.isBusy(start, start + 3600, busyTime.start, busyTime.end)) {
                    it.busy60 = true
                    return@forEach
                }
                //检测占用会议90分钟内的忙闲
                if (ResourceFreeBusyDecorator.isBusy(start, start + 5400, busyTime.start, busyTime.end)) {
                    it.busy90 = true
                    return@forEach
                }
                //检测占用会议120分钟内的忙闲
                if (ResourceFreeBusyDecorator.isBusy(start, start + 7200, busyTime.start, busyTime.end)) {
                    it.busy120 = true
                    return@forEach
                }
                //检测占用整个时间段的忙闲
                if (end != null && ResourceFreeBusyDecorator.isBusy(start, end, busyTime.start, busyTime.end)) {
                    it.busy = true
                    return@forEach
                }
            }
        }
    }

    /**
     * Builds a ResourceFreeBusyDecorator from a parcel through its Parcel constructor, just as
     * that class's own CREATOR does.
     */
    companion object CREATOR : Parcelable.Creator<ResourceFreeBusyDecorator> {
        override fun createFromParcel(parcel: Parcel): ResourceFreeBusyDecorator {
            return ResourceFreeBusyDecorator(parcel)
        }

        override fun newArray(size: Int): Array<ResourceFreeBusyDecorator?> {
            return arrayOfNulls(size)
        }

        /**
         * Uses the same ignore check and the same four overlap clauses as
         * ResourceFreeBusyDecorator.isBusy.
         */
        fun isBusy(start: Long,
                   end: Long,
                   checkerStart: Long,
                   checkerEnd: Long,
                   ignoreStart: Long = 0,
                   ignoreEnd: Long = 0): Boolean {
            //in ignore times range
            if (ignoreStart <= start && start <= ignoreEnd && ignoreStart <= end && end <= ignoreEnd) return false
            return start <= checkerStart && checkerStart < end
                    || start + 1 <= checkerEnd && checkerEnd < end
                    || checkerStart <= start && start < checkerEnd
                    || checkerStart + 1 <= end && end < checkerEnd
        }
    }
}
