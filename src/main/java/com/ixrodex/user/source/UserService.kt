package com.ixrodex.user.source

import com.google.gson.JsonObject
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.user.source.entities.UserEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserService {
    /** Step 1 of sign-in: {"email"}; fails when no account has this email. */
    @POST("m/login/email")
    fun checkEmail(@Body body: JsonObject): Single<ApiResponse<JsonObject>>

    /** Step 2: {"email","password"}; gives the user with its session token. */
    @POST("m/login")
    fun login(@Body body: JsonObject): Single<ApiResponse<UserEntity>>

    @GET("m/user")
    fun user(): Single<ApiResponse<UserEntity>>
}
