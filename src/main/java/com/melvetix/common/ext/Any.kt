/*
 * Small general helpers: null-tolerant collection and number checks, lenient number parsing, a
 * minimal observable value holder, and glue for Rx, OkHttp JSON bodies, phone-number checks and
 * data-binding fields tied to a lifecycle.
 */
package com.melvetix.common.ext

import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

enum class TextCase { Normal, Firstcase, Uppercase, Lowercase }

/**
 * A null receiver gives a new empty list; otherwise the result is a new list with the same
 * elements.
 */
fun <T> Iterable<T>?.toArrayList(): ArrayList<T> = if (this == null) ArrayList() else ArrayList<T>().also { list -> forEach { list.add(it) } }

/**
 * The comparison is done as a Double, so 0, 0L and 0.0 all count as zero.
 */
fun Number?.isNullOrZone(): Boolean = this == null || toDouble() == 0.0

fun <T : Collection<*>> LiveData<T>?.isNullOrEmpty(): Boolean = this?.value.isNullOrEmpty()

/** Numbers and numeric text as an Int ("12", "12.0", 12L); null when not a number. */
fun Any?.toNumberOrNull(): Int? = when (this) {
    null -> null
    is Number -> toInt()
    else -> toString().trim().toDoubleOrNull()?.toInt()
}

fun Any?.toNumber(): Int = toNumberOrNull() ?: 0

/** Sets the current value again so observers run. */
fun <T> MutableLiveData<T>.notifyChanged() {
    // Setting the same value again still dispatches to observers; as with any setValue, this must
    // run on the main thread.
    value = value
}

/** A value holder whose observers run on every [set]. */
class Observer<T>(private var value: T) {
    private val observers = ArrayList<(T) -> Unit>()

    fun get(): T = value

    fun set(value: T) {
        this.value = value
        // There is no equality check, so setting an equal value notifies again; observers are
        // called from a copy, so one may add observers or clear the list while being notified.
        observers.toList().forEach { it(value) }
    }

    fun observeForever(block: (T) -> Unit) {
        observers.add(block)
    }

    fun clearObserve() = observers.clear()
}

fun <T> Observable<T>.subscribePlus(onNext: (T) -> Unit, onError: (Throwable) -> Unit = { it.printStackTrace() }): Disposable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)

fun JSONObject.requestBody(): RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toString())

/**
 * An optional leading plus and then 3 to 15 digits: "+4412345" passes, while spaces or dashes
 * fail.
 */
fun String.isPhoneNumber(): Boolean = matches(Regex("^\\+?\\d{3,15}$"))

/** Calls [cb] with each new non-null value until [owner] is destroyed. */
fun <T> ObservableField<T>.addOnPropertyChangedCallback(owner: LifecycleOwner, cb: (T) -> Unit) {
    val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            get()?.let(cb)
        }
    }
    // The callback is removed on ON_DESTROY so that the field no longer holds it, or anything cb
    // captures, after the owner is gone; null values never reach cb because of the let.
    addOnPropertyChangedCallback(callback)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeOnPropertyChangedCallback(callback)
    })
}
