/*
 * Mutable user record whose fields are all nullable and start as null.
 */
package com.ixrodex.basic

open class BasicUserEntity {
    var userId: String? = null
    var attendeeId: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var title: String? = null
    var company: String? = null
    var department: String? = null
    var image: String? = null
    var homeCampus: String? = null
}

/**
 * Skips missing parts: first "Ann" with last null gives "Ann", and both null gives null rather
 * than "".
 */
fun BasicUserEntity.fullname(): String? = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { null }

fun BasicUserEntity.uuid(): String = userId ?: ""
