/*
 * Shows the colleagues who share with the current user as a searchable, paged list in which the
 * user can pick sharers. A refresh first fetches the sharers already selected and then the first
 * page; load-more appends later pages. The keyword from the input is sent to the api and also
 * applied as a local name filter. A search starts from the keyboard search action or from a 640 ms
 * polling tick once typing has paused, and the loaded flag keeps a keyword search from starting
 * while a load runs. During a search the line under the input loops a shrink-and-slide animation,
 * which stopSearchingLoading replaces with a return to full width.
 */
package com.ixrodex.spaces2.settings.colleagues.from

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.colleagues.api.ColleaguesApi
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.ext.enableClearBtn
import com.ixrodex.widget.DividerItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity
import retrofit2.adapter.rxjava2.toEntity
import java.util.concurrent.TimeUnit

/**
 * Colleagues's Share with Me View
 */
class ShareFromFragment : BasicFragment() {
    companion object {
        fun instance(): ShareFromFragment = ShareFromFragment()
    }

    /**
     * Created lazily on first use, so no api object exists until the first load.
     */
    internal val api: ColleaguesApi by lazy { createColleaguesApi() }
    /**
     * Rows requested per call, also the threshold in the has-more check: a page shorter than this
     * ends paging.
     */
    internal val pageSize = 20
    /**
     * Index of the next page to fetch: reset to 0 on refresh and incremented after every load, so
     * load-more asks for the following page.
     */
    internal var pageIndex = 0

    /**
     * The keyword last used for a search; onKeywordUpdated compares the input text against it to
     * detect a change.
     */
    internal var keyword: String = ""
    /**
     * False while loadShareWithMe runs, so onKeywordUpdated ignores input until the initial load
     * has finished.
     */
    private var loaded = false

    /**
     * Sharers the server reports as selected, fetched again on every refresh and handed to the
     * adapter.
     */
    private var selectedSharer: ArrayList<ColleagueEntity> = ArrayList()
    /**
     * Every page fetched since the last refresh, kept unfiltered; the adapter receives a filtered
     * copy.
     */
    private var shareFrom: ArrayList<ColleagueEntity> = ArrayList()

    /**
     * Time of the last keystroke or the last search start; the poller only searches once more than
     * 640 ms have passed since it.
     */
    private var latestRefreshStamp = 0L
    private val adapter by lazy { Share2MeAdapter(basicActivity) }

    /**
     * True while the search animation should run; update listeners check it so late frames from
     * one phase do not overwrite the other phase.
     */
    internal var isSearchingLoading = false
    /**
     * Animator handles are kept so each start or stop can pause and cancel whatever is still
     * running.
     */
    private var firstShortAnimation: ValueAnimator? = null
    private var scaleShortAnimation: ValueAnimator? = null
    private var firstHorizontalAnimation: ValueAnimator? = null
    internal var horizontalAnimation: ValueAnimator? = null
    private var endHorizontalAnimation: ValueAnimator? = null
    private var endShortAnimation: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.spaces2_colleague_share_from_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<EditText>(R.id.spaces2_colleague_share_from_input).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke restarts the quiet period the poller waits for.
                    latestRefreshStamp = System.currentTimeMillis()
                }
            }
        )
        view.findViewById<EditText>(R.id.spaces2_colleague_share_from_input).apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Forced, so the search runs even without a pause or a changed keyword.
                    onKeywordUpdated(view, true)
                    true
                } else {
                    false
                }
            }
        }

        // Poll the input and search once typing has paused
        Observable.interval(640, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this@ShareFromFragment)
                )
            )
            .subscribe({
                // Example: a key typed at t=0 is not picked up by the tick at 640 ms, because the
                // check needs strictly more than 640 ms, so the search starts on the tick near
                // 1280 ms. AutoDispose ends the subscription with the fragment lifecycle.
                onKeywordUpdated(view, false)
            }, {
                it.printStackTrace()
            })
        // Edit & Clear Button
        view.findViewById<EditText>(R.id.spaces2_colleague_share_from_input).enableClearBtn(
            view.findViewById<ImageView>(R.id.spaces2_colleague_share_from_input_clear)
        )
        // List show of search result
        view.findViewById<RecyclerView>(R.id.spaces2_colleague_share_from_list)
            .layoutManager = LinearLayoutManager(basicActivity)
        view.findViewById<RecyclerView>(R.id.spaces2_colleague_share_from_list)
            .addItemDecoration(DividerItemDecoration(context).apply {
                this.setSkipAfter(1)
            })
        view.findViewById<RecyclerView>(R.id.spaces2_colleague_share_from_list)
            .adapter = adapter

        view.findViewById<CButton>(R.id.btn_goto_see_bookings).onClick {
            SimpleRouter.start(SimpleRouter.P_SPACES2_COLLEAGUE_BOOKINGS, basicActivity)
        }
        // A click sends the adapter's current selection to the server; the fragment's loading
        // indicator closes in the callback once the post returns.
        adapter.onItemClickListener = {
            // Update Selected Colleagues
            showLoading("updateColleaguesSelected")
            updateColleaguesSelected {
                closeLoading("updateColleaguesSelected")
            }
        }
        view.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_from_list_refresh)
            .setOnRefreshListener {
                // Both listeners finish their indicator, then enable load-more only when the load
                // reports that more pages are expected.
                loadShareWithMe(true) { hasMore ->
                    it.finishRefresh()
                    it.setEnableLoadMore(hasMore)
                }
            }
            .setOnLoadMoreListener {
                loadShareWithMe(false) { hasMore ->
                    it.finishLoadMore()
                    it.setEnableLoadMore(hasMore)
                }
            }

        // Initial load; it sets loaded on completion, which enables keyword search.
        loadShareWithMe(true) { }
    }

    /**
     * Loads one page within the fragment's lifecycleScope and reports through callback whether
     * more pages are expected. With refresh it resets the paging and the selection state first;
     * otherwise it appends to shareFrom.
     */
    private fun loadShareWithMe(refresh: Boolean, callback: (hasMore: Boolean) -> Unit): Job {
        return lifecycleScope.launch {
            loaded = false
            if (refresh) {
                pageIndex = 0
                // Awaited before the page request, so the adapter holds the selection before the
                // rows arrive.
                val selectedSharerRequest = async { api.getColleaguesShareFromSelected() }
                val selected = selectedSharerRequest.await().toApiEntity()
                selectedSharer.clear()
                selectedSharer.addAll(selected.toArrayList())
                adapter.setSelected(selectedSharer)
                // Cleared here, so the first page replaces the earlier results instead of adding
                // to them.
                shareFrom.clear()
            }
            val shareRequest = async { api.getShareFrom(pageIndex, keyword, pageSize) }
            val people = shareRequest.await().toEntity()
            shareFrom.addAll(people?.data.toArrayList())

            pageIndex++

            adapter.setColleagues(shareFrom.filter {
                // The local filter is case-insensitive on name; an empty keyword keeps every row
                // with a non-null name, since any string contains the empty string, and rows with
                // a null name are always dropped.
                it.name?.contains(keyword, ignoreCase = true) == true
            }, keyword)
            loaded = true

            // More pages exist when a full page came back and the total (if known) is not reached
            val more = shareFrom.isNotEmpty() && people?.data.toArrayList().size >= pageSize && (people?.total.isNullOrZone() || shareFrom.size < people?.total!!)
            // Example with pageSize 20: a full page of 20 with a total of 45 leaves 40 loaded, and
            // 40 < 45 gives true; the third page brings 5 rows, fewer than 20, so the result is
            // false.
            callback(more)
        }
    }

    private fun onKeywordUpdated(view: View, force: Boolean) {
        // Skips input while a load is running, so searches do not overlap a load.
        if (!loaded) return
        val newKeyword = view.findViewById<EditText>(R.id.spaces2_colleague_share_from_input).text.toString()
        val oldKeyword = keyword
        // Unforced calls come from the poller and need both a quiet period over 640 ms and a
        // keyword that differs from the last search.
        if (force ||
            (System.currentTimeMillis() - latestRefreshStamp > 640 && oldKeyword != newKeyword)
        ) {
            // Resetting the stamp stops the next tick from starting the same search again.
            latestRefreshStamp = System.currentTimeMillis()
            keyword = newKeyword
            showSearchingLoading(view)
            // The search animation runs until this refresh completes, when its callback stops it.
            loadShareWithMe(true) {
                stopSearchingLoading(view)
            }
        }
    }

    private fun updateColleaguesSelected(callback: () -> Unit = {}) {
        // Runs in the activity's lifecycleScope rather than the fragment's, and shows a second
        // loading indicator keyed by a timestamp, closed after the post.
        basicActivity.lifecycleScope.launch {
            val datas = adapter.selected
            val requestId = System.currentTimeMillis().toString()
            basicActivity.showLoading(requestId)
            // Sends only the ids of the selected rows; rows with a null id are dropped by
            // mapNotNull.
            api.postColleaguesShareFromSelected(datas.mapNotNull { it.id })
            basicActivity.closeLoading(requestId)
            callback()
        }
    }

    /**
     * Opens the loading indicator and starts the search animation on the line under the input: a
     * shrink to a short width, then a pulsing width combined with a slide across the background
     * width that repeats until stopped.
     */
    fun showSearchingLoading(view: View) {
        showLoading("showSearchingLoading")
        // Posted to the background line's queue, so the animators are built on the UI thread and
        // read the widths when the posted task runs.
        view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line_bg).post {
            isSearchingLoading = true
            // Every earlier animator is paused and cancelled so no older phase keeps writing width
            // or translation.
            firstShortAnimation?.pause()
            scaleShortAnimation?.pause()
            firstHorizontalAnimation?.pause()
            horizontalAnimation?.pause()
            endHorizontalAnimation?.pause()
            endShortAnimation?.pause()
            firstShortAnimation?.cancel()
            scaleShortAnimation?.cancel()
            firstHorizontalAnimation?.cancel()
            horizontalAnimation?.cancel()
            endHorizontalAnimation?.cancel()
            endShortAnimation?.cancel()
            val maxWidth = view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line_bg).measuredWidth
            // Example: a background 1000 px wide gives shortWidth 400 and scaleWidth 250.
            val shortWidth = (maxWidth / 2.5f).toInt()
            val scaleWidth = (maxWidth / 4)
            // Shrinks the line from its current width to shortWidth over 680 ms.
            firstShortAnimation = ValueAnimator.ofInt(view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line).measuredWidth, shortWidth).apply {
                duration = 680
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line)
                        .layoutParams
                        .let { layoutParams ->
                            layoutParams.width = it.animatedValue as Int
                            view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line)
                                .layoutParams = layoutParams
                        }
                }
                start()
            }
            // Starts after 680 ms, when the shrink ends, and pulses 400 → 250 → 400 with no end in
            // the example.
            scaleShortAnimation = ValueAnimator.ofInt(
                shortWidth,
                scaleWidth,
                shortWidth
            ).apply {
                duration = 1500
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    if (!isSearchingLoading) return@addUpdateListener
                    view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line)
                        .layoutParams
                        .let { layoutParams ->
                            layoutParams.width = it.animatedValue as Int
                            view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line)
                                .layoutParams = layoutParams
                        }
                }
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                startDelay = 680
                start()
            }
            // Slides the line once from 0 to the right edge over 1500 ms, after the same 680 ms
            // delay.
            firstHorizontalAnimation = ValueAnimator.ofFloat(
                0f,
                maxWidth.toFloat()
            ).apply {
                duration = 1500
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    if (!isSearchingLoading) return@addUpdateListener
                    view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line).apply {
                        translationX = (it.animatedValue as Float)
                    }
                }
                startDelay = 680
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // cancel() also ends an animator, so this guard keeps the loop from starting
                    // after stopSearchingLoading has cleared the flag.
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isSearchingLoading) return
                        // Loops from minus one short width to the right edge, so in the example
                        // the line enters 400 px left of zero, hidden, and slides across.
                        horizontalAnimation = ValueAnimator.ofFloat(
                            (shortWidth * -1).toFloat(),
                            maxWidth.toFloat()
                        ).apply {
                            duration = 1500
                            interpolator = AccelerateDecelerateInterpolator()
                            addUpdateListener { animator ->
                                if (!isSearchingLoading) return@addUpdateListener
                                view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line).apply {
                                    translationX = (animator.animatedValue as Float)
                                }
                            }
                            repeatMode = ValueAnimator.RESTART
                            repeatCount = ValueAnimator.INFINITE
                            start()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }
                })
                start()
            }
        }
    }

    /**
     * Closes the loading indicator and replaces the search animation with a 680 ms return of the
     * line to zero offset and full width.
     */
    fun stopSearchingLoading(view: View) {
        closeLoading("showSearchingLoading")
        view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line_bg).post {
            // Cleared before the cancels, so the search listeners ignore remaining frames and no
            // new horizontal loop is started.
            isSearchingLoading = false
            firstShortAnimation?.pause()
            scaleShortAnimation?.pause()
            firstHorizontalAnimation?.pause()
            horizontalAnimation?.pause()
            endHorizontalAnimation?.pause()
            endShortAnimation?.pause()
            firstShortAnimation?.cancel()
            scaleShortAnimation?.cancel()
            firstHorizontalAnimation?.cancel()
            horizontalAnimation?.cancel()
            endHorizontalAnimation?.cancel()
            endShortAnimation?.cancel()
            val maxWidth = view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line_bg).measuredWidth
            val midWidth =
                view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line).measuredWidth
            // Moves the line from wherever the slide left it back to zero offset.
            endHorizontalAnimation = ValueAnimator.ofFloat(
                view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line).translationX,
                0f
            ).apply {
                duration = 680
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    if (isSearchingLoading) return@addUpdateListener
                    view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line).apply {
                        translationX = (it.animatedValue as Float)
                    }
                }
                start()
            }
            // Grows the width from its current value back to the full background width.
            endShortAnimation = ValueAnimator.ofInt(
                midWidth,
                maxWidth
            ).apply {
                duration = 680
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    if (isSearchingLoading) return@addUpdateListener
                    view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line)
                        .layoutParams
                        .let { layoutParams ->
                            layoutParams.width = it.animatedValue as Int
                            view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line)
                                .layoutParams = layoutParams
                        }
                }
                start()
            }
        }
    }
}
