package com.melvetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject

/** A ViewModel whose Rx subscriptions end when it is cleared. */
open class BasicViewModel : ViewModel() {
  enum class LoadState { LOADING, FINAL }

  /** The key of a loading indicator and whether it opens or closes. */
  val loading = MutableLiveData<Pair<String, LoadState>>()

  private val cleared = CompletableSubject.create()

  fun <T> viewModelRxScope(single: Single<T>): SingleSubscribeProxy<T> =
    single.`as`(AutoDispose.autoDisposable(ScopeProvider { cleared }))

  @JvmName("rxScope")
  fun <T> Single<T>.viewModelRxScope() = viewModelRxScope(this)

  override fun onCleared() = cleared.onComplete()
}
