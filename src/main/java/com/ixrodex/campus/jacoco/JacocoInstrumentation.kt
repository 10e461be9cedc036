/*
 * Collects JaCoCo coverage from an instrumented run. onCreate builds a new-task intent for
 * LaunchActivity and calls start(), which leads to onStart. onStart launches the activity
 * synchronously, asks for storage permission on older Android, and registers an
 * EndInstrumentationBroadcastReceiver on the BusinessApp instance for the INTENT_FILTER action.
 * When that broadcast arrives, the listener reads the agent's execution data by reflection and
 * writes it as a timestamped .ec file. The file goes to MediaStore Downloads on Android 11 and
 * later and to public Documents before that, after which the receiver kills the process.
 */
package com.ixrodex.campus.jacoco

import android.Manifest
import android.app.Activity
import android.app.Instrumentation
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import com.ixrodex.basic.BusinessApp
import com.ixrodex.splash.launch.LaunchActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.lang.reflect.Method

/**
 * 这是一个生成 Jacoco 代码覆盖报告的类.
 */
class JacocoInstrumentation : Instrumentation() {
    /**
     * Assigned in onCreate before start() is called, and onStart reads it, so that order must
     * hold.
     */
    private lateinit var mIntent: Intent
    /**
     * Held in a property so the receiver gets a callback bound to this instrumentation instance.
     */
    private val onActivityEndListener: () -> Unit = {
        onActivityEnd()
    }

    override fun onCreate(arguments: Bundle?) {
        mIntent = Intent(targetContext, LaunchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        start()
    }

    override fun onStart() {
        super.onStart()

        // 确保在启动 Activity 之前调用 Looper.prepare().
        Looper.prepare()
        // Blocks until LaunchActivity is running, so the returned activity can be used for the
        // permission request.
        val activity = startActivitySync(mIntent)

        /* 请求必要的权限 */
        requestStoragePermissions(activity)

        /* 注册结束 Instrumentation 的广播接收器 */
        val mInstance = BusinessApp.instance()
        val receiver = EndInstrumentationBroadcastReceiver()
        receiver.setInstrumentationListener(onActivityEndListener)
        // Registered on the application rather than the activity, so the receiver stays active
        // after the launched screen goes away.
        mInstance.registerReceiver(receiver, IntentFilter(INTENT_FILTER))
        Log.d(TAG, "EndEmmaBroadcast registered:::")
    }

    /**
     * 生成代码覆盖率报告的方法.
     */
    private fun onActivityEnd() {
        Log.d(TAG, "onActivityFinished()")
        generateCoverageReport()
    }

    /**
     * 使用 Jacoco 生成代码覆盖率报告的方法.
     */
    private fun generateCoverageReport() {
        Log.d(TAG, "generateCoverageReport()")

        try {
            /* 获取 Jacoco agent */
            val rtClass: Class<*> = Class.forName("org.jacoco.agent.rt.RT")
            val getAgentMethod: Method = rtClass.getMethod("getAgent")
            val agent: Any = getAgentMethod.invoke(null)

            /* 获取覆盖率数据 */
            val getExecutionDataMethod: Method =
                agent.javaClass.getMethod("getExecutionData", Boolean::class.javaPrimitiveType)
            // Passing false reads the counters without resetting them, and the result is written
            // out as a byte array below.
            val coverageData: Any = getExecutionDataMethod.invoke(agent, false)!!

            /* 将覆盖率数据写入文件 */
            writeToFileInExternalStorage(coverageData)
        } catch (e: Exception) {
            Log.d(TAG, e.toString(), e)
        }
    }

    /**
     * 请求写入外部存储的权限的方法.
     *
     * @param activity 当前的 Activity.
     */
    private fun requestStoragePermissions(activity: Activity) {
        // Requests only below Android 11; from R on, the write path checks
        // isExternalStorageManager instead and requests nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.d(
                    TAG,
                    "WRITE_EXTERNAL_STORAGE permission is not granted. Requesting permission..."
                )
                activity.requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    0
                )
            }
        }
    }

    /**
     * 将覆盖率报告保存到外部存储的方法.
     *
     * @param data 要保存到文件的数据.
     */
    private fun writeToFileInExternalStorage(data: Any?) {
        // From Android 11 the file is inserted through MediaStore into Download/coverage; without
        // all-files access nothing is written and only a log line remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                try {
                    val contentValues = ContentValues().apply {
                        // With addTimestamp, coverage.ec becomes coverage_123.ec when the current
                        // millis are 123.
                        put(MediaStore.MediaColumns.DISPLAY_NAME, COVERAGE_FILE_NAME.addTimestamp())
                        put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream")
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DOWNLOADS + "/coverage"
                        )
                    }

                    val resolver = context.contentResolver
                    val uri: Uri? =
                        resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

                    // A null uri means the insert failed, and the method then returns without
                    // writing or logging.
                    if (uri != null) {
                        var outputStream: OutputStream? = null
                        try {
                            outputStream = resolver.openOutputStream(uri)
                            // A failed cast or a null stream throws here, and the catch below logs
                            // the message.
                            outputStream!!.write(data as ByteArray)
                            Log.d(TAG, "$COVERAGE_FILE_NAME saved to external storage: $uri")
                        } catch (e: Exception) {
                            Log.e(TAG, "Error writing to file: ${e.message}")
                        } finally {
                            // Closing in finally releases the stream even when the write fails.
                            outputStream?.close()
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error writing to file: ${e.message}")
                }
            } else {
                Log.d(
                    TAG,
                    "Permission to manage external storage is not granted. Requesting permission..."
                )
            }
        } else {
            // Before Android 11 the legacy permission must already be granted, normally through
            // the request in onStart; otherwise nothing is written.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                var outputStream: FileOutputStream? = null
                try {
                    val externalStorageDir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                        "coverage"
                    )
                    // The result of mkdirs is not checked; if the folder is missing, the
                    // FileOutputStream constructor throws and the catch logs it.
                    externalStorageDir.mkdirs()

                    val file = File(externalStorageDir, COVERAGE_FILE_NAME.addTimestamp())
                    outputStream = FileOutputStream(file)

                    outputStream.write(data as ByteArray)
                    Log.d(TAG, "$COVERAGE_FILE_NAME saved to external storage: ${file.absolutePath}")
                } catch (e: Exception) {
                    Log.e(TAG, "Error writing to file: ${e.message}")
                } finally {
                    outputStream?.close()
                }
            } else {
                Log.d(
                    TAG,
                    "WRITE_EXTERNAL_STORAGE permission is not granted. Requesting permission..."
                )
            }
        }
    }

    companion object {
        const val TAG = "JacocoInstrumentation:"
        const val COVERAGE_FILE_NAME = "coverage.ec"
        /**
         * A broadcast with this action makes the receiver write the report and then end the
         * process.
         */
        const val INTENT_FILTER = "com.ixrodex.END_INSTRUMENTATION"
    }
}
