/*
 * Navigation entry points into profile screens, each started from the given Context.
 */
package com.valrinor.hsprofileapi

import android.content.Context

interface IHSProfileRouter {
    fun toUserProfile(context: Context, uid: String)
    fun toFeedback(context: Context)

    fun toMyProfile(context: Context, forceRefresh: Boolean)

    fun toMyCollects(context: Context)
}
