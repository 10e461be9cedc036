// Stand-in for the XPopup library (com.lxj.xpopup): a builder of the popup's options that shows a custom popup view.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

object XPopup {
    /** Keyboard, drag and auto-dismiss options are taken and have no effect here. */
    class Builder(val context: Context) {
        private val info = PopupInfo()
        fun atView(view: View) = apply { info.atView = view }
        fun hasShadowBg(shadow: Boolean) = apply { info.hasShadowBg = shadow }
        fun dismissOnTouchOutside(dismiss: Boolean) = apply { info.dismissOnTouchOutside = dismiss }
        fun isDestroyOnDismiss(destroy: Boolean) = apply { info.isDestroyOnDismiss = destroy }
        fun autoFocusEditText(focus: Boolean) = this
        fun autoOpenSoftInput(open: Boolean) = this
        fun moveUpToKeyboard(move: Boolean) = this
        fun enableDrag(drag: Boolean) = this
        fun autoDismiss(dismiss: Boolean) = this
        fun asCustom(popup: BasePopupView) = popup.also { it.popupInfo = info }
    }
}
