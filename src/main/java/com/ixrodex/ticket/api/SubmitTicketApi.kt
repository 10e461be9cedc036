/*
 * Provides the data calls behind a ticket-submission form: loading the form's main structure and
 * option lists, submitting the filled form with image files, and reading bundled JSON strings into
 * category and group data. The suspend calls run their work inside safeCall. optData and
 * optCategory execute a synchronous Retrofit call on api and unwrap the response body's data
 * field. mainData and submit pass this instance on to mainDataCall and submitCall.
 */
package com.ixrodex.ticket.api

import com.ixrodex.api.BasicApi
import com.ixrodex.ticket.gson.STGroupData
import com.ixrodex.ticket.gson.STMainData
import com.ixrodex.ticket.gson.STOptData
import com.ixrodex.ticket.gson.categoryData
import com.ixrodex.ticket.gson.testJson
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import retrofit2.adapter.rxjava2.safeCall
import java.io.File

class SubmitTicketApi : BasicApi<STApiService>(STApiService::class.java) {
    val gson = Gson()
    val gsonParser: JsonParser = JsonParser()

    /**
     * Parses categoryData, takes its top-level "data" member and maps it to STOptData; a missing
     * "data" member gives Gson a null element, so the result is null.
     */
    fun getCategory(): STOptData? {
        return gson.fromJson(gsonParser.parse(categoryData).asJsonObject.get("data"), STOptData::class.java)
    }

    suspend fun mainData(
        additionalMap: HashMap<String, String>? = null
    ): STMainData? = safeCall {
            mainDataCall(additionalMap, this@SubmitTicketApi)
    }

    suspend fun optData(key: String, parentId: String, additional: Map<String, String>): STOptData? = safeCall {
        api.optDataByKey(key, parentId, additional).execute().body()?.data
    }

    /**
     * The key is fixed to "category", and a null meetingId is sent as an empty parentId.
     */
    suspend fun optCategory(meetingId: String?): STOptData? = safeCall {
        api.optDataByKey("category", meetingId ?: "").execute().body()?.data
    }

    suspend fun submit(
        body: String, imageDataList: ArrayList<File>, additional: Map<String, String>
    ): JsonObject? = safeCall {
        submitCall(body, imageDataList, additional, this@SubmitTicketApi)
    }


    //测试数据
    fun mainData2(): ArrayList<STGroupData> {
        val mainData = gsonParser.parse(testJson).asJsonObject.get("data").asJsonObject
        return gson.fromJson(
            mainData.get("groups").asJsonArray, object : TypeToken<ArrayList<STGroupData>>() {}.type
        )
    }

}
