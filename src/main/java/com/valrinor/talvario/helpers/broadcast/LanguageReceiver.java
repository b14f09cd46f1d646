/*
 * Keeps a language tag built from the system's first preferred locale, and refreshes it whenever a
 * locale-changed broadcast arrives.
 */
package com.valrinor.talvario.helpers.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.LocaleList;

import com.evrinex.valrinor.util.GlobalProperties;

import java.util.Locale;

public class LanguageReceiver extends BroadcastReceiver {
    public final String TAG = LanguageReceiver.class.getSimpleName();
    /**
     * Starts from GlobalProperties' language when the receiver is constructed; after that, only
     * onReceive updates it.
     */
    public String lastLan = GlobalProperties.getInstance().language;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
            Locale locale = LocaleList.getDefault().get(0);
            // Joins the language and country with a dash, e.g. "en-US" for US English.
            String language = locale.getLanguage() + "-" + locale.getCountry();
            lastLan = language;
        }
    }
}
