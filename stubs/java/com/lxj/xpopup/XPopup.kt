// Stand-in for the XPopup library (com.lxj.xpopup): a builder that shows a popup view over the activity.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView

object XPopup {
    class Builder(val context: Context) {
        fun atView(view: View) = this

        fun asCustom(popup: BasePopupView) = popup
    }
}
