package com.melvetix

import androidx.lifecycle.ViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject

/** A ViewModel whose Rx subscriptions end when it is cleared. */
open class BasicViewModel : ViewModel() {
  private val cleared = CompletableSubject.create()

  fun <T> viewModelRxScope(single: Single<T>): SingleSubscribeProxy<T> =
    single.`as`(AutoDispose.autoDisposable(ScopeProvider { cleared }))

  override fun onCleared() = cleared.onComplete()
}
