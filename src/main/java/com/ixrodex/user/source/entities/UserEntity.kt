package com.ixrodex.user.source.entities

import com.ixrodex.basic.BasicUserEntity

/** The signed-in user; confidanielDomain is "true" or "false". */
class UserEntity : BasicUserEntity() {
    var token: String? = null
    var isAppAdmin: Boolean = false
    var confidanielDomain: String? = null
}
