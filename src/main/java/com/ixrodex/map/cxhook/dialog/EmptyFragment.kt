package com.ixrodex.map.cxhook.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melvetix.common.base.BasicFragment

/** A blank page held under a page opened from the placemark sheet; seen again when that page closes. */
class EmptyFragment : BasicFragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    FrameLayout(inflater.context)
}
