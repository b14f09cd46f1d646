/*
 * Holds a mutable user summary, with nullable text fields, flags and a block status, that Java
 * serialization can carry.
 */
package com.valrinor.hsmessage.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keeps the class and its members through code shrinking; every field is a String, Boolean or Int,
 * so serialization succeeds.
 */
@Keep
data class UserMini(
    var lastName: String?,
    var firstName: String?,
    var valrinorId: String?,
    var avatar: String?,
    var jumpUrl: String?,
    var description: String?,
    var isHero: Boolean,
    var stylerMemberShip: Boolean,
    var id: String?,
    var isfollowing: Boolean,
    var blockStatus: Int
) : Serializable {
}
