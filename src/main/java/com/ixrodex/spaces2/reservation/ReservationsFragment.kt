/*
 * Hosts two reservation list pages in a tabbed pager, page 0 for my bookings and page 1 for
 * bookings made for others. The page fragments are created once per view of this fragment;
 * selectPosition switches the page and can push a start date to it.
 */
package com.ixrodex.spaces2.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixrodex.R
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.melvetix.common.base.BasicFragment
import java.time.ZonedDateTime

/** The reservations tab: my reservations and the ones I booked for others, one page each. */
class ReservationsFragment : BasicFragment() {
    /**
     * Reuses a page the child manager restored under the pager adapter's
     * "android:switcher:<pagerId>:<position>" tag, so recreation does not add duplicate pages.
     */
    private val pages: List<Fragment> by lazy { listOf(false, true).mapIndexed { i, others -> childFragmentManager.findFragmentByTag("android:switcher:${R.id.spaces2_reservations_pager}:$i") ?: ReservationsListFragment.instance(others) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.spaces2_reservations_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager>(R.id.spaces2_reservations_pager)
        val titles = listOf(R.string.spaces2_reservations_mine, R.string.spaces2_reservations_others)
        // Only the visible page reaches the resumed state.
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = pages[position]
            override fun getCount() = pages.size
            override fun getPageTitle(position: Int) = getString(titles[position])
        }
        view.findViewById<TabLayout>(R.id.spaces2_reservations_tabs).setupWithViewPager(pager)
    }

    /** Shows page [position] (0 mine, 1 booked for others), from the day [selDate] when given. */
    fun selectPosition(position: Int?, selDate: ZonedDateTime?) = runOnViewCreated {
        // A null position opens page 0.
        view?.findViewById<ViewPager>(R.id.spaces2_reservations_pager)?.currentItem = position ?: 0
        // The date goes to the page just shown, and only when it is a list fragment.
        selDate?.let { (pages[position ?: 0] as? ReservationsListFragment)?.setStartDateTime(it) }
    }

    companion object {
        fun instance() = ReservationsFragment()
    }
}
