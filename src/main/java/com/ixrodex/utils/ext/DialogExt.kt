package com.ixrodex.utils.ext

import com.ixrodex.R
import com.melvetix.widget.dialog.CXDialog

/** Shows the network issue message with Retry and Cancel. */
fun CXDialog.networksIssues(retry: () -> Unit, cancel: () -> Unit) = message(R.string.network_connectivity_issues)
    .onPositive(R.string.Retry) { it.dismiss(); retry() }
    .onNegative(R.string.Cancel) { it.dismiss(); cancel() }
    .apply { show() }
