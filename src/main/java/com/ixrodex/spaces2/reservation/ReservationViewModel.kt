/*
 * Loads week-long pages of reservations, either the user's own or other people's, into two
 * LiveData lists, and deletes or checks in single reservations. getReservations builds an
 * epoch-second window from startTime and pageIndex, then fetches the reservations and the list of
 * types. It drops entries that have ended or are already listed, sorts the rest and publishes
 * them. Page 0 clears the list first. Callers set pageIndex themselves before calling. Delete and
 * check-in replies go through succeeded, which picks the success or failure callback.
 */
package com.ixrodex.spaces2.reservation

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import androidx.lifecycle.viewModelScope
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.main.source.meetings.entities.getZoneDateTimeNow
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.utils.GlobalHelper
import com.melvetix.BasicViewModel
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.min
import com.melvetix.common.ext.toArrayList
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

class ReservationViewModel : BasicViewModel() {

    val myReservations: MutableLiveData<ArrayList<ReservationEntity>> = MutableLiveData()
    val othersReservations: MutableLiveData<ArrayList<ReservationEntity>> = MutableLiveData()

    val startTime: MutableLiveData<ZonedDateTime> = MutableLiveData(Spaces2Helper.getDecrementDateTime())

    val minimumDate = 7L
    var pageIndex = 0L

    fun getReservations(forOthers: Boolean, onFinally: () -> Unit) {
        // Page 0 uses startTime unchanged. Later pages shift by pageIndex × 7 days and then apply
        // min(). For example, page 2 starts 14 days after startTime.
        val decStartTime = startTime.value?.plusDays(pageIndex * minimumDate)?.let {
            if (pageIndex != 0L) it.min() else it
        }
        val dayStart = decStartTime?.toEpochSecond()
        // The end is 7 days after min() of the start, so even page 0's end is measured from min()
        // of startTime.
        val dayEnd = decStartTime?.min()?.plusDays(minimumDate)?.toEpochSecond()

        // The page is captured before launching, so a change to pageIndex during the request does
        // not affect whether the list gets reset.
        val requestedPage = pageIndex
        viewModelScope.launch {
            val key = System.currentTimeMillis().toString()
            loading.value = key to BasicViewModel.LoadState.LOADING
            val others = if (forOthers) 1 else 0
            val reservations = Spaces2Api.reservationsApi.getReservations(
                "all", others.toString(), dayStart.toString(), dayEnd.toString()
            ).toApiEntity()
            val result = if (forOthers) othersReservations else myReservations
            // The reset happens after the fetch, so page 0 replaces the old list instead of adding
            // to it.
            if (requestedPage == 0L) {
                result.value = arrayListOf()
            }
            val oldReservations = (result.value ?: arrayListOf()).toArrayList()
            val oldIds = oldReservations.map { it.reservationId }
            // Skip reservations that have already ended or are already in the list
            val filteredReservations = reservations?.filter {
                // Entries with no end time are kept, because null fails the "== true" test.
                it.endDateTime?.isBefore(getZoneDateTimeNow(GlobalHelper.meeting)) != true
            }?.filterNot { oldIds.contains(it.reservationId) }
            oldReservations.addAll(filteredReservations.toArrayList())
            val types = Spaces2Api.getTypes().toApiEntity()?.map { it.type }
            // Sorting is by start date, start time, end time, end date, the type's position in the
            // fetched type list, and finally title.
            oldReservations.sortWith(compareBy<ReservationEntity> {
                it.startDate
            }.thenBy {
                it.startTime
            }.thenBy {
                it.endTime
            }.thenBy {
                it.endDate
            }.thenComparator { o1, o2 ->
                val i1 = types?.indexOf(o1.type) ?: 0
                val i2 = types?.indexOf(o2.type) ?: 0
                i1 - i2
            }.thenBy {
                it.title
            })
            result.value = oldReservations
            loading.value = key to BasicViewModel.LoadState.FINAL
            onFinally.invoke()
        }
    }

    fun deleteReservation(entity: ReservationEntity, delSeries: Boolean, onFailure: (String) -> Unit = {}, onSuccess: () -> Unit) {
        // Exactly one id is sent: the series id when deleting the whole series, otherwise the
        // reservation id.
        val seriesId = if (delSeries) entity.seriesId else null
        val reservationId = if (!delSeries) entity.reservationId else null
        Spaces2Api.reservationsApi.deleteReservation(entity.type, reservationId, seriesId)
            .subscribeIO().observeMain()
            .viewModelRxScope()
            .subscribe({ succeeded(it, onSuccess, onFailure) }, { onFailure(it.message.orEmpty()) })
    }

    fun checkIn(entity: ReservationEntity, activity: BasicActivity, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // The subscription is tied to the activity's lifecycle, not the ViewModel's. The !!
        // operators throw if the reservation id or type is null.
        Spaces2Api.reservationsApi.checkIn(entity.reservationId!!, entity.type!!).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.lifecycle)))
            .subscribe({ succeeded(it, onSuccess, onFailure) }, { onFailure(it.message.orEmpty()) })
    }

    /** The server's answer: result "200" is a success, anything else a refusal with its message. */
    private fun succeeded(body: JsonObject?, onSuccess: () -> Unit, onFailure: (String) -> Unit) =
        if (body?.get("result")?.asString == "200") onSuccess() else onFailure(body?.get("message")?.asString.orEmpty())
}
