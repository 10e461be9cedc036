/*
 * Lists items of any type as selectable buttons in a RecyclerView, with each item's text and icon
 * produced by lambdas that can be replaced. setData replaces the list and refreshes it, while
 * selected, label and icon only change state that is read at the next bind. A tap stores the
 * tapped item as the selection and rebinds every row so that rows equal to it show as selected. It
 * then reports the position and the item to onItemSelected.
 */
package com.ixrodex.spaces2.widget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView

class SelectorAdapter<T> : RecyclerView.Adapter<SelectorAdapter<T>.FilterViewHolder>() {
    /**
     * Compared with == in bind, so equality, not identity, decides which rows look selected; it is
     * null until set.
     */
    private var selected: T? = null
    private val searchTypes = ArrayList<T>()
    /**
     * Called after the selection is stored and the list refreshed, with the position from that
     * row's last bind.
     */
    var onItemSelected: (Int, T) -> Unit = { _, _ -> }
    private var label: T.() -> String = { toString() }
    /**
     * The default empty string hides the icon in every row.
     */
    private var icon: T.() -> String = { "" }

    fun setData(types: List<T>): SelectorAdapter<T> {
        searchTypes.clear()
        searchTypes.addAll(types)
        notifyDataSetChanged()
        return this
    }

    /**
     * Does not notify, so call it before setData or before the rows bind; otherwise the change
     * shows only at the next rebind.
     */
    fun selected(t: T): SelectorAdapter<T> {
        selected = t
        return this
    }

    fun label(label: T.() -> String): SelectorAdapter<T> {
        this.label = label
        return this
    }

    fun icon(icon: T.() -> String): SelectorAdapter<T> {
        this.icon = icon
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
                parent.inflate(R.layout.spaces2_button_selectable, false)
        )
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(position, searchTypes[position])
    }

    override fun getItemCount(): Int {
        return searchTypes.size
    }

    inner class FilterViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int, t: T) {
            // label is evaluated for both the text and the content description, so it should
            // return the same value on each call.
            view.findViewById<TextView>(R.id.spaces2_button_selectable_label).text = label(t)
            view.findViewById<TextView>(R.id.spaces2_button_selectable_label).contentDescription =
                    label(t)

            // Empty hides the icon view, a value containing files/ is loaded as given, and any
            // other value gets a prefix, so desk becomes spaces2_ic_desk.
            if (icon(t).isEmpty())
                view.findViewById<SVGImageColorView>(R.id.spaces2_button_selectable_icon).gone()
            else if (icon(t).contains("files/"))
                (view.findViewById<SVGImageColorView>(R.id.spaces2_button_selectable_icon) as ImageView).loadOrGone(icon(t))
            else
                (view.findViewById<SVGImageColorView>(R.id.spaces2_button_selectable_icon) as ImageView).loadOrGone("spaces2_ic_${icon(t)}")

            view.findViewById<FrameLayout>(R.id.spaces2_button_selectable).requestLayout()

            // Every bind recomputes the selected state, so a recycled row never keeps a stale
            // highlight.
            view.findViewById<FrameLayout>(R.id.spaces2_button_selectable).isSelected = this@SelectorAdapter.selected == t

            // notifyDataSetChanged rebinds all rows so the previous selection clears; the position
            // passed on is the one captured at this bind.
            view.onClick {
                selected = t
                notifyDataSetChanged()
                onItemSelected(position, t)
            }
        }
    }
}
