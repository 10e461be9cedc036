/*
 * Shows the universal search screen: it inflates the layout, opens the keyboard on the search
 * field, and then does the rest of its setup inside the block passed to the view model's
 * spaces2Types. In that block it builds the hint, sends each text change to the view model, and
 * lets the IME search key close the keyboard. It also links the result RecyclerView, with its
 * sticky-header layout, to resultData, and the empty label to isEmpty(). Data goes from typed text
 * into mUniversalSearchContent and comes back as resultData, which replaces the adapter contents.
 */
package com.ixrodex.universal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.legacy.utls.KeyboardUtil
import com.ixrodex.main.source.meetings.entities.hasNews
import com.ixrodex.main.source.meetings.entities.hasPeople
import com.ixrodex.main.source.meetings.entities.showDeskButton
import com.ixrodex.main.source.meetings.entities.showRoomButton
import com.ixrodex.universal.binder.UniversalSearchAdapter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.addOnPropertyChangedCallback
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.ext.enableClearBtn
import com.melvetix.widget.recycleView.stickyheaders.StickyLayoutManager
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeaderHandler
import androidx.recyclerview.widget.RecyclerView

class UniversalSearchFragment : BasicFragment() {
    /**
     * Created lazily on first access, so the view model is built with this fragment only when
     * onViewCreated first uses it.
     */
    private val mUniversalSearchVM by lazy {
        UniversalSearchVM(this)
    }

    companion object {
        /**
         * Sets a new, empty arguments Bundle so the fragment starts with non-null arguments.
         */
        fun instance() = UniversalSearchFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.universal_search_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard opens right away, before the spaces2Types block runs; the safe call skips
        // this if the layout has no search field.
        view.findViewById<EditText>(R.id.universal_search_edit)?.let { editText -> KeyboardUtil.showKeyboard(editText) }
        // Every listener, the adapter and the hint are set up only inside this block, so none of
        // them exist until the view model calls it.
        mUniversalSearchVM.spaces2Types {
            view.findViewById<EditText>(R.id.universal_search_edit).run {
                autoTextSize()
                enableClearBtn(view.findViewById<ImageView>(R.id.btn_clear_text))
                // Each of the four optional parts adds its label plus a trailing separator, or an
                // empty string; for example, with only People and News enabled the arguments are
                // "People, ", "", "", "News,".
                hint = view.string(
                    R.string.universal_search_hint,
                    if (GlobalHelper.meeting.hasPeople()) view.string(R.string.People) + ", " else "",
                    if (GlobalHelper.meeting?.showRoomButton() == true) view.string(R.string.universal_search_hint_room) + ", " else "",
                    if (GlobalHelper.meeting?.showDeskButton() == true) view.string(R.string.universal_search_hint_desk) + ", " else "",
                    if (GlobalHelper.meeting.hasNews()) view.string(R.string.News) + "," else ""
                ).run {
                    // Remove the last comma so the hint does not end with a separator
                    val index = lastIndexOf(",")

                    // Removes only the last comma in the formatted hint, whichever part added it;
                    // lastIndexOf gives -1 when there is no comma, and the hint is then left
                    // unchanged.
                    if (index != -1) replaceRange(index, index + 1, "") else this
                }

                // Local shorthand for findViewById; the view type T is taken from each call site.
                fun <T : View> find(id: Int): T = view.findViewById(id)

                // Every edit writes the full current text, not the change, into the view model's
                // search content.
                find<EditText>(R.id.universal_search_edit).addTextChangedListener({
                    mUniversalSearchVM.mUniversalSearchContent.value = it.toString()
                })

                // The search key only hides the keyboard and consumes the event by returning true;
                // any other action returns false so the default handling still runs.
                find<EditText>(R.id.universal_search_edit).setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideSoftInput()
                        true
                    } else false
                }

                val multiTypeAdapter = UniversalSearchAdapter(requireContext(), mUniversalSearchVM)

                view.findViewById<RecyclerView>(R.id.universal_search_result).run {
                    // The handler lambda reads mEntities on each call, so the sticky headers
                    // follow whatever list setData last installed.
                    layoutManager = StickyLayoutManager(
                        this@UniversalSearchFragment.context,
                        StickyHeaderHandler { multiTypeAdapter.mEntities }
                    )
                    adapter = multiTypeAdapter
                }

                // Every new result replaces the adapter data and redraws the whole list, since
                // notifyDataSetChanged gives no per-item changes.
                mUniversalSearchVM.resultData.addOnPropertyChangedCallback(this@UniversalSearchFragment) { value ->
                    multiTypeAdapter.setData(value)
                    multiTypeAdapter.notifyDataSetChanged()
                }

                // The empty-state label is shown or hidden straight from the isEmpty() value.
                mUniversalSearchVM.isEmpty().addOnPropertyChangedCallback(this@UniversalSearchFragment) {
                    view.findViewById<TextView>(R.id.universal_search_result_empty).visible(it)
                }
            }
        }
    }

    /**
     * Resets the screen title each time this fragment becomes visible.
     */
    override fun onSupportVisible() = notifyReceiveTitle(getString(R.string.universal_search_title))
}
