/*
 * Returns the lazily created colleagues API held by Spaces2Api.
 */
package com.ixrodex.spaces2.settings.colleagues.from

import com.ixrodex.spaces2.sources.Spaces2Api

fun createColleaguesApi() = Spaces2Api.colleaguesApi
