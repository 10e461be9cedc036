/*
 * Each change to mUniversalSearchContent drives search. Search cancels earlier work, waits 500 ms,
 * fetches the first page of every section and publishes the results through resultData and the
 * empty flag. loadMore fetches the next page of one section and appends it to a copy of the map.
 * Both run through load, which shows the fragment's loader around the work. decode depends on
 * spaces2Types, so spaces2 sections are recognised only after spaces2Types(cb) has finished.
 */
package com.ixrodex.universal

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixrodex.AppConfig
import com.ixrodex.map.entity.Placemark
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.universal.source.entities.UniversalSearchEntity
import com.ixrodex.universal.source.remote.UniversalSearchApi
import com.ixrodex.universal.source.remote.UniversalSearchType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toEntity
import com.ixrodex.spaces.entities.ResourceEntity as ResourceEntity1
import com.ixrodex.spaces2.sources.entities.ResourceEntity as ResourceEntity2

/**
 * Searches as the query changes (after a short pause) and keeps the results by section key:
 * UniversalSearchEntity for people, news, amenities...; Pair(total, list) for placemarks, rooms and
 * desks, and each spaces2 type.
 */
class UniversalSearchVM(private val fragment: UniversalSearchFragment) {

    /**
     * Filled by spaces2Types(cb). Until then, no key matches a spaces2 type in decode.
     */
    var spaces2Types: List<Spaces2TypesEntity> = emptyList()
        private set

    val mUniversalSearchContent = MutableLiveData<String>()
    /**
     * search and loadMore always set a new map; neither edits the current one in place.
     */
    val resultData = ObservableField<HashMap<String, Any>>()
    private val empty = ObservableField<Boolean>()
    /**
     * job is the pending search and moreJob the pending next-page load. A new keyword cancels
     * both.
     */
    private var job: Job? = null
    private var moreJob: Job? = null
    private val gson = Gson()

    fun isEmpty() = empty

    init {
        // The fragment is the lifecycle owner, so keyword changes are delivered only while it is
        // active.
        mUniversalSearchContent.observe(fragment) { search(it) }
    }

    /**
     * cb runs after the list is set. The list is left empty when the request yields no data.
     */
    fun spaces2Types(cb: () -> Unit) {
        fragment.lifecycleScope.launch {
            spaces2Types = Spaces2Api.getTypes().toEntity()?.data ?: emptyList()
            cb()
        }
    }

    private fun search(keyword: String) {
        job?.cancel()
        moreJob?.cancel()
        // A blank keyword clears the results without calling the server. It sets empty to false,
        // so a cleared query is not reported as having no results.
        if (keyword.isBlank()) {
            resultData.set(HashMap())
            empty.set(false)
            return
        }
        job = load {
            // This delay is the debounce: a further keystroke cancels the job during the wait, so
            // only the last keyword is sent.
            delay(500)
            // A null type asks for page 1 of every section. A failed or empty response counts as
            // no sections.
            val data = UniversalSearchApi.search(keyword.trim(), null, 1, PAGE_SIZE) ?: JsonObject()
            val sections = HashMap<String, Any>()
            // Keys for which decode returns null are dropped.
            data.entrySet().forEach { (key, section) -> decode(key, section.asJsonObject)?.let { sections[key] = it } }
            resultData.set(sections)
            empty.set(sections.isEmpty())
        }
    }

    fun loadMore(key: String) {
        val old = resultData.get()?.get(key) ?: return
        // The page to request comes from how many rows are already loaded. For example, with
        // PAGE_SIZE 5 and 10 rows, 10 / 5 + 1 = 3.
        val loaded = if (old is UniversalSearchEntity) old.list.size else (old as Pair<*, *>).second.let { it as List<*> }.size
        moreJob = load {
            // A section only enters resultData through search, so the keyword has a value by the
            // time a row can ask for more.
            val data = UniversalSearchApi.search(mUniversalSearchContent.value!!.trim(), key, loaded / PAGE_SIZE + 1, PAGE_SIZE)
            // If the page fails or lacks this section, nothing changes.
            val next = data?.getAsJsonObject(key)?.let { decode(key, it) } ?: return@load
            // Merges into a copy of the map. An entity takes the new page's title and total, with
            // the old rows followed by the new ones. A Pair takes the new total and the two lists
            // joined.
            resultData.set(HashMap(resultData.get()!!).apply {
                put(key, if (old is UniversalSearchEntity) (next as UniversalSearchEntity).let { it.copy(list = old.list + it.list) }
                else Pair((next as Pair<*, *>).first, (old as Pair<*, *>).second as List<*> + next.second as List<*>))
            })
        }
    }

    /**
     * finally closes the loader even when the job is cancelled or the block throws. showLoading
     * and closeLoading are paired on TAG.
     */
    private fun load(block: suspend () -> Unit) = fragment.lifecycleScope.launch {
        try {
            fragment.showLoading(TAG)
            block()
        } finally {
            fragment.closeLoading(TAG)
        }
    }

    /**
     * Chooses the element type by key, in this order: placemarks, then a spaces2 type when spaces2
     * replaces spaces1, then rooms or desks when it does not, then any other known section as
     * UniversalSearchEntity. Unknown keys give null. For example, with the switch on, a "rooms"
     * key that is not a spaces2 type falls through to UniversalSearchEntity.
     */
    private fun decode(key: String, section: JsonObject): Any? {
        val total = section.get("total").asInt
        val list = section.getAsJsonArray("list")
        return when {
            key == UniversalSearchType.PLACEMARKS.path -> Pair(total, gson.fromJson<MutableList<Placemark>>(list, object : TypeToken<MutableList<Placemark>>() {}.type))
            AppConfig.isReplaceSpaces1toSpaces2 && spaces2Types.any { it.type == key } ->
                Pair(total, gson.fromJson<MutableList<ResourceEntity2>>(list, object : TypeToken<MutableList<ResourceEntity2>>() {}.type))
            !AppConfig.isReplaceSpaces1toSpaces2 && (key == UniversalSearchType.ROOMS.path || key == UniversalSearchType.DESKS.path) ->
                Pair(total, gson.fromJson<MutableList<ResourceEntity1>>(list, object : TypeToken<MutableList<ResourceEntity1>>() {}.type))
            UniversalSearchType.valueOfPath(key) != null -> gson.fromJson(section, UniversalSearchEntity::class.java)
            else -> null
        }
    }

    companion object {
        /**
         * Rows per page, both for the first search and for each loadMore.
         */
        const val PAGE_SIZE = 5
        private const val TAG = "UniversalSearch"
    }
}
