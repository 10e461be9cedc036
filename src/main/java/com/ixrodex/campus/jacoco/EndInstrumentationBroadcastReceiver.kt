/*
 * Ends the instrumented process when a broadcast arrives: onReceive first runs the listener set
 * through setInstrumentationListener, if one exists, then kills its own process, so the listener
 * has to finish its work before returning.
 */
package com.ixrodex.campus.jacoco

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Process

/**
 * 这个 BroadcastReceiver 用于接收结束 Instrumentation 的通知.
 */
class EndInstrumentationBroadcastReceiver : BroadcastReceiver() {
    private var onActivityEndListener: (() -> Unit)? = null

    /**
     * 设置在收到广播时要调用的监听器.
     *
     * @param onActivityEndListener 一个函数，没有参数，没有返回值 ({() -> Unit})，当 Instrumentation 结束时调用该函数.
     */
    fun setInstrumentationListener(onActivityEndListener: () -> Unit) {
        this.onActivityEndListener = onActivityEndListener
    }

    /**
     * Context and intent are ignored, so any broadcast that matches the registered filter triggers
     * the shutdown.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // 调用监听器，并退出应用.
        onActivityEndListener?.invoke()
        Process.killProcess(Process.myPid())
    }
}
