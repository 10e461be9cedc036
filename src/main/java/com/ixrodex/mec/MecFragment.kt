package com.ixrodex.mec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cyrozo.ixrodex.ui.main.MainActivity
import com.google.gson.JsonObject
import com.ixrodex.R
import com.ixrodex.api.BasicApi
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.source.MeetingsService
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Lists the campuses (m/mec); the one chosen is recorded with the backend and becomes GlobalHelper.meeting. */
class MecFragment : BasicFragment() {
    private val service by lazy { BasicApi(MeetingsService::class.java).api }
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addRow(getString(R.string.mec_choose_campus), 22f) {}
        addRow(getString(R.string.mec_my_profile), 16f) { toMyProfile?.invoke() }
        showLoading(LOADING)
        service.mec("no-cache").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            closeLoading(LOADING)
            it.forEach { meeting -> addRow(meeting.name.orEmpty(), 18f) { choose(meeting) } }
        }, {
            closeLoading(LOADING)
            subscribeErrorCallback(it)
        })
    }

    private fun addRow(text: String, size: Float, onClick: () -> Unit) {
        list.addView(TextView(requireContext()).apply {
            this.text = text
            textSize = size
            setPadding(0, 24, 0, 24)
            setOnClickListener { onClick() }
        })
    }

    private fun choose(meeting: Meeting) {
        service.postMeetingsSelector(JsonObject().apply { addProperty("meetingId", meeting.id) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                GlobalHelper.meeting = meeting
                MainActivity.start(requireActivity())
                requireActivity().finish()
            }, ::subscribeErrorCallback)
    }

    companion object {
        private const val LOADING = "mec"
        private var toMyProfile: (() -> Unit)? = null

        fun setToMyProfile(block: () -> Unit) {
            toMyProfile = block
        }
    }
}
