/*
 * Launch helpers: start an activity by class with optional extras, or open a URL string through a
 * system chooser, handing the string to Nav if that throws.
 */
package com.talvario.android.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

fun Activity.startActivity(clazz: Class<out Activity>, extras: Bundle? = null) {
    val intent = Intent(this, clazz)
    extras?.let { intent.putExtras(it) }
    this.startActivity(intent)
}

fun String.openBrowser(context: Context) {
    try {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(this@openBrowser)
        }
        // When there is no current activity, the ?. call skips the launch without error and the
        // Nav fallback is not reached.
        ActivityHelper.getCurrentActivity()?.startActivity(
            Intent.createChooser(
                intent,
                "AI设计家"
            )
        )
    } catch (ex: Throwable) {
        // Only reached when parsing or launching above throws.
        Nav.from(context).toUri(this)
    }
}

/** Same as url.openBrowser(context). */
@JvmName("openBrowserUrl")
fun openBrowser(url: String, context: Context) = url.openBrowser(context)
