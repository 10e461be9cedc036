/*
 * Binds the form's submit row: each bind hides the error text, and the two buttons forward to the
 * submit and reset callbacks given to the constructor.
 */
package com.ixrodex.ticket.binder

import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick

class STSubmitBinder(
    val submit: (TextView, String) -> Unit,
    val reset: () -> Unit
) :
    AndroidxViewBinder<STSubmitVo>() {
    override fun getLayoutId(): Int {
        return R.layout.st_submit_item
    }

    override fun onBindView(itemView: View, data: STSubmitVo, index: Int) {
        //重置样式
        itemView.findViewById<TextView>(R.id.st_error_info).gone()
        itemView.findViewById<CButton>(R.id.st_btn_submit).onClick {
            // submit receives the error TextView, which was hidden above, and the button's label
            // read at click time.
            submit.invoke(itemView.findViewById<TextView>(R.id.st_error_info), itemView.findViewById<CButton>(R.id.st_btn_submit).text.toString())
        }
        itemView.findViewById<CButton>(R.id.st_btn_reset).onClick {
            reset.invoke()
        }
    }
}
