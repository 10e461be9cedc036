/*
 * Lists entities as multiple-choice rows and tracks the choices by id, starting from the passed
 * selection. An entity counts as selected when any selected entity has the same id, even if it is
 * another object. A null selection starts empty. getSelectedIds returns entities, not ids.
 */
package com.v6.widget.select

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** Rows with a check mark; a tap toggles the row. */
class MultiSelectAdapter<T : PickerEntity>(private val data: ArrayList<T>, selected: ArrayList<T>?) :
    RecyclerView.Adapter<MultiSelectAdapter.Holder>() {
    private val selectedIds = selected.orEmpty().mapTo(HashSet()) { it.id }

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.view.text = item.name
        holder.view.isChecked = item.id in selectedIds
        holder.view.setOnClickListener {
            // remove returns false when the id was absent, so this one line toggles it: absent
            // adds, present removes.
            if (!selectedIds.remove(item.id)) selectedIds.add(item.id)
            // Only this row is rebound.
            notifyItemChanged(holder.adapterPosition)
        }
    }

    /** The chosen entities, in the order of the data. */
    fun getSelectedIds() = data.filterTo(ArrayList()) { it.id in selectedIds }
}
