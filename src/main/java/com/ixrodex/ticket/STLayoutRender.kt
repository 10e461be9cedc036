/*
 * Renders a ticket form into a RecyclerView. render flattens the main data into group header rows,
 * plain item rows and a submit row, then loads option rows. Picking an option loads dependent
 * items and child option rows in place. Every row sits in adapter.displayList as a NodeWrap, so
 * each insert or removal must change displayList and then notify the matching range. buildAdapter
 * registers the binders before rows are bound. submit checks mandatory rows and sends a JSON body,
 * image files and the additional values.
 */
package com.ixrodex.ticket

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.ticket.api.SubmitTicketApi
import com.ixrodex.ticket.binder.*
import com.ixrodex.ticket.gson.STGroupItemData
import com.ixrodex.ticket.gson.STLayoutType
import com.ixrodex.ticket.gson.STMainData
import com.ixrodex.ticket.gson.STOptData
import com.ixrodex.ticket.gson.STOptSubData
import com.ixrodex.utils.GlobalHelper
import com.lxj.xpopup.XPopup
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.recycleView.NodeWrap
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import java.io.File

/**
 * The ticket form engine: turns the main data into rows, loads option rows and their children, and
 * submits the filled form.
 */
class STLayoutRender(val activity: BasicActivity, val fragment: Fragment) {
    val api = SubmitTicketApi()
    /**
     * Extra values sent with the submit. Its id, when present, is used instead of the meeting id
     * to load top-level options.
     */
    val additional = HashMap<String, String>()
    val meeting: Meeting? get() = GlobalHelper.meeting
    val constCategoryMore = "constCategoryMore"
    val adapter = Adapter()
    private var mainData: STMainData? = null
    /**
     * The text-area row and position waiting for the picker's result. It is set just before the
     * picker launches.
     */
    private var picking: Pair<STSubTextAreaVo, Int>? = null
    /**
     * Registered on first use under a fixed key. A cancelled pick gives a null uri, which is
     * ignored.
     */
    private val picker by lazy {
        activity.activityResultRegistry.register("st_pick_image", ActivityResultContracts.GetContent()) { uri ->
            uri?.let(::addImage)
        }
    }

    /** Rows are kept wrapped in [displayList]; the binders see the wrapped vo. */
    class Adapter : MultiTypeAdapter() {
        val displayList = ArrayList<Any>()
        var recyclerView: RecyclerView? = null

        init {
            // items is a live view: size and get read displayList on every call and unwrap each
            // NodeWrap, so every entry must be a NodeWrap.
            items = object : AbstractList<Any>() {
                override val size get() = displayList.size
                override fun get(index: Int) = (displayList[index] as NodeWrap).raw
            }
        }
    }

    fun buildAdapter(rv: RecyclerView) {
        adapter.register(STGroupVo::class.java, STGroupBinder())
        // Wraps the list binder to add a tap that opens the picker, only for items that have
        // option data.
        adapter.register(STSubListVo::class.java, object : AndroidxViewBinder<STSubListVo>() {
            val binder = STSubListBinder()
            override fun getLayoutId() = binder.getLayoutId()
            override fun onBindView(itemView: View, data: STSubListVo, index: Int) {
                binder.onBindView(itemView, data, index)
                itemView.onClick { v -> data.data.apiOptData?.let { pick(v, data, index, it) } }
            }
        })
        // The chosen icon is stored and redrawn at once. Its sub-items then load behind a loading
        // indicator opened and closed with the same label.
        adapter.register(STSubIconListVo::class.java, STSubIconListBinder { vo, index, opt ->
            vo.stOptSubData = opt
            adapter.notifyItemChanged(index)
            activity.lifecycleScope.launch {
                activity.showLoading("onClickIconList")
                IconListSubItemLoader(vo, this@STLayoutRender).load()
                activity.closeLoading("onClickIconList")
            }
        })
        adapter.register(STSubTextAreaVo::class.java, STSubTextAreaBinder { _, vo, index ->
            if (vo.imageDataList.size < (vo.data.ext?.maxPhoto ?: 0)) {
                picking = vo to index
                picker.launch("image/*")
            }
        })
        adapter.register(STSubmitVo::class.java, STSubmitBinder(::submit, ::reset))
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        adapter.recyclerView = rv
    }

    fun setAdditional(map: Map<String, String>?) {
        additional.clear()
        map?.let(additional::putAll)
    }

    @SuppressLint("NotifyDataSetChanged")
    suspend fun render(data: STMainData) {
        mainData = data
        // Rebuilds every row as a new object, which is how reset clears entered text and photos.
        adapter.displayList.clear()
        data.groups.forEach { group ->
            adapter.displayList.add(NodeWrap(STGroupVo(group)))
            group.items.forEach { item ->
                if (!item.isOption()) addItemByWrapped(item, adapter.displayList, adapter.displayList.size)
            }
        }
        adapter.displayList.add(NodeWrap(STSubmitVo()))
        adapter.notifyDataSetChanged()
        val pk = additional["id"] ?: meeting?.id ?: ""
        // Only items with no depends load now, keyed by the additional id, else the meeting id.
        // Dependent items load when their parent gets a value.
        data.groups.flatMap { it.items }.filter { it.depends.isNullOrEmpty() }.forEach { loadItem(it, pk) }
    }

    private fun STGroupItemData.isOption() = type == STLayoutType.LIST || type == STLayoutType.ICONLIST

    private fun raw(i: Int) = (adapter.displayList[i] as NodeWrap).raw

    private fun Any.itemData(): STGroupItemData? = when (this) {
        is STSubListVo -> data
        is STSubIconListVo -> data
        is STSubTextAreaVo -> data
        else -> null
    }

    /** (Re)loads the option row of a main item in its place, then the items that depend on it. */
    private suspend fun loadItem(item: STGroupItemData, pk: String) {
        if (!item.isOption()) return
        val list = adapter.displayList
        var pos = list.indices.firstOrNull { raw(it).itemData() === item } ?: -1
        if (pos >= 0) {
            val formerCount = list.size
            // An existing row and its child chain are removed and the removed range is notified.
            // The populator then inserts at the same position.
            resetTreeItem(raw(pos) as STBasicTreeVo)
            adapter.notifyItemRangeRemoved(pos, formerCount - list.size)
        } else {
            // A new option row goes after its group's rows, before the next header or the submit
            // row. For example, rows [G1, a, b, G2] put a G1 item at index 3.
            val group = mainData?.groups?.first { g -> g.items.any { it === item } }
            pos = list.indices.first { (raw(it) as? STGroupVo)?.groupData === group } + 1
            while (pos < list.size && raw(pos) !is STGroupVo && raw(pos) !is STSubmitVo) pos++
        }
        // Cleared so an earlier choice does not survive the reload or trigger dependents unless
        // the populator sets it again.
        item.apiFillData = null
        NextOptItemPopulator(item, this, pk, null, pos, null).populate()
        // A filled value reloads every item whose depends contains this key, keyed by the chosen
        // id, and those items refresh their own dependents in turn.
        item.apiFillData?.id?.let { refreshDependsSubItem(item.key, it) }
    }

    suspend fun refreshDependsSubItem(key: String?, id: String) {
        mainData?.groups?.flatMap { it.items }?.filter { it.depends?.contains(key) == true }
            ?.forEach { loadItem(it, id) }
    }

    /** Replaces the rows under [vo] with the option row its child key gives for [fill]. */
    suspend fun checkAndLoadSubItem(vo: STBasicTreeVo, fill: STOptSubData?) {
        // Without a child key or a chosen value nothing changes, and the old child rows stay.
        val child = vo.childOptItemData ?: return
        fill ?: return
        val position = adapter.displayList.indices.first { raw(it) === vo }
        val formerCount = adapter.displayList.size
        // The old child chain goes first. The removal is notified only when rows were actually
        // removed, and the new chain is then built from position + 1.
        resetTreeItem(vo.childVo)
        vo.childVo = null
        if (formerCount > adapter.displayList.size) {
            adapter.notifyItemRangeRemoved(position + 1, formerCount - adapter.displayList.size)
        }
        NextOptItemPopulator(child, this, fill.id ?: "", fill, position + 1, vo).populate()
    }

    /** Removes [vo] and every row chained under it. */
    fun resetTreeItem(vo: STBasicTreeVo?) {
        var v = vo
        while (v != null) {
            val row = v
            adapter.displayList.removeAll { (it as NodeWrap).raw === row }
            v = v.childVo
        }
    }

    /**
     * Only list, icon-list, text and input items get a row. Any other type adds nothing.
     */
    fun addItemByWrapped(item: STGroupItemData, list: MutableList<Any>, position: Int) {
        val vo = when (item.type) {
            STLayoutType.LIST -> STSubListVo(item)
            STLayoutType.ICONLIST -> STSubIconListVo(item)
            STLayoutType.TEXT, STLayoutType.INPUT -> STSubTextAreaVo(item)
            else -> return
        }
        list.add(position, NodeWrap(vo))
    }

    fun itemScroll2top(rv: RecyclerView?, pos: Int) {
        (rv?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pos, 0)
    }

    private fun pick(anchor: View, vo: STSubListVo, index: Int, optData: STOptData) {
        XPopup.Builder(activity).atView(anchor)
            .asCustom(STPickDialog(activity, optData, SubOptSelectionHandler(vo, this, index, optData))).show()
    }

    private fun addImage(uri: Uri) {
        val (vo, index) = picking ?: return
        // Copies the picked content into a timestamped cache file. The file is kept for upload and
        // a decoded bitmap for display. A file that does not decode is not attached.
        val file = File(activity.cacheDir, "st_${System.currentTimeMillis()}.jpg")
        activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        vo.imageDataList.add(file)
        vo.bitmapList.add(bitmap)
        adapter.notifyItemChanged(index)
    }

    private fun submit(errorView: TextView, label: String) {
        val rows = adapter.displayList.map { (it as NodeWrap).raw }
        // Option rows need a value only when their option data is mandatory. Text rows need
        // non-blank text when the item is mandatory.
        val missing = rows.any {
            when (it) {
                is STSubListVo -> it.data.apiOptData?.isMandatory == true && it.data.apiFillData == null
                is STSubIconListVo -> it.data?.apiOptData?.isMandatory == true && it.stOptSubData == null
                is STSubTextAreaVo -> it.data.isMandatory && it.textDesc.isBlank()
                else -> false
            }
        }
        errorView.visible(missing)
        if (missing) {
            errorView.setText(R.string.st_mandatory_missing)
            return
        }
        val body = JsonObject()
        val images = ArrayList<File>()
        // Each row adds its value under its item key, and a later row with the same key overwrites
        // an earlier one. An unset option is sent as JSON null. Images from all text rows go into
        // one list.
        rows.forEach {
            when (it) {
                is STSubListVo -> body.addProperty(it.data.key, it.data.apiFillData?.id)
                is STSubIconListVo -> body.addProperty(it.data?.key, it.stOptSubData?.id)
                is STSubTextAreaVo -> {
                    body.addProperty(it.data.key, it.textDesc)
                    images.addAll(it.imageDataList)
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.showLoading(label)
            val result = api.submit(body.toString(), images, additional)
            activity.closeLoading(label)
            // A null result shows nothing. Otherwise a message dialog opens whose OK runs
            // PopBackIfRoot.
            result?.let {
                XPopup.Builder(activity).asCustom(STMsgDialog(activity, it, onOK = PopBackIfRoot(this@STLayoutRender))).show()
            }
        }
    }

    private fun reset() {
        // Does nothing before the first render. Otherwise it rebuilds the form from the same main
        // data.
        val data = mainData ?: return
        activity.lifecycleScope.launch {
            activity.showLoading("reset")
            render(data)
            activity.closeLoading("reset")
        }
    }
}
