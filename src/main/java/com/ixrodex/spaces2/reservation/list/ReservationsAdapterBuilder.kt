/*
 * Builds and fills a sticky-header reservation list grouped by day. build() runs a coroutine that
 * shows a loading indicator, fetches the space types and then hides it. It then creates the item
 * binder with the current callbacks and registers three row types. Last, it attaches the layout
 * manager, adapter and animator. setEntities() rebuilds displayList in place: each day in the
 * range gets a DateBean header, followed by either that day's reservations or one EmptyBean. The
 * same list object feeds both the adapter and the StickyLayoutManager.
 */
package com.ixrodex.spaces2.reservation.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.sources.Spaces2Api
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.intervalDays
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.widget.recycleView.stickyheaders.StickyLayoutManager
import java.time.ZonedDateTime
import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import retrofit2.adapter.rxjava2.toApiEntity

class ReservationsAdapterBuilder(
    val fragment: BasicFragment,
    val recyclerView: RecyclerView,
    val isOther: Boolean,
) {
    val adapter = MultiTypeAdapter()
    /**
     * The same instance is handed to StickyLayoutManager and assigned as the adapter items, so it
     * is only ever cleared and refilled, never replaced.
     */
    val displayList = ArrayList<Any>()

    /**
     * The callbacks are copied into the binder only when build's coroutine reaches that step,
     * after the types request returns; reassigning one later has no effect on the binder.
     */
    var onCancelSeries: (
        entity: ReservationEntity,
        onRefresh: () -> Unit
    ) -> Unit = { _, _ -> }

    var onCancelItem: (
        entity: ReservationEntity,
        onRefresh: () -> Unit
    ) -> Unit = { _, _ -> }

    var onCheckIn: (
        entity: ReservationEntity
    ) -> Unit = { _ -> }

    var onItemClickListener: (
        binder: ReservationsItemBinder,
        itemView: View,
        entity: ReservationEntity
    ) -> Unit = { _, _, _ -> }

    fun build() {
        fragment.lifecycleScope.launch {
            // A timestamp tag pairs this closeLoading call with its own showLoading call.
            val loadingTag = System.currentTimeMillis().toString()
            fragment.showLoading(loadingTag)
            val types = Spaces2Api.getTypes().toApiEntity()
            fragment.closeLoading(loadingTag)

            val binder = ReservationsItemBinder(
                spaces2Types = types,
                isOther = isOther,
            )

            binder.apply {
                onBinderCancelSeries = this@ReservationsAdapterBuilder.onCancelSeries
                onBinderCancelItem = this@ReservationsAdapterBuilder.onCancelItem

                onBinderCheckIn = this@ReservationsAdapterBuilder.onCheckIn
                onItemClickListener = this@ReservationsAdapterBuilder.onItemClickListener
            }

            adapter.register(ReservationsItemBean::class.java, binder)
            adapter.register(DateBean::class.java, DateBinder())
            adapter.register(EmptyBean::class.java, EmptyBinder())

            recyclerView.layoutManager = StickyLayoutManager(
                recyclerView.context,
                RecyclerView.VERTICAL,
                displayList,
            )
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = FadeInLeftAnimator()
        }
    }

    fun setEntities(start: ZonedDateTime, end: ZonedDateTime, entities: MutableList<ReservationEntity>?) {
        displayList.clear()

        // The range is inclusive: if intervalDays returns 2, the loop visits days 0, 1 and 2 and
        // emits three date headers.
        val days = (0..start.intervalDays(end))
        for (day in days) {

            val date = start.min().plusDays(day)
            displayList.add(DateBean(date))

            val dateEntities = mutableListOf<Any>()
            entities?.forEach { entity ->

                val zonedStartDate = entity.startDateTime ?: return@forEach
                val zonedEndTime = entity.endDateTime ?: return@forEach

                // An end at exactly midnight is pulled back one second so it counts on the
                // previous day. For example, 09:00 Monday to 00:00 Tuesday becomes 23:59:59 Monday
                // and is listed only under Monday.
                val endTime = if (zonedEndTime.milliOfDay() != 0L) {
                    zonedEndTime
                } else {
                    zonedEndTime.minusSeconds(1)
                }

                // 1. Start or end falls on this day
                // 2. Reservation spans this day
                when {
                    zonedStartDate.isSameDay(date) || endTime.isSameDay(date) ->
                        dateEntities.add(ReservationsItemBean(entity, date))
                    // Covers multi-day reservations for the days strictly between their start and
                    // end days.
                    zonedStartDate.isBefore(date) && endTime.isAfter(date) ->
                        dateEntities.add(ReservationsItemBean(entity, date))
                }
            }
            // A day with no reservations still gets one placeholder row under its header.
            if (dateEntities.isEmpty()) {
                displayList.add(EmptyBean())
                continue
            }
            displayList.addAll(dateEntities)
        }

        // The adapter is given the same list object and fully redrawn, since rows may have been
        // both added and removed.
        adapter.items = displayList
        adapter.notifyDataSetChanged()
    }
}
