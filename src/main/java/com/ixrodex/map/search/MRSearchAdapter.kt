/*
 * Lists placemark search results by name and type name, and reports a tapped placemark through
 * onItemClick. setData replaces the whole list and rebinds every row.
 */
package com.ixrodex.map.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.databinding.MrMapSearchItemBinding
import com.ixrodex.map.entity.Placemark

/** The placemarks found by the map search: name and type; a tap picks one. */
class MRSearchAdapter : RecyclerView.Adapter<MRSearchAdapter.Holder>() {
  /**
   * The adapter keeps its own copy, so later changes to the caller's list don't show until setData
   * runs again.
   */
  private val data = ArrayList<Placemark>()
  var onItemClick: (Placemark) -> Unit = {}

  fun setData(list: List<Placemark>) {
    data.clear()
    data.addAll(list)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    Holder(MrMapSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val p = data[position]
    holder.binding.mapSearchListItem.text = p.name
    holder.binding.mapSearchListItemState.text = p.type_name
    // The listener is set again on each bind, so a click reports the placemark now in this row and
    // not one from before the holder was recycled.
    holder.binding.root.setOnClickListener { onItemClick(p) }
  }

  override fun getItemCount() = data.size

  class Holder(val binding: MrMapSearchItemBinding) : RecyclerView.ViewHolder(binding.root)
}
