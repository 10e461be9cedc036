/*
 * Shows items as checkable rows labelled by a mapping function and keeps the ticked items in a set
 * apart from the list. Ticks are matched by equals and hashCode, so they survive setData for equal
 * items. Unless multi is set, ticking one item clears the rest. A tap toggles the item and reports
 * it only when a selection listener is set, then calls the item click listener.
 */
package com.melvetix.widget.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R

/** A list of labelled items with a tick on the selected ones (one at a time unless [multi]). */
class TickAdapter<T>(private val multi: Boolean) : RecyclerView.Adapter<TickAdapter<T>.Holder>() {
  private val data = ArrayList<T>()
  /**
   * setData does not clear this set, so ticks on items that are gone return if equal items come
   * back.
   */
  private val selected = HashSet<T>()
  private var label: (T) -> String? = { it.toString() }
  private var onItemClick: (TickAdapter<T>, T, Int) -> Unit = { _, _, _ -> }
  private var onSelect: OnSelect<T>? = null

  fun label(label: (T) -> String?) = apply { this.label = label }

  fun setData(list: List<T>) {
    data.clear()
    data.addAll(list)
    notifyDataSetChanged()
  }

  /**
   * Replaces all ticks with the matching items of the current data, even in single mode, so
   * several items may end up ticked.
   */
  fun select(predicate: (T) -> Boolean) {
    selected.clear()
    selected.addAll(data.filter(predicate))
    notifyDataSetChanged()
  }

  fun select(item: T) {
    if (!multi) selected.clear()
    selected.add(item)
    notifyDataSetChanged()
  }

  /** A tap then ticks or unticks the item and tells [listener]. */
  fun select(listener: OnSelect<T>) {
    onSelect = listener
  }

  fun onItemClickListener(listener: (TickAdapter<T>, T, Int) -> Unit) {
    onItemClick = listener
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    Holder(LayoutInflater.from(parent.context).inflate(R.layout.tick_adapter_item, parent, false) as CheckedTextView)

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val item = data[position]
    holder.view.text = label(item)
    holder.view.isChecked = item in selected
    holder.view.setOnClickListener {
      onSelect?.let { listener ->
        val ticked = item !in selected
        // Ticking goes through select(item), so single mode clears the others. Unticking removes
        // only this item, then redraws every row.
        if (ticked) select(item) else selected.remove(item).also { notifyDataSetChanged() }
        listener.onSelect(TickItem(item, ticked))
      }
      // adapterPosition is NO_POSITION (-1) if the row is being removed when tapped.
      onItemClick(this, item, holder.adapterPosition)
    }
  }

  override fun getItemCount() = data.size

  class TickItem<T>(val data: T, val ticked: Boolean)

  fun interface OnSelect<T> {
    fun onSelect(item: TickItem<T>)
  }

  inner class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)
}
