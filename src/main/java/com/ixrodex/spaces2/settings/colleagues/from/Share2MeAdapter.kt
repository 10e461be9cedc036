/*
 * Lists colleagues with a checkbox each, keeps the checked ones in selected, and allows at most 50
 * of them. setColleagues() and setSelected() replace the data and redraw every row.
 * onBindViewHolder() bolds the search keyword in each name and sets the checkbox from selected by
 * id. It then installs a listener that updates selected, restyles the row and calls
 * onItemClickListener. updateCheckBoxStyle() colours the row from the checkbox's current checked
 * state, so it must run after that state changes.
 */
package com.ixrodex.spaces2.settings.colleagues.from

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.utils.ext.changeResourceColor
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.color
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toast

class Share2MeAdapter(val ctx: BasicActivity) : RecyclerView.Adapter<AndroidxViewHolder>() {

    /**
     * Fired after every accepted check change, including the uncheck caused by reverting an
     * over-limit check.
     */
    var onItemClickListener: () -> Unit = {}

    private var entities: ArrayList<ColleagueEntity> = ArrayList()

    /**
     * Matched by id rather than by object equality. Callers can read it but only replace it
     * through setSelected.
     */
    var selected: ArrayList<ColleagueEntity> = ArrayList()
        private set

    private var keyword: String = ""

    /**
     * The list is copied, and the keyword is kept for bolding names in onBindViewHolder.
     */
    fun setColleagues(list: List<ColleagueEntity>, keyword: String) {
        this.entities = list.toArrayList()
        this.keyword = keyword

        notifyDataSetChanged()
    }

    fun setSelected(selected: List<ColleagueEntity>?) {
        this.selected = selected.toArrayList()

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.spaces2_colleague_share_from_item, parent, false)
        return AndroidxViewHolder(view)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val checkbox = holder.itemView.findViewById<CheckBox>(R.id.spaces2_colleague_share_from_item_checkbox)
        // The listener is cleared first so that setting isChecked below on a recycled view does
        // not run the previous row's listener.
        checkbox.setOnCheckedChangeListener { _, _ -> }

        val entity = entities[position]

        val name = SpannableString(entity.name)
        // The match ignores case. If there is no match, indexOf gives -1 and nothing is bolded.
        val nameIndex = entity.name?.indexOf(keyword, 0, true) ?: 0
        // bold the matched keyword
        if (nameIndex >= 0) {
            name.setSpan(StyleSpan(Typeface.BOLD), nameIndex, nameIndex + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val viewHolder = holder.itemView
        viewHolder.findViewById<TextView>(R.id.spaces2_colleague_attendee_name).text = name
        viewHolder.findViewById<TextView>(R.id.spaces2_colleague_attendee_email).setTextOrGone(entity.email)
        viewHolder.findViewById<TextView>(R.id.spaces2_colleague_attendee_department).setTextOrGone(entity.department)

        val avatar = viewHolder.findViewById<AvatarView>(R.id.spaces2_colleague_attendee_avatar)
        avatar.bindAvatar(entity.name, entity.image)

        // Membership is tested by id, so a different instance for the same colleague still shows
        // as checked.
        checkbox.isChecked = selected.any { it.id == entity.id }
        viewHolder.findViewById<CheckBox>(R.id.spaces2_colleague_share_from_item_checkbox).setOnCheckedChangeListener { _, checked ->
            val size = selected.size
            when {
                !checked -> {
                    // When no entry has this id, firstOrNull gives null and nothing is removed.
                    selected.remove(selected.firstOrNull { it.id == entity.id })
                }
                // at most 50 colleagues can be selected
                size >= 50 -> {
                    if (checked) {
                        // Unchecking here runs this listener again through the unchecked branch.
                        // That pass finds nothing to remove, restyles the row and calls
                        // onItemClickListener before this call returns.
                        viewHolder.findViewById<CheckBox>(R.id.spaces2_colleague_share_from_item_checkbox).isChecked = false
                    }

                    holder.itemView.context.toast("more than max allow showing colleague booking result ")
                    return@setOnCheckedChangeListener
                }
                else -> {
                    selected.add(entity)
                }
            }

            // The style follows the new checked state before the callback is told.
            updateCheckBoxStyle(holder, holder.itemView.context)
            onItemClickListener()
        }

        updateCheckBoxStyle(holder, holder.itemView.context)
    }

    /**
     * The checkbox state is read from the view rather than from selected, so the style matches
     * whatever the checkbox currently shows.
     */
    private fun updateCheckBoxStyle(holder: AndroidxViewHolder, context: Context) {
        val viewHolder = holder.itemView

        // Set Bg Color
        if (viewHolder.findViewById<CheckBox>(R.id.spaces2_colleague_share_from_item_checkbox).isChecked) {
            viewHolder.findViewById<FrameLayout>(R.id.spaces2_colleague_share_from_item_checkbox_bg).setBackgroundColor(context.color(R.color.spaces2_checkbox_tick))
            viewHolder.findViewById<CheckBox>(R.id.spaces2_colleague_share_from_item_checkbox).background.changeResourceColor(R.color.spaces2_checkbox_selected)
        } else {
            viewHolder.findViewById<FrameLayout>(R.id.spaces2_colleague_share_from_item_checkbox_bg).setBackgroundColor(Color.TRANSPARENT)
            viewHolder.findViewById<CheckBox>(R.id.spaces2_colleague_share_from_item_checkbox).background.changeResourceColor(R.color.spaces2_checkbox_unselected)
        }
    }
}
