package com.ixrodex.user.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.gson.JsonObject
import com.ixrodex.AppConfig
import com.ixrodex.api.BasicApi
import com.ixrodex.databinding.LoginStartFragmentBinding
import com.ixrodex.databinding.LoginStep1CheckEmailBinding
import com.ixrodex.databinding.LoginStep2CheckPasswordBinding
import com.ixrodex.user.source.UserService
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Sign-in: the start button, then the email, then the password, each checked by the backend. */
class LoginActivity : BasicActivity() {
    /**
     * Created on first use, so no API object is built until a step calls the backend.
     */
    private val service by lazy { BasicApi(UserService::class.java).api }
    /**
     * The stack of step views shown so far; the last one is on screen.
     */
    private val steps = ArrayList<View>()
    /**
     * Holds the running requests so that onDestroy can dispose of them before their callbacks
     * reach a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the flag off, the email step is the only root of the stack, so pressing back on it
        // finishes the activity.
        if (AppConfig.usingLoginButtonAfterSplash) {
            val start = LoginStartFragmentBinding.inflate(layoutInflater)
            start.btnStart.setOnClickListener { showEmail() }
            show(start.root)
        } else {
            showEmail()
        }
    }

    private fun show(view: View) {
        steps.add(view)
        setContentView(view)
    }

    private fun showEmail() {
        val step = LoginStep1CheckEmailBinding.inflate(layoutInflater)
        step.btnNext.setOnClickListener {
            // The email is trimmed both before it is sent and before it is shown on the password
            // step.
            val email = step.edtEmail.text.toString().trim()
            // Any earlier error is hidden before each attempt.
            step.tvLoginErrorTips.visibility = View.GONE
            call(service.checkEmail(JsonObject().apply { addProperty("email", email) }), {
                showPassword(email)
            }) {
                step.tvLoginErrorTips.text = it
                step.tvLoginErrorTips.visibility = View.VISIBLE
            }
        }
        show(step.root)
    }

    private fun showPassword(email: String) {
        val step = LoginStep2CheckPasswordBinding.inflate(layoutInflater)
        step.loginEmailTips.text = email
        // Only the keyboard's Done action submits the password. Other actions return false, so
        // they are left to the field's default handling.
        step.edtPass.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            step.tvLoginPassErrorTips.visibility = View.GONE
            val body = JsonObject().apply {
                addProperty("email", email)
                addProperty("password", step.edtPass.text.toString())
            }
            call(service.login(body), { user ->
                GlobalHelper.user = user
                finish()
                toDoMEC()
            }) {
                step.tvLoginPassErrorTips.text = it
                step.tvLoginPassErrorTips.visibility = View.VISIBLE
            }
            // Returns true as soon as the request is started; the outcome arrives later through
            // the callbacks.
            true
        }
        show(step.root)
    }

    /**
     * Success needs both isSucceeded and non-null data. Otherwise the server's message, or an
     * empty string, goes to onError. A transport error passes its message, or its toString when it
     * has none. The loader is closed on both paths before the callbacks run.
     */
    private fun <T> call(request: io.reactivex.Single<com.ixrodex.api.entity.ApiResponse<T>>, onSuccess: (T) -> Unit, onError: (String) -> Unit) {
        showLoading(LOADING)
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            closeLoading(LOADING)
            val data = it.data
            if (it.isSucceeded && data != null) onSuccess(data) else onError(it.message ?: "")
        }, {
            closeLoading(LOADING)
            onError(it.message ?: it.toString())
        }))
    }

    override fun onDestroy() {
        // clear disposes of pending requests, so no success or error callback runs after the
        // activity is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressedSupport() {
        // Pops a step only while more than one is stacked. Pressing back on the first step
        // finishes the activity.
        if (steps.size > 1) {
            steps.removeAt(steps.size - 1)
            setContentView(steps.last())
        } else {
            finish()
        }
    }

    companion object {
        private const val LOADING = "login"
        /**
         * Process-wide hooks set from outside. Invoking one that was never set does nothing.
         */
        private var toDoLogin: (() -> Unit)? = null
        private var toDoMEC: (() -> Unit)? = null

        fun setToDoLogin(block: () -> Unit) {
            toDoLogin = block
        }

        fun setToDoMEC(block: () -> Unit) {
            toDoMEC = block
        }

        fun toDoLogin() = toDoLogin?.invoke()

        fun toDoMEC() = toDoMEC?.invoke()

        /**
         * NEW_TASK allows this to be started from a context that is not an Activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
