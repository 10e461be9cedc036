/*
 * Builds its layout in code: a message, a column of floors and a row of buttons, filled by chained
 * calls before show. Every button and every floor entry dismisses the dialog before running its
 * action. A floor entry passes its MapInfoEntity to the listener set with onItemClickListener.
 */
package com.ixrodex.spaces2.map

import android.app.Dialog
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixrodex.spaces2.sources.entities.MapInfoEntity

/** A message with, when the search found spaces on other floors, those floors to pick; OK or Return closes it. */
class SuggestionDialog(activity: FragmentActivity) : Dialog(activity) {
    private val messageView = TextView(activity).apply { textSize = 16f; setPadding(0, 24, 0, 24) }
    private val maps = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val buttons = LinearLayout(activity).apply { gravity = Gravity.END }
    /**
     * Read when a floor is tapped, not when setMaps runs, so the listener can be set before or
     * after setMaps.
     */
    private var onItemClick: (MapInfoEntity) -> Unit = {}

    init {
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 24)
            addView(messageView)
            addView(maps)
            addView(buttons)
        })
    }

    fun message(message: String) = apply { messageView.text = message }

    fun onOK() = button(context.getString(android.R.string.ok)) {}

    /**
     * Buttons appear in the order they are added: onReturn followed by onOK puts Return first.
     */
    fun onReturn(block: () -> Unit, label: String) = button(label, block)

    fun onItemClickListener(listener: (MapInfoEntity) -> Unit) = apply { onItemClick = listener }

    /**
     * Appends rather than replaces, so calling it twice lists the floors twice.
     */
    fun setMaps(list: ArrayList<MapInfoEntity>) = apply {
        list.forEach { map ->
            maps.addView(TextView(context).apply {
                // A missing building or floor name is left out: "B1 / 3F", or just "3F".
                text = listOfNotNull(map.buildingName, map.name).joinToString(" / ")
                textSize = 16f
                setPadding(0, 16, 0, 16)
                setOnClickListener { dismiss(); onItemClick(map) }
            })
        }
    }

    /**
     * Any number of buttons can be added, and each closes the dialog before its block runs.
     */
    private fun button(text: String, block: () -> Unit) = apply {
        buttons.addView(Button(context).apply {
            this.text = text
            setOnClickListener { dismiss(); block() }
        })
    }
}
