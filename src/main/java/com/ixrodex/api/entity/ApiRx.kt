package com.ixrodex.api.entity

import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.widget.dialog.CXDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Single<T>.subscribeIO(): Single<T> = subscribeOn(Schedulers.io())

fun <T> Single<T>.observeMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

@JvmName("subscribeIOOf")
fun <T> subscribeIO(single: Single<T>) = single.subscribeIO()

@JvmName("observeMainOf")
fun <T> observeMain(single: Single<T>) = single.observeMain()

/** The envelope's list (empty when it carries none); a failed envelope becomes an error carrying its message. */
fun <T> Single<out ApiResponse<List<T>>>.toApiEntity(): Single<List<T>> =
    map { if (it.isSucceeded) it.data.orEmpty() else throw IllegalStateException(it.message()) }

/** The screen's loading indicator shows while the call runs. */
fun <T> Single<T>.showLoading(activity: BasicActivity): Single<T> {
    val key = "single-" + System.identityHashCode(this)
    return doOnSubscribe { activity.showLoading(key) }.doFinally { activity.closeLoading(key) }
}

fun <T> Single<T>.showLoading(fragment: BasicFragment): Single<T> = showLoading(fragment.basicActivity)

/** A failed call is told on the page (a lapsed session leads back to sign-in). */
fun <T> Single<T>.showError(fragment: BasicFragment): Single<T> = doOnError { fragment.subscribeErrorCallback(it) }

/** A lapsed session asks to sign in again ([BasicActivity.onUnauthorized]) or to retry with [onRetry];
 *  [onAuthorized] runs once the call went through. */
fun <T> Single<T>.showUnauthorized(activity: BasicActivity, onAuthorized: () -> Unit, onRetry: () -> Single<T>): Single<T> =
    doOnSuccess { onAuthorized() }.onErrorResumeNext { e: Throwable ->
        if (e !is UnauthorizedException) Single.error(e) else Single.create { emitter ->
            CXDialog(activity).cancelable(false).message(R.string.Unauthorized_tips)
                .onPositive(R.string.Login) { it.dismiss(); activity.onUnauthorized(e); emitter.onError(e) }
                .onNegative(R.string.Retry) { it.dismiss(); onRetry().subscribe({ v -> emitter.onSuccess(v!!) }, emitter::onError) }
                .show()
        }
    }
