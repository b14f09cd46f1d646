package com.valrinor.hsprofile.model

/**
 * The profile fields the user changed on the edit screen; a field left null is unchanged and is
 * not sent with the update request.
 */
class EditProfileDiffModel {
    var firstName: String? = null
    var lastName: String? = null
    var valrinorId: String? = null
    /** "male", "female" or "unknow", as the server spells it. */
    var gender: String? = null
    var avatar: String? = null
    var description: String? = null
}
