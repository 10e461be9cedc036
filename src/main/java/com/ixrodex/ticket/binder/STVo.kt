/*
 * View objects for the ticket form's rows. Each row kind wraps its group item, and the tree base
 * lets a row point to a child row and to the child's item data. The text-area row also keeps the
 * typed text, its watcher, and the picked files with their bitmaps.
 */
package com.ixrodex.ticket.binder

import android.graphics.Bitmap
import android.text.TextWatcher
import com.ixrodex.ticket.gson.STGroupData
import com.ixrodex.ticket.gson.STGroupItemData
import com.ixrodex.ticket.gson.STOptSubData
import java.io.File

open class STBasicTreeVo {
    var childVo: STBasicTreeVo? = null
    var childOptItemData: STGroupItemData? = null
}

class STSubListVo(val data: STGroupItemData) : STBasicTreeVo()

class STSubIconListVo(val data: STGroupItemData?, var stOptSubData: STOptSubData? = null) : STBasicTreeVo()

class STSubTextAreaVo(val data: STGroupItemData) : STBasicTreeVo() {
    var textWatcher: TextWatcher? = null
    var textDesc: String = ""
    val imageDataList = ArrayList<File>()
    val bitmapList = ArrayList<Bitmap>()
}

class STGroupVo(val groupData: STGroupData)

class STSubmitVo
