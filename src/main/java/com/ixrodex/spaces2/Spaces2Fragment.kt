/*
 * Hosts a footer-tab pager of map, reservations, optional colleague bookings and settings pages,
 * and forwards outside navigation requests to those pages. Each time it becomes visible, a
 * view-scoped coroutine shows loading and checks the location through Spaces2Helper. On the first
 * pass for a view, it also fetches types from Spaces2Api and builds the pages, tabs and adapter.
 * Navigation calls made before that finishes are queued by runOnSpacesPrepared and drained in
 * order once isSpacesPrepared is set. Destroying the view resets the page list and flag so the
 * next view rebuilds them, and destroying the fragment clears the building and floor selection in
 * Spaces2Helper.
 */
package com.ixrodex.spaces2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope

import com.ixrodex.R
import com.ixrodex.AppConfig
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.colleagues.booking.CBFragment
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.reservation.ReservationsFragment
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.settings.SettingsFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.widget.NoScrollViewPager
import com.ixrodex.widget.TabLayoutAdapter
import com.ixrodex.utils.ext.updateCase
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.IReceiveTitleListener
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.color
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.string
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dialog.CXDialog

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava2.toApiEntity

class Spaces2Fragment : BasicFragment() {
    /**
     * Created lazily and kept, so later prompts reuse one dialog instead of stacking new ones.
     */
    private var mDefaultLocationDialog: Dialog? = null

    /**
     * Set after the first drain and reset only in onDestroyView, so calls made while the fragment
     * is merely invisible still run at once.
     */
    private var isSpacesPrepared = false
  // Actions queued until the pages have been set up
  private val runOnSpacesPrepared = ArrayList<() -> Unit>()

  /**
   * Queued lambdas run in the order they were added. A lambda that calls this during the drain
   * runs immediately, because the flag is already true, so the list is not changed while it is
   * being iterated.
   */
  private fun runOnSpacesPrepared(method: () -> Unit) {
        if (isSpacesPrepared) {
            method()
        } else {
            runOnSpacesPrepared.add(method)
        }
    }

    /**
     * The map page is expected at index 0, the first entry in pageEntities. If it is not there,
     * the as? cast gives null and only the first tab is selected.
     */
    fun showAvailablePicker() {
        runOnSpacesPrepared {
            val fragment= pageEntities.map { it.fragment }.getOrNull(0) as? Spaces2MapFragment
            view?.findViewById<TabLayout>(R.id.spaces2_footer)?.getTabAt(0)?.select()
            fragment?.showAvailablePicker()
        }
    }

    /**
     * The flag is set before the tab is selected and before the bookings are passed on.
     */
    fun showColleagueOnMap(entity: ColleagueBookingEntity,entities: List<ColleagueBookingEntity>) {
        runOnSpacesPrepared {
            val fragment= pageEntities.map { it.fragment }.getOrNull(0) as? Spaces2MapFragment
            fragment?.isFromColleagueBookings = true
            view?.findViewById<TabLayout>(R.id.spaces2_footer)?.getTabAt(0)?.select()
            fragment?.showColleagueBookings(entity,entities)
        }
    }

  /**
   * Uses the same sequence as showColleagueOnMap and also sets isFromColleagueBookings.
   */
  fun showReservationOnMap(reservationEntity: ReservationEntity) {
    runOnSpacesPrepared {
      val fragment= pageEntities.map { it.fragment }.getOrNull(0) as? Spaces2MapFragment
      fragment?.isFromColleagueBookings = true
      view?.findViewById<TabLayout>(R.id.spaces2_footer)?.getTabAt(0)?.select()
      fragment?.showReservation(reservationEntity)
    }
  }

  fun showResourceOnMap(resource: ResourceEntity) {
    runOnSpacesPrepared {
      val fragment= pageEntities.map { it.fragment }.getOrNull(0) as? Spaces2MapFragment
      fragment?.isFromColleagueBookings = true
      view?.findViewById<TabLayout>(R.id.spaces2_footer)?.getTabAt(0)?.select()
      fragment?.locateResourcePosition(resource)
    }
  }

    /**
     * Matches only the exact runtime class, not subclasses. For example, SettingsFragment gives
     * index 2 without the colleague page and 3 with it. If no page matches, -1 is passed to
     * select.
     */
    fun selectPage(clazz: Class<*>) {
        runOnSpacesPrepared {
            val index = pageEntities.map { it.fragment }.indexOfFirst {
                it::class.java == clazz
            }
            pageTabs?.select(index)
        }
    }

    /**
     * The tab is selected first, then startDate is parsed as UTC by Spaces2Helper.toDateTime and
     * passed with the position.
     */
    fun selectReservation(position: Int?, startDate: String?) {
        runOnSpacesPrepared {
            val fragment = pageEntities.map { it.fragment }.filterIsInstance<ReservationsFragment>().firstOrNull()
            val index = pageEntities.map { it.fragment }.indexOfFirst {
                it::class.java == ReservationsFragment::class.java
            }
            pageTabs?.select(index)
            val selDate = Spaces2Helper.toDateTime(startDate, null, "UTC")
            fragment?.selectPosition(position, selDate)
        }
    }

    fun selectFloor(floorId: String?) {
        runOnSpacesPrepared {
            // The floor is stored in the shared helper even when the map page is absent, and
            // onDestroy clears it.
            Spaces2Helper.selFloorId = floorId
            view?.findViewById<TabLayout>(R.id.spaces2_footer)?.getTabAt(0)?.select()
            (pageEntities.map { it.fragment }.getOrNull(0) as? Spaces2MapFragment)?.selectFloor(floorId)
        }
    }

    /**
     * Holds the title bar's keyboard flag from before this fragment became visible. It is null
     * when no title bar was found, and then onSupportInvisible leaves the flag untouched.
     */
    var oldKeyboardIssuesFixed: Boolean? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.spaces2_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        oldKeyboardIssuesFixed = (basicActivity as? IReceiveTitleListener)?.titleBar?.isIncludeKeyboardIssuesFixed
        (basicActivity as? IReceiveTitleListener)?.titleBar?.isIncludeKeyboardIssuesFixed = false

        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Stored so that onSupportInvisible can close this loading indicator if the coroutine
            // is still running.
            val loadingId = System.currentTimeMillis().toString().also { currentLoadingId = it }
            showLoading(loadingId)

            // async followed at once by await runs the steps one after another, not in parallel.
            val hasLocation = async { Spaces2Helper.location(false) }.await()
            // Pages are built on the first visible pass of each view. Later passes only wait for the
            // location check and then drain the queue.
            if (pageEntities.isEmpty()) {
                val types = async { Spaces2Api.getTypes() }.await().toApiEntity()
                // The prompt appears only when the pages are built and no location is available.
                if (!hasLocation) defaultLocationDialog()
                // A null result from toApiEntity, or no type with the exact string "true", leaves
                // the colleague page out.
                val showColleague = types?.any { it.allowColleagueBookingsSharing == "true" } == true
                // Reuses child fragments that the fragment manager already holds, so the pages it
                // restored are the ones the adapter gets instead of fresh duplicates.
                val mapFragment = childFragmentManager.fragments.filterIsInstance<Spaces2MapFragment>().lastOrNull() ?: Spaces2MapFragment.instance()
                val reservationFragment = childFragmentManager.fragments.filterIsInstance<ReservationsFragment>().lastOrNull() ?: ReservationsFragment.instance()
                val colleagueFragment = childFragmentManager.fragments.filterIsInstance<CBFragment>().lastOrNull() ?: CBFragment.instance()
                val settingsFragment = childFragmentManager.fragments.filterIsInstance<SettingsFragment>().lastOrNull() ?: SettingsFragment.instance()

                // List order sets both tab and pager positions: map 0, reservations 1, colleague 2
                // when shown, settings last.
                pageEntities = arrayListOf(
                    PageEntity("availability_map", R.drawable.spaces_footer_map, requireContext().string(R.string.spaces2_title_map), requireContext().string(R.string.spaces2_footer_map), mapFragment),
                    PageEntity("reservations", R.drawable.spaces_footer_booked, requireContext().string(R.string.spaces2_title_reservations), requireContext().string(R.string.spaces2_footer_reservations), reservationFragment)
                )

                if (showColleague) pageEntities.add(PageEntity("colleague_bookings", R.drawable.spaces2_footer_colleague, requireContext().string(R.string.spaces2_title_colleague), requireContext().string(R.string.spaces2_footer_colleague), colleagueFragment))
                pageEntities.add(PageEntity("settings", R.drawable.spaces2_footer_settings, requireContext().string(R.string.spaces2_title_settings), requireContext().string(R.string.spaces2_footer_settings), settingsFragment))
                pageTabs = object : TabLayoutAdapter<PageEntity>(requireView().findViewById(R.id.spaces2_footer), pageEntities) {
                    override fun onCreateItemView(position: Int, data: PageEntity, parent: TabLayout): View {
                        val view = parent.inflate(R.layout.spaces2_footer_item, false)
                        // The page id becomes the tab's content description.
                        view.contentDescription = data.id
                        view.findViewById<SVGImageColorView>(R.id.spaces2_footer_icon).setImageResource(data.icon)
                        view.findViewById<SVGImageColorView>(R.id.spaces2_footer_icon).setSVGColor(view.color(R.color.spaces2_footer_item_normal))
                        view.findViewById<TextView>(R.id.spaces2_footer_label).text = data.label
                        view.findViewById<TextView>(R.id.spaces2_footer_label).autoTextSize()
                        view.findViewById<TextView>(R.id.spaces2_footer_label).updateCase(AppConfig.BUTTON_CASE)
                        return view
                    }

                    // The title is applied once the page fragment is visible. The pager switch
                    // without animation relies on tab positions matching pager positions.
                    override fun onSelectedListener(tab: TabLayout.Tab, data: PageEntity) {
                        super.onSelectedListener(tab, data)
                        (data.fragment as? BasicFragment)?.runOnVisible {
                            (basicActivity as? IReceiveTitleListener)?.titleBar?.setTitle(data.title)
                        }
                        tab.view.findViewById<SVGImageColorView>(R.id.spaces2_footer_icon).setSVGColor(tab.view.color(R.color.spaces2_footer_item_selected))
                        requireView().findViewById<NoScrollViewPager>(R.id.spaces2_container).setCurrentItem(tab.position, false)
                    }

                    override fun onUnSelectedListener(tab: TabLayout.Tab, data: PageEntity) {
                        super.onUnSelectedListener(tab, data)
                        tab.view.findViewById<SVGImageColorView>(R.id.spaces2_footer_icon).setSVGColor(tab.view.color(R.color.spaces2_footer_item_normal))
                    }
                }

                requireView().findViewById<NoScrollViewPager>(R.id.spaces2_container).apply {
                    // An adapter already on this view is kept, so a rerun does not replace it.
                    if (adapter == null) {
                        adapter = PagesAdapter(childFragmentManager, pageEntities.map { it.fragment })
                        // Keep every page alive while switching tabs
                        offscreenPageLimit = Int.MAX_VALUE
                    }
                }
            }
            // Runs on every visible pass, including those that did not build pages.
            closeLoading(loadingId)
            isSpacesPrepared = true
            runOnSpacesPrepared.forEach { it() }
            runOnSpacesPrepared.clear()
        }
    }

    /**
     * Shows nothing new while the dialog is already showing.
     */
    private fun defaultLocationDialog(){
        if (mDefaultLocationDialog == null) {
            mDefaultLocationDialog = CXDialog(basicActivity)
                    .cancelable(true)
                    .message(R.string.spaces2_default_location_not_set)
                    .onPositive(R.string.btn_dialog_ok, { dialog ->
                        SimpleRouter.start(SimpleRouter.P_SPACES2_LOCATIONS, basicActivity)
                        dialog.dismiss()
                    })
        }
        if(mDefaultLocationDialog?.isShowing==true){
            return
        }
        mDefaultLocationDialog?.show()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Restores the flag saved in onSupportVisible. It is skipped while no value was ever
        // saved.
        if (oldKeyboardIssuesFixed != null)
            (basicActivity as? IReceiveTitleListener)?.titleBar?.isIncludeKeyboardIssuesFixed = oldKeyboardIssuesFixed!!
        closeLoading("Loading Availability…")
        currentLoadingId?.let { closeLoading(it) }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        isSpacesPrepared = false
        // An empty list makes the next onSupportVisible rebuild pages and tabs for the new view.
        pageEntities = ArrayList()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared selection so a later instance does not start on the old building or
        // floor.
        Spaces2Helper.selBuildingId=null
        Spaces2Helper.selFloorId=null
    }

    /**
     * id is used as the tab's content description, title as the title bar text, and label as the
     * footer text.
     */
    data class PageEntity(val id: String, val icon: Int, val title: String, val label: String, val fragment: Fragment)
    private var pageEntities = ArrayList<PageEntity>()
    private var pageTabs: TabLayoutAdapter<PageEntity>? = null
    private var currentLoadingId: String? = null

    /**
     * FragmentPagerAdapter calls getItem only for pages the fragment manager does not already
     * hold, so it returns the given instances by position.
     */
    private class PagesAdapter(fm: FragmentManager, val pages: List<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = pages[position]
        override fun getCount(): Int = pages.size


    }

    companion object {
        /**
         * Takes no arguments and sets no fields.
         */
        fun instance(): Spaces2Fragment {
            return Spaces2Fragment()
        }
    }
}
