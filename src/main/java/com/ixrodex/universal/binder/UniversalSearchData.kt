/*
 * Pairs one result row's section type with its payload.
 */
package com.ixrodex.universal.binder

import com.ixrodex.universal.source.remote.UniversalSearchType

open class UniversalSearchData(
        val type: UniversalSearchType?,
        val entity: Any
)
