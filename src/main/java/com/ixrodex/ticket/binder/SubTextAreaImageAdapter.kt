/*
 * Shows a horizontal list of bitmaps, each removable by a tap. setList copies the given bitmaps
 * into a private list and redraws everything. A tap removes that position locally, redraws, then
 * passes the index to onRemove, so the owner can drop the same entry from its own lists.
 */
package com.ixrodex.ticket.binder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.melvetix.common.ext.onClick

class SubTextAreaImageAdapter(val onRemove: (Int) -> Unit) :
    RecyclerView.Adapter<AndroidxViewHolder>() {
    private var list = arrayListOf<Bitmap>()
    @SuppressLint("NotifyDataSetChanged")
    fun setList(ls: ArrayList<Bitmap>) {
        list.clear()
        list.addAll(ls)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return AndroidxViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.st_sub_textarea_image_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.st_imageview).setImageBitmap(list[position])
        holder.itemView.findViewById<ImageView>(R.id.st_imageview).onClick {
            // The full refresh rebinds every row, so after a removal each click handler captures
            // its updated position.
            list.removeAt(position)
            notifyDataSetChanged()
            this.onRemove.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
