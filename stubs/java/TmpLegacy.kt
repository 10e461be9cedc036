// TEMPORARY stand-ins for the lead's BusinessApp, BasicActivity and MainActivity until main has them; delete then.
package com.ixrodex.basic
open class BusinessApp : android.app.Application()
