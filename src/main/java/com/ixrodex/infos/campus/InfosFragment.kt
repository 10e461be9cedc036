/*
 * Shows campus information entries fetched from the backend as plain text rows. instance stores
 * the type and name as arguments. onViewCreated then launches a coroutine on the fragment's
 * lifecycle scope and asks InfosApi for that type and name in the chosen campus. It adds one
 * TextView per entry, with the title and content on two lines. The name doubles as the page title.
 */
package com.ixrodex.infos.campus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.GET
import retrofit2.http.Query

/** A campus information page: the campus's entries of one type (e.g. perks) under one name. */
class InfosFragment : BasicFragment() {
    companion object {
        /**
         * The fragment must be created here, because the name and onViewCreated call
         * requireArguments, which throws when no arguments were set.
         */
        fun instance(type: String, name: String) = InfosFragment().apply {
            arguments = Bundle().apply { putString("type", type); putString("name", name) }
        }
    }

    /**
     * A missing name becomes an empty string, which is then used both as the query and as the
     * title.
     */
    private val name get() = requireArguments().getString("name").orEmpty()

    /**
     * setPadding takes pixels, so the margins scale differently across screen densities.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 24) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // A null result adds no rows.
            InfosApi.infos(requireArguments().getString("type").orEmpty(), name)?.forEach {
                (view as LinearLayout).addView(TextView(view.context).apply { text = "${it.get("title").asString}\n${it.get("content").asString}" })
            }
        }
    }

    override fun onSupportVisible() = notifyReceiveTitle(name)

    /**
     * Inherits BasicApi, so api creates a new service only when the backend Retrofit instance
     * changes.
     */
    object InfosApi : BasicApi<InfosApi.Service>(Service::class.java) {
        // Passes the chosen campus's id as meetingId and returns the envelope's data; execute runs
        // the call synchronously.
        suspend fun infos(type: String, name: String): List<JsonObject>? = safeCall { api.infos(meeting().id, type, name).execute().body()?.data }

        interface Service {
            @GET("/m/infos")
            fun infos(@Query("meetingId") meetingId: String?, @Query("type") type: String, @Query("name") name: String): Call<ApiResponse<List<JsonObject>>>
        }
    }
}
