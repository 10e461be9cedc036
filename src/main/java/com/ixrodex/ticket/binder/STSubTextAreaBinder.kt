/*
 * Binds one free-text form row: a titled, hinted, length-capped EditText with a live character
 * counter, plus an optional horizontal strip of chosen bitmaps. Text the user types flows through
 * a TextWatcher into data.textDesc. The watcher is kept in the EditText tag, so a recycled view
 * can drop it before the next item is bound. Adding photos is left to the onSelectedImage
 * callback. Removal runs through SubTextAreaImageAdapter, whose onRemove keeps data.imageDataList
 * and data.bitmapList aligned by index.
 */
package com.ixrodex.ticket.binder

import android.graphics.Bitmap
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.scrollable
import com.melvetix.common.ext.visible

class STSubTextAreaBinder(val onSelectedImage: (RecyclerView, STSubTextAreaVo, Int) -> Unit) :
    AndroidxViewBinder<STSubTextAreaVo>() {

    override fun getLayoutId(): Int {
        return R.layout.st_sub_textarea_item
    }

    override fun onBindView(itemView: View, data: STSubTextAreaVo, index: Int) {
        //移除
        (itemView.findViewById<EditText>(R.id.st_textarea).tag as? TextWatcher)?.let {
            itemView.findViewById<EditText>(R.id.st_textarea).removeTextChangedListener(it)
        }

        //设置提示语
        data.data.ext?.placeholder.takeIf {
            !it.isNullOrEmpty()
        }?.let { hint ->
            itemView.findViewById<EditText>(R.id.st_textarea).hint = hint
        }

        //设置title
        data.data.ext?.title.takeIf {
            !it.isNullOrEmpty()
        }.let { title ->
            if (!title.isNullOrEmpty()) {
                itemView.findViewById<View>(R.id.st_textarea_title).visible()
                itemView.findViewById<View>(R.id.st_textarea_title).findViewById<TextView>(R.id.st_group_name).text =
                    title
            } else {
                itemView.findViewById<View>(R.id.st_textarea_title).gone()
            }
        }


        //显示相机
        itemView.findViewById<TextView>(R.id.tv_camera).visible(data.data.ext?.addPhoto == true)
        // The label and the icon both show only when addPhoto is exactly true; a null ext hides
        // them.
        itemView.findViewById<ImageView>(R.id.st_sub_camera).visible(data.data.ext?.addPhoto == true)

        //设置最大长度
        data.data.ext?.apply {
            // Replaces any existing filters with a single length cap, so input past maxLength is
            // truncated as it is typed.
            itemView.findViewById<EditText>(R.id.st_textarea).filters =
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxLength)
                )
        }

        //滚动
        itemView.findViewById<EditText>(R.id.st_textarea).scrollable()
        // Asking the parent not to intercept lets the text area scroll inside the outer list;
        // returning false leaves the touch to the EditText's normal handling.
        itemView.findViewById<EditText>(R.id.st_textarea).setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        //设置字数统计
        data.data.ext?.run {
            "${data.textDesc.length}/$maxLength"
        }.let { str ->
            itemView.findViewById<TextView>(R.id.tv_string_count).setTextOrGone(str)
        }

        //是否设置过数值
        if (data.textDesc.isEmpty()) {
            // With no saved text, the field is cleared and the hint falls back to data.data.name
            // when the placeholder is null or empty, e.g. placeholder "" and name "Remarks" give
            // the hint "Remarks".
            itemView.findViewById<EditText>(R.id.st_textarea).setText("")
            itemView.findViewById<EditText>(R.id.st_textarea).hint =
                data.data.ext?.placeholder.takeUnless { it.isNullOrEmpty() } ?: data.data.name
        } else {
             itemView.findViewById<EditText>(R.id.st_textarea).setText(data.textDesc)
        }

        val tw = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Recounts the whole field instead of using count, e.g. typing a fourth character with
            // maxLength 200 shows "4/200", then stores the full text back into data.textDesc.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val count = itemView.findViewById<EditText>(R.id.st_textarea)?.text?.length ?: 0
                itemView.findViewById<TextView>(R.id.tv_string_count).text =
                    "$count/${data.data.ext?.maxLength}"
                data.textDesc = itemView.findViewById<EditText>(R.id.st_textarea).text.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }
        itemView.findViewById<EditText>(R.id.st_textarea).addTextChangedListener(tw)
        itemView.findViewById<EditText>(R.id.st_textarea).tag = tw
        // Kept on the view so its next bind can remove it at the top.
        data.textWatcher = tw

        itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).layoutManager =
            LinearLayoutManager(itemView.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

        // attachToRecyclerView sets the fling listener and throws if one is already set, so the
        // snap helper is attached only on a view's first bind.
        if (itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).onFlingListener == null) {
            LinearSnapHelper().attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list))
        }
        // Removes the same index from data.imageDataList and data.bitmapList that the adapter
        // removed from its own list, then updates the counter, e.g. "(2/9)". The image list is hidden once it reaches
        // zero.
        val adapter =
            SubTextAreaImageAdapter(onRemove = {
                data.imageDataList.removeAt(it)
                data.bitmapList.removeAt(it)
                // android 显示图片张数
                itemView.findViewById<TextView>(R.id.tv_camera).text =
                    "(${data.imageDataList.size}/${data.data.ext?.maxPhoto})"
                if (data.imageDataList.isEmpty()) {
                    itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).gone()
                }
            })
        // With saved images, the strip is shown and the label counts them, e.g. three bitmaps and
        // maxPhoto 5 give "(3/5)".
        if (data.imageDataList.isNotEmpty()) {
            adapter.setList(data.bitmapList)
            itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).adapter =
                adapter
            itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).visible()
            // android 显示图片张数
            itemView.findViewById<TextView>(R.id.tv_camera).text =
                "(${data.bitmapList.size}/${data.data.ext?.maxPhoto})"
        } else {
            adapter.setList(arrayListOf<Bitmap>())
            itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).gone()
            itemView.findViewById<TextView>(R.id.tv_camera).text =
                "(0/${data.data.ext?.maxPhoto})"
        }

        // Passes the image strip, this item and its index to onSelectedImage; what is done with
        // them is up to the caller.
        itemView.findViewById<ImageView>(R.id.st_sub_camera).onClick {
            this.onSelectedImage.invoke(
                itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list),
                data,
                index
            )
        }
    }
}
