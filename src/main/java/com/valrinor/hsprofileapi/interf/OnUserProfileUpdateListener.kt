/*
 * Callback whose single onUpdate method receives a non-null UserProfileModel instance.
 */
package com.valrinor.hsprofileapi.interf

import com.valrinor.hsprofileapi.model.UserProfileModel

/**
 *  @desc UserProfileModel update listener
 *
 */
interface OnUserProfileUpdateListener {

    fun onUpdate(userProfileModel: UserProfileModel)

}
