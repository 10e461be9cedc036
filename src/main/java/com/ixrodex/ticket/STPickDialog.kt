/*
 * Shows an attached popup as wide as the screen, listing the options of an STOptData in a vertical
 * RecyclerView with dividers. Tapping a row closes the popup and hands the chosen STOptSubData to
 * onSelect. A tap is ignored when it comes 500 ms or less after the last accepted tap.
 */
package com.ixrodex.ticket

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.ticket.gson.STOptData
import com.ixrodex.ticket.gson.STOptSubData
import com.ixrodex.widget.DividerItemDecoration
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.lxj.xpopup.core.AttachPopupView

class STPickDialog(
    val ctx: Context,
    val optData: STOptData,
    val onSelect: (opt: STOptSubData) -> Unit
) : AttachPopupView(ctx) {

    /**
     * Time of the last accepted tap in epoch milliseconds. It starts at zero, so the first tap
     * always passes the check.
     */
    var lastClickTime: Long = 0

    val activity = ctx as BasicActivity
    override fun getImplLayoutId(): Int {
        return R.layout.st_pick_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.st_pick_recycler_view).apply {
            layoutManager = LinearLayoutManager(ctx).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        val dividerItemDecoration = DividerItemDecoration(context).apply {
            setThickness(2)
        }
        findViewById<RecyclerView>(R.id.st_pick_recycler_view)
            .addItemDecoration(dividerItemDecoration)

        findViewById<RecyclerView>(R.id.st_pick_recycler_view)
            .adapter = PickAdapter(optData) { opt ->
            // Ignore repeated taps within 500 ms
            if (System.currentTimeMillis() - lastClickTime > 500) {
                // Example: with a tap accepted at 1000, a tap at 1300 is dropped (300 is not over
                // 500) and a tap at 1501 is accepted.
                lastClickTime = System.currentTimeMillis()
                dismiss()
                onSelect(opt)
            }
        }

    }

    override fun getPopupWidth(): Int = DeviceUtils.getScreenWidth()

}
