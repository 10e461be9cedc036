/*
 * Fetches global feature settings from the server and keeps the last successful response in a
 * companion field shared by all instances. The key lookups read only that cache, so they return
 * null until globalSetting() has succeeded once.
 */
package com.ixrodex.utils

import android.content.Context
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.GET

class GlobalSetting(val ctx: Context) : BasicApi<GlobalSetting.Api>(Api::class.java) {

    interface Api {
        @GET("/m/globalSetting")
        fun getGlobalSetting(): ApiResponse<List<SettingEntity>>
    }

    suspend fun globalSetting(): ApiResponse<List<SettingEntity>>? {
        return safeCall {
            // Only a response with isSucceeded replaces the cache. A failed response is still
            // returned but leaves the earlier cache in place.
            api.getGlobalSetting().also { response ->
                if (response.isSucceeded) {
                    remoteCache = response
                }
            }
        }
    }

    companion object {
        private var remoteCache: ApiResponse<List<SettingEntity>>? = null
        val cache get() = remoteCache
        private fun entityByKey(key: String): SettingEntity? {
            // If several entries share a key, the first one wins. The result is null when nothing
            // has been cached yet.
            return remoteCache?.data?.find { it.key == key }
        }

        fun onsiteSchedule() = entityByKey("onsiteSchedule")
        fun universalSearch() = entityByKey("universalSearch")
        fun newSpaces() = entityByKey("newSpace")
        fun criticalAlert() = entityByKey("criticalalert")
        fun newSpaceTimeSelectorIncrements() = entityByKey("newSpace_time_selector_increments_config")

        /** The spaces options of the newSpace setting. */
        fun from(setting: SettingEntity) = Spaces(setting.isSwitchOn("newSpace_share_with_everyone"))
    }

    class Spaces(val isShareWithEveryone: Boolean)

    /**
     * A null setting skips init. Otherwise init runs with the entity as both receiver and
     * argument.
     */
    fun applyFrom(settingEntity: SettingEntity?, init: SettingEntity.(SettingEntity) -> Unit) {
        settingEntity ?: return
        settingEntity.init(settingEntity)
    }
}
