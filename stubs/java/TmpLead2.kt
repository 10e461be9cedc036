// TEMPORARY stand-in for the lead's AppConfig.END_POINT until main is merged; delete then.
package com.ixrodex
object AppConfig { val END_POINT: String get() = System.getProperty("ixrodex.endpoint", "http://127.0.0.1:8089/") }
