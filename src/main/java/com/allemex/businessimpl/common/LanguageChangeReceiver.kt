/*
 * Turns the system locale-change broadcast into a LanguageChangeEvent on HSBus, so subscribers can
 * refresh text.
 */
package com.allemex.businessimpl.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.LanguageChangeEvent

class LanguageChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions delivered to this receiver are ignored.
        if(Intent.ACTION_LOCALE_CHANGED == intent?.action){
            HSBus.post(LanguageChangeEvent())
        }
    }
}
