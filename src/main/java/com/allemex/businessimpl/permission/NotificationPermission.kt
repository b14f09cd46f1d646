package com.allemex.businessimpl.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.allemex.businessimpl.R
import com.talvario.appinfo.AppGlobals
import java.util.concurrent.TimeUnit

/**
 * Whether the app may post notifications, and the tip that asks the user to allow them: after a
 * comment or on the message page, at most once per period, opening the system's notification
 * settings for the app.
 */
object NotificationPermission {
    private const val PREFS = "hs_notification_permission"
    private const val KEY_LAST_TIP = "last_tip_time"

    @JvmStatic
    fun hasPermission(): Boolean =
        NotificationManagerCompat.from(AppGlobals.getApplication()).areNotificationsEnabled()

    /** True when no tip was shown in the last [days] days. */
    @JvmStatic
    fun lastTipBeforeDays(days: Int): Boolean {
        val last = prefs().getLong(KEY_LAST_TIP, 0L)
        return System.currentTimeMillis() - last >= TimeUnit.DAYS.toMillis(days.toLong())
    }

    /**
     * Without the permission, and at most once a week, asks [activity] to open the notification
     * settings; [scene] says where the ask comes from.
     */
    @JvmStatic
    fun checkPushPermission(scene: String, activity: Activity?) {
        if (activity == null || activity.isFinishing || hasPermission() || !lastTipBeforeDays(7)) {
            return
        }
        prefs().edit().putLong(KEY_LAST_TIP, System.currentTimeMillis()).apply()
        AlertDialog.Builder(activity)
            .setMessage(R.string.notification_permission_tip)
            .setNegativeButton(R.string.notification_permission_later, null)
            .setPositiveButton(R.string.notification_permission_open) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                        .putExtra("scene", scene)
                )
            }
            .show()
    }

    private fun prefs() = AppGlobals.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
