/*
 * Routes profile navigation. Collects and own-profile both open the app's index page with login
 * required and the myProfile tab selected, passing the trailing strings as key–value pairs.
 * Feedback is handed to ProfileActions, and user profiles open by uid.
 */
package com.valrinor.hsprofile

import android.content.Context
import com.valrinor.hsprofile.utils.ProfileActions
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.talvario.utils.NavUtils

class HSProfileRouterImpl : IHSProfileRouter {

    override fun toMyCollects(context: Context) {
        NavUtils.nav(
            context,
            "homeapp://m.homeapp.example/index?needLogin=true",
            "tab",
            "myProfile",
            "SUB_PAGE",
            "SUB_PAGE_MY_COLLECTS"
        )
    }

    override fun toMyProfile(context: Context, forceRefresh: Boolean) {
        NavUtils.nav(
            context,
            "homeapp://m.homeapp.example/index?needLogin=true",
            "tab",
            "myProfile",
            "forceRefresh",
            "$forceRefresh"
        )
    }

    override fun toFeedback(context: Context) {
        ProfileActions.feedback(context)
    }

    override fun toUserProfile(context: Context, uid: String) {
        NavUtils.nav(context, "homeapp://m.homeapp.example/userProfile", "uid", uid)
    }
}
