/*
 * The ticket form's root: its title, a QR-code support flag and its groups.
 */
package com.ixrodex.ticket.gson

class STMainData(
        val title: String? = null,
        val qrCodeSupport: Boolean = false,
        val groups: ArrayList<STGroupData> = arrayListOf())
