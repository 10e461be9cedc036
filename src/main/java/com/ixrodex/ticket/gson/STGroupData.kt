/*
 * A form group: an optional icon and its items, in order.
 */
package com.ixrodex.ticket.gson

class STGroupData(
        val icon: String? = null,
        val items: ArrayList<STGroupItemData> = arrayListOf()) : STBasicData()
