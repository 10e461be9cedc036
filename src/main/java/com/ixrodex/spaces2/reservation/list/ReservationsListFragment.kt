/*
 * Shows a paged list of reservations, either the user's own or others' depending on the isOther
 * argument, backed by ReservationViewModel. Pull-to-refresh, load-more, setStartDateTime and
 * becoming visible set the view model's pageIndex and call getReservations. The chosen live data
 * then feeds ReservationsAdapterBuilder with a date window that grows with pageIndex, plus an
 * optional type filter. Adapter callbacks cancel, check in or open reservations in a SlidePager;
 * cancellations delete remotely first, then localDelete trims the cached list and animates the
 * rows out. Back presses close the SlidePicker, then the SlidePager, before the default handling.
 */
package com.ixrodex.spaces2.reservation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.spaces2.reservation.ReservationViewModel
import com.ixrodex.spaces2.reservation.detail.ReservationEditFragment
import com.ixrodex.spaces2.reservation.detail.ReservationFragment
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.widget.SlidePager
import com.ixrodex.widget.SlidePicker
import com.melvetix.BasicViewModel
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.min
import com.melvetix.common.ext.notifyChanged
import com.melvetix.common.ext.string
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReservationsListFragment : BasicFragment() {
    companion object {
        /**
         * Stores the flag under the same key that onCreateView reads back into isOther.
         */
        fun instance(isOther: Boolean): ReservationsListFragment {
            val bundle = Bundle()
            bundle.putBoolean("ReservationsListFragment-isOther", isOther)
            val fragment = ReservationsListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var viewModel: ReservationViewModel
    /**
     * Set from the arguments in onCreateView and stays false when none were given; it selects both
     * the live data and the fetch.
     */
    var isOther: Boolean = false
    private var reservationRender: ReservationsAdapterBuilder? = null
    private var slidePager: SlidePager? = null
    private var slidePicker: SlidePicker? = null
    /**
     * Always resets paging to the first page and stores the new start. The list is scrolled and
     * refetched only while the fragment is visible; otherwise onSupportVisible does the fetch when
     * it next appears.
     */
    fun setStartDateTime(startDateTime: ZonedDateTime) = runOnViewCreated {
        viewModel.pageIndex = 0
        viewModel.startTime.value = startDateTime
        if (isSupportVisible) {
            view?.findViewById<RecyclerView>(R.id.space2_reservation_my_list)?.scrollToPosition(0) // 聚焦
            getReservations()
        }
    }

    /**
     * Both the observer and localDelete go through this, so they always work on the same list for
     * this fragment's mode.
     */
    internal fun getReservationLiveData() = if (isOther) viewModel.othersReservations
    else viewModel.myReservations

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        isOther = arguments?.getBoolean("ReservationsListFragment-isOther") ?: false
        return inflater.inflate(R.layout.spaces2_reservation_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pager hosts the detail and edit fragments through childFragmentManager; the picker
        // hosts views supplied to slidePickerUp.
        slidePager = SlidePager.attach(
            view,
            view.findViewById<ViewStub>(R.id.spaces2_reservation_slide_container),
            childFragmentManager
        ).apply { height(1.0F) }
        slidePicker =
            SlidePicker.attach(view.findViewById<FrameLayout>(R.id.spaces2_reservation_list_fragment_layout))
                .apply { height(0.968F) }
        viewModel = ViewModelProvider(this).get(ReservationViewModel::class.java)
        viewModel.loading.observe(viewLifecycleOwner) { // 监听loading的结构  开启结束 类型
            // Events with a null or empty key are ignored, because the key is what showLoading and
            // closeLoading are called with.
            if (it?.first?.isNotEmpty() != true) return@observe
            if (it.second == BasicViewModel.LoadState.LOADING) showLoading(it.first)
            else closeLoading(it.first)
        }
        // A var captured by both the filter callback and the list observer, so a new selection
        // applies the next time the list is emitted.
        var selectItem: Spaces2TypesEntity = Spaces2TypesEntity(
            id = view.string(R.string.All),
            type = "All",
            selected = "true"
        ) // 选中
        val types = arrayListOf(selectItem)

        // Runs in the fragment's lifecycleScope on the main thread, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            bindTypeFilter(types, view, this@ReservationsListFragment) {
                selectItem = it
            }
        }
        view.findViewById<SmartRefreshLayout>(R.id.space2_reservation_my_list_refresh)
            .setOnRefreshListener { it ->
                viewModel.pageIndex = 0L
                getReservations {
                    it.finishRefresh()
                }
            }.setOnLoadMoreListener  { it ->
                viewModel.pageIndex++
                getReservations {
                    it.finishLoadMore()
                }
            }

        view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).apply {
            reservationRender = ReservationsAdapterBuilder(this@ReservationsListFragment, this, isOther)
        }

        getReservationLiveData().observe(viewLifecycleOwner) { list ->
            val startDateTime = viewModel.startTime.value?.min() ?: return@observe
            // The window covers (pageIndex + 1) pages of minimumDate days. For example, pageIndex
            // 1 with minimumDate 7 gives start plus 13 days.
            val endDateTime =
                startDateTime.plusDays((viewModel.pageIndex + 1) * viewModel.minimumDate)
                    .minusDays(1L)

            if (selectItem.type == "All") {
                reservationRender?.setEntities(
                    startDateTime, endDateTime, list
                )
            } else {
                reservationRender?.setEntities(
                    startDateTime, endDateTime, list.filter {
                        // The match ignores case, and entities with a null type are always
                        // dropped.
                        it.type?.equals(selectItem.type ?: "", true) == true
                    }.toMutableList()
                )
            }

        }
        // The list changes only inside the success callback of the remote delete; first, supplied
        // by the adapter, runs before the local removal.
        reservationRender?.onCancelItem = { reservation, first ->
            remoteDelete(reservation, false) {
                localDelete(view, reservation, false, first)
            }
        }
        reservationRender?.onCancelSeries = { reservation, first ->
            remoteDelete(reservation, true) {
                localDelete(view, reservation, true, first)
            }
        }
        // On success the matching entity is flagged in place, and notifyChanged re-emits the list
        // so the observer rebuilds the rows. On failure the message is shown in a dismissable
        // dialog.
        reservationRender?.onCheckIn = {
            viewModel.checkIn(it, basicActivity, onSuccess = {
                getReservationLiveData().value?.firstOrNull { r ->
                    r.reservationId == it.reservationId
                }?.checkIn?.isCheckedIn = true
                getReservationLiveData().notifyChanged()
            }, onFailure = {
                InfoDialog(basicActivity).cancelable(true).message(it).onOK().show()
            }
            )
        }
        // Editable room or virtual reservations open the edit screen, which refetches after an
        // update; all others open the read-only screen. Both screens report a cancel back through
        // localDelete and then show the cancelled tips on the clicked row.
        reservationRender?.onItemClickListener = { binder, itemView, item ->
            if (item.isEditable == true && Spaces2TypesMapping.isRoomOrVirtual(item.type)) slidePager?.let { pager ->
                pager.slideUp(
                    ReservationEditFragment.instance(item).also { fragment ->
                        fragment.onUpdatedListener = {
                            getReservations()
                        }
                        fragment.onCancelListener = { reservation, isSeries ->
                            localDelete(view, reservation, isSeries) {
                                binder.showCancelledTips(item, itemView, isSeries)
                            }
                        }
                    }
                )
            } else slidePager?.let { pager ->
                pager.slideUp(
                    ReservationFragment.instance(item).also { fragment ->
                        fragment.onCancelListener = { reservation, isSeries ->
                            localDelete(view, reservation, isSeries) {
                                binder.showCancelledTips(item, itemView, isSeries)
                            }
                        }
                    }
                )
            }
        }
        // Runs after the observer and every callback have been assigned.
        reservationRender?.build()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Removes the reservation, or its whole series, from the cached list and then animates the
     * matching rows out of the adapter's displayList.
     */
    internal fun localDelete(
        view: View, reservation: ReservationEntity, isSeries: Boolean, first: (() -> Unit)?
    ) {
        first?.invoke()

        // Mutates the live data value in place without emitting, so the observer does not rebuild
        // and the adapter animations below drive the change.
        if (isSeries) getReservationLiveData().value?.removeIf { it.seriesId == reservation.seriesId }
        else getReservationLiveData().value?.removeIf { it.reservationId == reservation.reservationId }

        // Waits 256 × 6 = 1536 ms before touching the adapter.
        view.postDelayed({
            // Collects the displayList indexes of item rows that match by series or by reservation
            // id.
            val matchIndexes =
                reservationRender?.displayList?.mapIndexedNotNull { index, any ->
                    when (any) {
                        is ReservationsItemBean -> when {
                            isSeries -> any.reservation.seriesId == reservation.seriesId
                            else -> any.reservation.reservationId == reservation.reservationId
                        }

                        else -> false
                    }.let { matched -> if (matched) index else null }
                }

            // number of placeholders inserted so far, shifting later positions in the display list
            var added = 0
            // Index 0 is never animated. position is the adapter slot after the earlier matches
            // are removed (a match replaced by a placeholder keeps its slot), e.g. removed matches
            // at 3 and 5 give positions 3 and 4. current is where the match sits in displayList
            // after the placeholders added so far.
            matchIndexes?.forEachIndexed { index, i ->
                when (i > 0) {
                    true -> {
                        val position = i - index + added
                        val current = i + added
                        val previous = reservationRender?.displayList?.getOrNull(current - 1)
                        val next = reservationRender?.displayList?.getOrNull(current + 1)
                        // A match that is the only row between two date headers gets an EmptyBean
                        // inserted at its slot, so the slot changes instead of disappearing. For
                        // example, [Date, Item, Date] with a match at 1 becomes [Date, Empty,
                        // Item, Date] and then [Date, Empty, Date] after the removeIf below.
                        if (previous is DateBean && next is DateBean) {
                            reservationRender?.displayList?.add(
                                current, EmptyBean()
                            )
                            view.findViewById<RecyclerView>(R.id.space2_reservation_my_list)
                                .adapter?.notifyItemChanged(position)
                            added++
                        } else {
                            view.findViewById<RecyclerView>(R.id.space2_reservation_my_list)
                                .adapter?.notifyItemRemoved(position)
                        }
                    }

                    else -> null
                }
            }
            // The matches leave displayList only here, after every notify call, so the list now
            // agrees with the positions that were notified.
            if (isSeries) reservationRender?.displayList?.removeIf {
                it is ReservationsItemBean && it.reservation.seriesId == reservation.seriesId
            }
            else reservationRender?.displayList?.removeIf {
                it is ReservationsItemBean && it.reservation.reservationId == reservation.reservationId
            }
            val rv = view.findViewById<RecyclerView>(R.id.space2_reservation_my_list)
            val itemAnimator =
                view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).itemAnimator
            // Waits for the animator's remove duration, or 120 ms without one, then rebinds from
            // the first match to the end. For example, start 3 and size 10 notify 7 rows.
            rv.postDelayed({
                val start = matchIndexes?.firstOrNull() ?: 0
                val size = reservationRender?.displayList?.size ?: 0
                when {
                    size >= start && size >= 0 -> {
                        view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).post {
                            view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).adapter?.notifyItemRangeChanged(
                                start, size - start  // 通知刷新
                            )
                        }
                    }

                    else -> {
                        // Reached when the list has shrunk below the first match, so the whole
                        // list is re-emitted instead.
                        view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).post {
                            getReservationLiveData().notifyChanged()
                        }
                    }
                }
            }, itemAnimator?.removeDuration ?: 120L)
        }, 256L * 6L)
    }

    /**
     * Calls success only from the view model's completion callback, so a failed delete leaves the
     * local list untouched.
     */
    private fun remoteDelete(
        reservation: ReservationEntity, isSeries: Boolean, success: (() -> Unit)
    ) {

        viewModel.deleteReservation(
            reservation, isSeries
        ) { success() }
    }

    /**
     * The fetch uses isOther, and callback lets refresh and load-more stop their indicators.
     */
    private fun getReservations(callback: () -> Unit = {}) {
        viewModel.getReservations(isOther, callback)
    }

    /**
     * Each time the fragment becomes visible it restarts at the first page and refetches.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        viewModel.pageIndex = 0L
        getReservations()
    }

    /**
     * method builds the view to show inside the picker's FrameLayout.
     */
    fun slidePickerUp(method: (FrameLayout) -> View) {
        slidePicker?.slideUp(method)
    }

    fun slidePickerDown() {
        slidePicker?.slideDown()
    }

    /**
     * The picker is checked before the pager, so one back press closes only the top panel.
     */
    override fun onBackPressedSupport(): Boolean {
        when {
            slidePicker?.isSlideUp == true -> {
                slidePicker?.slideDown()
                return true
            }

            slidePager?.isSlideUp == true -> {
                slidePager?.slideDown()
                return true
            }
            else -> return super.onBackPressedSupport()
        }
    }
}
