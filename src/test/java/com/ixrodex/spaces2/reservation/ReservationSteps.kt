package com.ixrodex.spaces2.reservation

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.reservation.list.ReservationsItemBean
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import me.drakeet.multitype.MultiTypeAdapter
import java.time.ZonedDateTime

/** A booking row in the stand-in's store, [from]..[to] minutes from now (campus time). */
internal fun AppDriver.book(id: String, space: String, from: Long, to: Long, type: String = "desk", user: String = "u1", delegateFor: String? = null) {
    val now = ZonedDateTime.now(zone).withSecond(0).withNano(0)
    val (s, e) = now.plusMinutes(from) to now.plusMinutes(to)
    backend.store.table("reservations").add(JsonObject().apply {
        addProperty("reservationId", id); addProperty("meetingId", "c1"); addProperty("type", type); addProperty("title", "Meeting $id")
        addProperty("startDate", s.toLocalDate().toString()); addProperty("startTime", s.toLocalTime().toString() + ":00")
        addProperty("endDate", e.toLocalDate().toString()); addProperty("endTime", e.toLocalTime().toString() + ":00")
        add("resources", JsonArray().apply { add(space) }); addProperty("userId", user); delegateFor?.let { addProperty("delegateFor", it) }
    })
}

/** From the home screen: Spaces, then its Reservations tab. */
internal fun AppDriver.reservations(): AppDriver {
    tap("Spaces").tap("OK").tap("Seine Building / Floor 1")
    val spaces = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last()
    spaces.requireView().findViewById<TabLayout>(R.id.spaces2_footer).getTabAt(1)!!.view.performClick()
    return settle()
}

/** The "Mine" list of the Reservations tab. */
internal fun AppDriver.myList(): RecyclerView = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last().childFragmentManager
    .fragments.filterIsInstance<ReservationsFragment>().single().childFragmentManager.fragments.filterIsInstance<ReservationsListFragment>().single { !it.isOther }
    .requireView().findViewById(R.id.space2_reservation_my_list)

/** The bookings the "Mine" list holds, shown or scrolled away. */
internal fun AppDriver.myBookings() = (myList().adapter as MultiTypeAdapter).items.filterIsInstance<ReservationsItemBean>().map { it.reservation }

/** The texts of the Reservations tab (the map tab beside it shows space names too). */
internal fun AppDriver.listed() = texts((activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last()
    .childFragmentManager.fragments.filterIsInstance<ReservationsFragment>().single().requireView())
