/*
 * Converts between UserProfileModel and its mutable editing copy, and records which edited fields
 * differ from the original.
 */
package com.valrinor.hsprofile.model

import android.text.TextUtils

import com.valrinor.hsprofileapi.model.UserGender
import com.valrinor.hsprofileapi.model.UserProfileModel

fun UserProfileModel.toMutable(): MutableUserProfileModel {
    return MutableUserProfileModel(
        uid,
        valrinorId,
        firstName,
        lastName,
        avatarUrl,
        gender,
        userDescription
    )
}

/**
 * Only the seven fields that are edited are kept. Every other constructor argument is a fixed
 * zero, false, null or empty default, so those values are lost when converting back.
 */
fun MutableUserProfileModel.toImmutable(): UserProfileModel {
    return UserProfileModel(
        uid,
        valrinorId,
        firstName,
        lastName,
        avatarUrl,
        gender, false, userDescription, 0, 0, 0, 0, false, 0,
        false, 0L, false, 0, 0L, 0, null, null, 0, ""
    )
}

/**
 * Fields left unchanged stay unset in the returned EditProfileDiffModel. If either argument is
 * null, an empty diff comes back.
 */
fun calculateDiff(
    origin: MutableUserProfileModel?, edited: MutableUserProfileModel?
): EditProfileDiffModel {
    val diffModel = EditProfileDiffModel()
    if (origin == null || edited == null) return diffModel
    if (!TextUtils.equals(origin.firstName, edited.firstName)) {
        diffModel.firstName = edited.firstName
    }
    if (!TextUtils.equals(origin.lastName, edited.lastName)) {
        diffModel.lastName = edited.lastName
    }
    if (!TextUtils.equals(origin.valrinorId, edited.valrinorId)) {
        diffModel.valrinorId = edited.valrinorId
    }
    if (origin.gender != edited.gender) {
        // Any gender other than Male or Female is sent as "unknow".
        diffModel.gender = when (edited.gender) {
            UserGender.Male -> "male"
            UserGender.Female -> "female"
            else -> "unknow"
        }
    }
    if (!TextUtils.equals(origin.avatarUrl, edited.avatarUrl)) {
        diffModel.avatar = edited.avatarUrl
    }
    // The comparison happens before trimming. So "hi " against "hi" counts as a change and records
    // "hi".
    if (!TextUtils.equals(origin.userDescription, edited.userDescription)) {
        diffModel.description = if (TextUtils.isEmpty(edited.userDescription)) {
            ""
        } else {
            // Removes leading and trailing characters up to and including space, which covers
            // control characters. For example "  bio\n" becomes "bio".
            edited.userDescription.trim { it <= ' ' }
        }
    }
    return diffModel
}
