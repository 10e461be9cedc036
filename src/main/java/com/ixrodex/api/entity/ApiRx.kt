package com.ixrodex.api.entity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Single<T>.subscribeIO(): Single<T> = subscribeOn(Schedulers.io())

fun <T> Single<T>.observeMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

@JvmName("subscribeIOOf")
fun <T> subscribeIO(single: Single<T>) = single.subscribeIO()

@JvmName("observeMainOf")
fun <T> observeMain(single: Single<T>) = single.observeMain()

/** The envelope's data; a failed envelope becomes an error carrying its message. */
fun <T> Single<out ApiResponse<T>>.toApiEntity(): Single<T> =
    map { if (it.isSucceeded) it.data else throw IllegalStateException(it.message()) }
