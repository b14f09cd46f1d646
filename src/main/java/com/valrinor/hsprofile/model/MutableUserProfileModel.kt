/*
 * Holds an editable copy of a user profile's fields. calculateDiff compares an edited copy against
 * the original.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import com.valrinor.hsprofileapi.model.UserGender

@Keep
data class MutableUserProfileModel(
    var uid: String,
    var valrinorId: String,
    var firstName: String,
    var lastName: String,
    var avatarUrl: String,
    var gender: UserGender,
    var userDescription: String
)
