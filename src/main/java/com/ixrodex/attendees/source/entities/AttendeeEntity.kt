/*
 * Immutable attendee record: every field is optional, and the LinkedIn flag defaults to false.
 */
package com.ixrodex.attendees.source.entities

data class AttendeeEntity(
    val name: String? = null,
    val title: String? = null,
    val company: String? = null,
    val mapping: String? = null,
    val linkedInURL: String? = null,
    val isLinkedInShown: Boolean = false,
)
