package com.ixrodex.universal.binder

import android.view.View
import android.view.ViewGroup
import com.ixrodex.R
import com.ixrodex.universal.UniversalSearchVM
import com.melvetix.common.ext.inflate

/** The row's entity is the key of the section it loads the next page of. */
class USLoadMoreVH(val view: View, val vm: UniversalSearchVM) : USBasicVH(view) {

    companion object {
        fun create(parent: ViewGroup, vm: UniversalSearchVM) =
            USLoadMoreVH(parent.inflate(R.layout.universal_search_load_more_item, false), vm)
    }

    override fun onBind(item: UniversalSearchData) {
        view.setOnClickListener { vm.loadMore(item.entity as String) }
    }
}
