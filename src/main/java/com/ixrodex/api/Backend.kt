/*
 * Builds and caches the backend's Retrofit client, and adds a call adapter for service methods
 * that return ApiResponse directly. backend() rebuilds the client when AppConfig.END_POINT no
 * longer equals the cached base url. It is synchronized, so threads share one cache.
 */
package com.ixrodex.api

import com.google.gson.Gson
import com.ixrodex.AppConfig
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.utils.GlobalHelper
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

private var retrofit: Retrofit? = null

/** The Retrofit for AppConfig.END_POINT, built again when that setting changes. Sends the user's token. */
@Synchronized
fun backend(): Retrofit = retrofit?.takeIf { it.baseUrl().toString() == AppConfig.END_POINT } ?: Retrofit.Builder()
    .baseUrl(AppConfig.END_POINT)
    .client(OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        // With no user or no token, the request goes out without Authorization.
        GlobalHelper.getUser()?.token?.let { request.header("Authorization", "Bearer $it") }
        chain.proceed(request.build()).also {
            // A 401 becomes UnauthorizedException carrying the message parsed from the body as
            // ApiResponse; an empty or unparsable body gives a null message.
            if (it.code() == 401) throw UnauthorizedException(
                it.body()?.string()?.let { body -> runCatching { Gson().fromJson(body, ApiResponse::class.java)?.message() }.getOrNull() })
        }
    }.build())
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .addCallAdapterFactory(ApiResponseCallAdapterFactory)
    .build().also { retrofit = it }

/** For service methods that return ApiResponse directly: runs the call on the calling thread. */
object ApiResponseCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Returning null for any other return type lets Retrofit try the next adapter factory.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        if (!ApiResponse::class.java.isAssignableFrom(getRawType(returnType))) null
        else object : CallAdapter<Any, Any?> {
            override fun responseType() = returnType
            /**
             * Blocks until the call ends. A non-2xx status throws HttpException, and a success
             * returns the parsed body, which may be null.
             */
            override fun adapt(call: Call<Any>): Any? = call.execute().let { if (it.isSuccessful) it.body() else throw HttpException(it) }
        }
}
