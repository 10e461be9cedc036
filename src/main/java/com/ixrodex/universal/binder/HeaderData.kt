/*
 * Marks a search entry as a sticky section header by adding the StickyHeader marker to
 * UniversalSearchData.
 */
package com.ixrodex.universal.binder

import com.ixrodex.universal.source.remote.UniversalSearchType
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

class HeaderData(type: UniversalSearchType?, entity: String) : UniversalSearchData(type, entity), StickyHeader
