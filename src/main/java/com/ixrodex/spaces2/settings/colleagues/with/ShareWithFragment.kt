/*
 * This screen lets the user control who their data is shared with, through a "share with everyone"
 * checkbox, a search box and a paged list. With an empty keyword the list shows colleagues already
 * shared with, loaded from colleaguesApi. With a keyword it shows attendees from attendeeApi,
 * converted to ColleagueEntity. refresh first asks the server whether sharing with everyone is on;
 * if it is, it shows a cover and hides the list and input, and otherwise it resets paging and
 * loads the first page. Typing only records a timestamp, and a 640 ms poll commits the keyword
 * once the text has been still for more than 500 ms.
 */
package com.ixrodex.spaces2.settings.colleagues.with

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.widget.QuestionDialog
import com.ixrodex.utils.GlobalSetting
import com.ixrodex.utils.ext.changeResourceColor
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.color
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.string
import com.melvetix.common.ext.subscribePlus
import com.melvetix.common.ext.visible
import com.melvetix.ext.asString
import com.melvetix.ext.enableClearBtn
import com.ixrodex.widget.DividerItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.yokeyword.fragmentation.SupportHelper

import java.util.concurrent.TimeUnit

class ShareWithFragment : BasicFragment() {
    /**
     * Next page to request. Both loaders post-increment it and refresh resets it to 0, so it is
     * shared by the two lists and only means something for the list that keyword currently
     * selects.
     */
    private var pageIndex = 0
    /**
     * The committed search text; empty selects shared colleagues and non-empty selects attendee
     * search. It trails the EditText until onKeywordUpdated copies the text in.
     */
    private var keyword = ""
    /**
     * Time in milliseconds of the last edit or committed search; onKeywordUpdated waits until more
     * than 500 ms have passed since it.
     */
    private var latestRefreshStamp = 0L

    /**
     * Search results gathered across pages; refresh clears them only while keyword is non-empty.
     */
    private var attendees = arrayListOf<ColleagueEntity>()
    /**
     * Pages of shared colleagues gathered so far; passed to the adapter as addedAttendees in both
     * modes.
     */
    private var sharedColleagues = arrayListOf<ColleagueEntity>()
    /**
     * The server flag as last read by refresh; the checkbox listener compares the box against it
     * to decide whether a dialog is needed.
     */
    private var sharedWithEveryone = false

    private val attendeeApi by lazy { attendeeApiFactory() }
    private val globalSetting by lazy { GlobalSetting(basicActivity) }
    val adapter by lazy { Share2OtherAdapter(this, basicActivity) }

    companion object {
        fun instance(): ShareWithFragment = ShareWithFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.spaces2_colleague_share_with_fragment, container, false)

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)

        // Only stamps the time of each edit, so continued typing keeps pushing the next search
        // back; the search itself starts from the interval below or the keyboard action.
        contentView.findViewById<EditText>(R.id.spaces2_colleague_share_with_input).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                latestRefreshStamp = System.currentTimeMillis()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        contentView.findViewById<EditText>(R.id.spaces2_colleague_share_with_input).apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // The keyboard search action skips the debounce by forcing a refresh; returning false
            // leaves the event unconsumed.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SupportHelper.hideSoftInput(this)
                    onKeywordUpdated(contentView, true)
                }
                return@setOnEditorActionListener false
            }
        }

        // Ticks every 640 ms on the main thread until AutoDispose ends it with the lifecycle. For
        // example, an edit at t=300 seen by the tick at t=640 has only 340 ms elapsed, so the
        // search waits for the tick at t=1280.
        Observable.interval(640, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({
            onKeywordUpdated(contentView, false)
        }) {
            subscribeErrorCallback(it)
        }
        contentView.findViewById<EditText>(R.id.spaces2_colleague_share_with_input).enableClearBtn(contentView.findViewById(R.id.spaces2_colleague_share_with_input_clear))

        // Seeds the box from a stored setting; refresh later overwrites it with the server value.
        globalSetting.applyFrom(GlobalSetting.newSpaces()) {
            contentView.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox).isChecked = GlobalSetting.from(it).isShareWithEveryone
        }
        // Runs before the listener below is attached, so the initial state is styled without
        // opening a dialog.
        updateCheckBoxStyle(contentView)

        contentView.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox).setOnCheckedChangeListener { _, isChecked ->
            updateCheckBoxStyle(contentView)
            if (isChecked) {
                // Programmatic isChecked changes, from refresh or from the dialog's cancel and
                // failure paths, land here as well. This guard returns when the box already
                // matches sharedWithEveryone, so no second dialog opens. The style is updated
                // first, so an early return still leaves it matching the box.
                if (sharedWithEveryone) {
                    return@setOnCheckedChangeListener
                } else {
                    // Cancel unchecks the box. Because sharedWithEveryone is still false, the
                    // re-entry ends at the early return in the unchecked branch.
                    QuestionDialog(this).message(
                        R.string.spaces2_colleague_share_cover_share_all_tips,
                    ).onBack({
                        contentView.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox).isChecked = false
                    }, contentView.string(R.string.Cancel)).onConfirm({
                        // The listener's isChecked is true here. If the update fails the box flips
                        // back to unchecked; if it succeeds, the refresh it starts reads the flag
                        // from the server.
                        updateSharedWithEveryone(isChecked) {
                            if (!it) {
                                contentView.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox).isChecked = false
                            }
                        }
                    }).show()
                }
            } else {
                if (sharedWithEveryone) {
                    // Mirrors the checked branch for stopping sharing. Cancel re-checks the box,
                    // and the re-entry hits the guard because sharedWithEveryone is still true.
                    QuestionDialog(this).message(
                        R.string.spaces2_colleague_share_cover_share_all_tips_stop,
                    ).onBack({
                        contentView.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox).isChecked = true
                    }, contentView.string(R.string.Cancel)).onConfirm({
                        updateSharedWithEveryone(isChecked) {
                            if (!it) {
                                contentView.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox).isChecked = true
                            }
                        }
                    }).show()
                } else {
                    return@setOnCheckedChangeListener
                }
            }
        }

        contentView.findViewById<RecyclerView>(R.id.spaces2_colleague_share_with_list).layoutManager = LinearLayoutManager(basicActivity)
        val dividerItemDecoration = DividerItemDecoration(context)
        dividerItemDecoration.setDividerColor(R.color.inf_divider_1st)
        dividerItemDecoration.setSkipAfter(1)
        contentView.findViewById<RecyclerView>(R.id.spaces2_colleague_share_with_list).addItemDecoration(dividerItemDecoration)
        contentView.findViewById<RecyclerView>(R.id.spaces2_colleague_share_with_list).adapter = adapter
        // Turns load-more back on before reloading page 0, then maps refresh's flag to
        // finishLoadMore or the no-more-data state.
        contentView.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh).setOnRefreshListener { layout ->
            layout.setEnableLoadMore(true)
            refresh {
                layout.finishRefresh()
                if (it) {
                    layout.finishLoadMore()
                } else {
                    layout.finishLoadMoreWithNoMoreData()
                }
            }
        }.setOnLoadMoreListener { layout ->
            if (keyword.isEmpty()) {
                loadShareWith {
                    if (it) {
                        layout.finishLoadMore()
                    } else {
                        layout.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                loadAttendees {
                    if (it) {
                        layout.finishLoadMore()
                    } else {
                        layout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
        // Fires the refresh listener above, which performs the first load.
        contentView.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh).autoRefresh()
    }

    /**
     * Recolors the background frame and the checkbox by the checked state, with a tick color when
     * checked and transparent when unchecked.
     */
    private fun updateCheckBoxStyle(contentView: View): Context {
        val context = contentView.context
        if (contentView.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox).isChecked) {
            contentView.findViewById<FrameLayout>(R.id.spaces2_colleague_share_with_all_checkbox_bg).setBackgroundColor(context.color(R.color.spaces2_checkbox_tick))
            contentView.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox).background.changeResourceColor(R.color.spaces2_checkbox_selected)
        } else {
            contentView.findViewById<FrameLayout>(R.id.spaces2_colleague_share_with_all_checkbox_bg).setBackgroundColor(Color.TRANSPARENT)
            contentView.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox).background.changeResourceColor(R.color.spaces2_checkbox_unselected)
        }
        return context
    }

    /**
     * Pages are appended, never replaced, so callers must clear sharedColleagues and reset
     * pageIndex first, as refresh does. The callback gets true when another page may be requested.
     */
    private fun loadShareWith(method: (loadMore: Boolean) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Each load asks for the next page; refresh starts again at page 0.
            val result = Spaces2Api.colleaguesApi.getColleaguesShareWith(pageIndex++)
            if (null != result?.data) {
                sharedColleagues.apply {
                    addAll(result.data!!)
                }
            }

            // Runs even when the data is null, so the cover and count match the list as it stands.
            uiSharedColleagues()

            // There is no more data when the data is null, or when total is positive and the
            // loaded list has reached it. For example, total 50 with 20 loaded loads more, and
            // total 50 with 50 loaded stops. A null or zero total allows another load until a page
            // comes back empty.
            if (null == result?.data || result.data!!.isEmpty() || !(result.total.isNullOrZone() || sharedColleagues.size < result.total!!)) {
                method(false)
            } else {
                method(true)
            }
        }
    }

    /**
     * Only a success handler is passed. Loading stops when the gathered results reach total, or
     * when fewer than 20 have been gathered overall. For example, total 100 with a first page of
     * 15 stops, while total 100 with 40 gathered continues.
     */
    private fun loadAttendees(method: (loadMore: Boolean) -> Unit) {
        attendeeApi.getAttendees(pageIndex++, keyword = keyword).subscribePlus(
            {
                attendees.addAll(it.attendees.map { ColleagueEntity.formAttendee(it) })
                uiSharedColleagues()

                if (attendees.size >= it.total) {
                    method(false)
                } else if (attendees.size < 20) {
                    method(false)
                } else {
                    method(true)
                }
            },
        )
    }

    /**
     * Derives the cover, the count, the share-all row and the list contents from keyword,
     * sharedWithEveryone and the two lists. While sharing with everyone the first block is
     * skipped, so the cover text that refresh set stays in place.
     */
    private fun uiSharedColleagues() {
        if (!sharedWithEveryone) {
            if (sharedColleagues.isNullOrEmpty() && keyword.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.spaces2_colleague_share_with_count)?.let {
                    it.gone()
                }
                view?.findViewById<ConstraintLayout>(R.id.spaces2_colleague_share_cover)?.let {
                    it.visible()
                }
                view?.findViewById<TextView>(R.id.spaces2_colleague_share_cover_title)?.let {
                    it.setText(R.string.spaces2_colleague_share_cover_empty_title)
                }
                view?.findViewById<TextView>(R.id.spaces2_colleague_share_cover_desc)?.let {
                    it.setText(R.string.spaces2_colleague_share_cover_empty_desc)
                }
            } else {
                view?.findViewById<ConstraintLayout>(R.id.spaces2_colleague_share_cover)?.let {
                    it.gone()
                }
                // The count shown here is the number of colleagues loaded so far, which can
                // replace the totalUsers figure that refresh wrote.
                sharedColleagues.apply {
                    if (isNotEmpty()) {
                        view?.findViewById<TextView>(R.id.spaces2_colleague_share_with_count)?.let {
                            it.visible()
                        }
                        view?.findViewById<TextView>(R.id.spaces2_colleague_share_with_count)?.text =
                            view?.string(R.string.spaces2_colleague_sharing_count, size.toString())
                    } else {
                        view?.findViewById<TextView>(R.id.spaces2_colleague_share_with_count)?.let {
                            it.gone()
                        }
                    }
                }
            }
        }

        // While searching, the count and the share-all row are hidden whatever the sharing state.
        if (keyword.isNotEmpty()) {
            view?.findViewById<TextView>(R.id.spaces2_colleague_share_with_count)?.let {
                it.gone()
            }
            view?.findViewById<LinearLayout>(R.id.spaces2_colleague_share_with_all)?.let {
                it.gone()
            }
        } else {
            view?.findViewById<LinearLayout>(R.id.spaces2_colleague_share_with_all)?.let {
                it.visible()
            }
        }

        val source = if (keyword.isNullOrEmpty()) {
            sharedColleagues
        } else {
            attendees
        }
        // This only hides the list; it is shown again by the not-shared branch of refresh.
        if (source.isNullOrEmpty()) {
            view?.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh)?.let {
                it.gone()
            }
        }
        adapter.setData(
            attendees = source,
            addedAttendees = sharedColleagues,
            keyword,
        )
    }

    private fun refresh(onFinished: (loadMore: Boolean) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Clears only the list the current keyword selects; the other list keeps its old pages
            // until a refresh in its own mode.
            pageIndex = 0
            if (keyword.isEmpty()) {
                sharedColleagues.clear()
            } else {
                attendees.clear()
            }

            // A time-based key pairs this showLoading with the closeLoading at the end.
            val dialogKey = System.currentTimeMillis().toString()
            showLoading(dialogKey)

            val response = Spaces2Api.colleaguesApi.getSharedWithEveryone()
            // The flag is read as a string and must equal "true"; a missing key or any other value
            // counts as not shared.
            val result = response?.data?.get("shareWithEveryOne")?.asString()
            if (null != result && "true" == result) {
                view?.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh)?.let {
                    it.gone()
                }
                view?.findViewById<ConstraintLayout>(R.id.spaces2_colleague_share_cover)?.let {
                    it.visible()
                }
                view?.findViewById<TextView>(R.id.spaces2_colleague_share_cover_title)?.let {
                    it.setText(R.string.spaces2_colleague_share_cover_share_all_title)
                }
                view?.findViewById<TextView>(R.id.spaces2_colleague_share_cover_desc)?.let {
                    it.setText(R.string.spaces2_colleague_share_cover_share_all_desc)
                }
                view?.findViewById<LinearLayout>(R.id.spaces2_colleague_share_with_input_layout)?.let {
                    it.gone()
                }

                // The field is set before the box, so the listener fired by the programmatic check
                // sees a match at its guard and opens no dialog.
                sharedWithEveryone = true
                view?.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox)?.isChecked = true
                onFinished.invoke(false)
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh)?.let {
                    it.visible()
                }
                view?.findViewById<LinearLayout>(R.id.spaces2_colleague_share_with_input_layout)?.let {
                    it.visible()
                }
                // Likewise set before unchecking, so the listener ends at its early return.
                sharedWithEveryone = false

                view?.findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox)?.isChecked = false

                // to refresh share colleagues
                if (keyword.isEmpty()) {
                    // loadShareWith and loadAttendees start their own work, so this coroutine
                    // continues to the count update and closeLoading before the page arrives.
                    loadShareWith(onFinished)
                } else {
                    loadAttendees(onFinished)
                }
            }

            // A positive totalUsers sets the count text, zero or less hides it, and a non-numeric
            // value leaves it unchanged.
            response?.data?.get("totalUsers")?.asString()?.toIntOrNull()?.let {
                if (it <= 0) {
                    view?.findViewById<TextView>(R.id.spaces2_colleague_share_with_count)?.let {
                        it.gone()
                    }
                } else {
                    view?.findViewById<TextView>(R.id.spaces2_colleague_share_with_count)?.text =
                        view?.string(R.string.spaces2_colleague_sharing_count, it.toString())
                }
            }

            closeLoading(dialogKey)
        }
    }

    /**
     * The parameter shadows the field of the same name. The callback gets true before refresh
     * runs, and that refresh passes an empty callback, so this path makes no refresh-layout finish
     * calls.
     */
    fun updateSharedWithEveryone(sharedWithEveryone: Boolean, method: (result: Boolean) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialogKey = System.currentTimeMillis().toString()
            showLoading(dialogKey)

            val result = Spaces2Api.colleaguesApi.updateSharedWithEveryone(sharedWithEveryone)

            if (result?.isSucceeded() == true) {
                method(true)
                refresh {}
            } else {
                toast("update failed")
                method(false)
            }
            closeLoading(dialogKey)
        }
    }

    /**
     * A null or empty id is ignored, and success means a result of "200". With no search text the
     * list refreshes; otherwise clearing the text stamps latestRefreshStamp through the watcher,
     * and a later tick commits the empty keyword.
     */
    fun delColleaguesSharedWith(data: ColleagueEntity) {
        val id = data.id
        if (id.isNullOrEmpty()) return

        lifecycleScope.launch {
            showLoading("delColleaguesSharedWith")
            val result = Spaces2Api.colleaguesApi.delColleaguesShareWith(arrayListOf(id))

            if ("200" == result?.result) {
                if (view?.findViewById<EditText>(R.id.spaces2_colleague_share_with_input)?.text.isNullOrEmpty()) {
                    refresh { }
                } else {
                    view?.findViewById<EditText>(R.id.spaces2_colleague_share_with_input)?.setText("")
                }
            }

            closeLoading("delColleaguesSharedWith")
        }
    }

    /**
     * Like delColleaguesSharedWith, but on success it clears the search and refreshes at once
     * instead of waiting for the poll.
     */
    fun putColleaguesSharedWith(data: ColleagueEntity) {
        // to add shared colleagues
        val id = data.id
        if (id.isNullOrEmpty()) return

        lifecycleScope.launch {
            showLoading("putColleaguesSharedWith")
            val result = Spaces2Api.colleaguesApi.putColleaguesShareWith(arrayListOf(id))

            if ("200" == result?.result) {
                // Runs on the view's message queue. The stamp and keyword are set before the
                // forced call, so the interval finds the text equal to the keyword and does not
                // start a second refresh.
                view?.post {
                    if (view?.findViewById<EditText>(R.id.spaces2_colleague_share_with_input)?.text.isNullOrEmpty()) {
                        refresh { }
                    } else {
                        latestRefreshStamp = System.currentTimeMillis()
                        view?.findViewById<EditText>(R.id.spaces2_colleague_share_with_input)?.setText("")
                        keyword = ""
                        onKeywordUpdated(view!!, true)
                    }
                }
            }

            closeLoading("putColleaguesSharedWith")
        }
    }

    /**
     * The check parses as force || (elapsed > 500 && text changed). For example, with the stamp at
     * 1000, a tick at 1400 skips because only 400 ms have passed, while a tick at 2040 with new
     * text commits it. Committing restamps the time, so the next commit is measured from here.
     */
    fun onKeywordUpdated(contentView: View, force: Boolean) {
        contentView.findViewById<EditText>(R.id.spaces2_colleague_share_with_input).text.toString().also {
            if (force || System.currentTimeMillis() - latestRefreshStamp > 500 && keyword != it) {
                latestRefreshStamp = System.currentTimeMillis()
                keyword = it

                contentView.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh).setEnableLoadMore(true)
                refresh {
                    contentView.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh).finishRefresh()
                    if (it) {
                        contentView.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh).finishLoadMore()
                    } else {
                        contentView.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh).finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
    }
}
