/*
 * Renders a row of action buttons from an ActionsEntity and passes each click, with the clicked
 * view and its ActionEntity, to onActionClickListener. Each bind clears the item view. It then
 * builds one CButton per known action type through the private Context.button factory and appends
 * it. Entries that cannot be mapped raise a toast instead.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.spaces2.sources.entities.ActionEntity
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toast
import com.melvetix.widget.dsl.dimen

class ActionsBinder : AndroidxViewBinder<ActionsEntity>() {

    /**
     * The listener is read when a click happens, so a listener set after binding still receives
     * clicks from buttons that were already built.
     */
    var onActionClickListener: (View, ActionEntity) -> Unit = { _, _ -> }

    override fun getLayoutId() = R.layout.spaces2_available_drawer_actions

    /**
     * Clearing first lets a recycled item view be bound again without keeping the previous data's
     * buttons.
     */
    override fun onBindView(itemView: View, data: ActionsEntity, index: Int) {
        (itemView as? ViewGroup)?.removeAllViews()

        data.entities.forEachIndexed { idx, entity ->
            val endMarginSpan = if (idx != data.entities.size - 1) {
                itemView.context.dimen(R.dimen.dp_12)
            } else {
                0
            }

            // map-filter and book use style 0, while cancel and reset use style 1. A null entity
            // or a null type also falls to else.
            val button = when (entity?.type) {
                "map-filter" -> itemView.context.button(0, entity?.label ?: "", endMarginSpan)
                "cancel" -> itemView.context.button(1, entity?.label ?: "", endMarginSpan)
                "book" -> itemView.context.button(0, entity?.label ?: "", endMarginSpan)
                "reset" -> itemView.context.button(1, entity?.label ?: "", endMarginSpan)
                else -> null
            }

            // Unknown or missing action types are reported instead of rendered
            if (entity == null || button == null) {
                itemView.context.toast("${entity?.type ?: "Empty Action"} Not Allow!")
            } else {
                button.onClick { v ->
                    onActionClickListener(v, entity)
                }
                (itemView as? ViewGroup)?.addView(button)
            }
        }

    }

    /**
     * Width 0 with weight 1 lets a LinearLayout parent share its width among the buttons by
     * weight. An i of 0 sets setReversal to false, and any other value sets it to true.
     */
    private fun Context.button(i: Int, label: String, endMarginSpan: Int): CButton {
        return CButton(this, null, 0, R.style.spaces2_button).apply {
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.weight = 1.0f
            params.marginEnd = endMarginSpan
            layoutParams = params
            setReversal(i != 0)
            text = label
        }
    }
}
