package com.melvetix.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Emits [block] of both latest values whenever either source changes. */
fun <A, B, R> LiveData<A>.combineWith(other: LiveData<B>, block: (A?, B?) -> R): LiveData<R> =
    MediatorLiveData<R>().also { result ->
        result.addSource(this) { result.value = block(it, other.value) }
        result.addSource(other) { result.value = block(value, it) }
    }

/** Emits the latest value once no new one came for [millis]. */
fun <T> LiveData<T>.debounce(millis: Long, scope: CoroutineScope): LiveData<T> =
    MediatorLiveData<T>().also { result ->
        var job: Job? = null
        result.addSource(this) {
            job?.cancel()
            job = scope.launch {
                delay(millis)
                result.postValue(it)
            }
        }
    }
