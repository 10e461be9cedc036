// TEMPORARY stand-in for the lead's BasicActivity until main has it; delete then.
package com.melvetix.common.base
open class BasicActivity : androidx.appcompat.app.AppCompatActivity() {
    fun showLoading(key: String) {}
    fun closeLoading(key: String) {}
    open fun onBackPressedSupport() = onBackPressed()
}
