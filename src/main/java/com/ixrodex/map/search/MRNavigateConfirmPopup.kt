/*
 * Shows a centered confirmation popup from its layout: cancel only closes it, and confirm runs the
 * supplied callback and then closes it.
 */
package com.ixrodex.map.search

import android.content.Context

import com.ixrodex.R
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.onClick
import com.lxj.xpopup.core.CenterPopupView

class MRNavigateConfirmPopup(context: Context, val onConfirm: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.mr_navigate_to_google_map_confirm
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<CButton>(R.id.btn_cancel).onClick {
            dismiss()
        }

        findViewById<CButton>(R.id.btn_confirm).onClick {
            // The callback runs before dismiss, so it executes while the popup is still showing.
            onConfirm.invoke()
            dismiss()
        }
    }

}
