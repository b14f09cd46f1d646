/** Stand-in for the adapter library's AliNavServiceInterface: opens a link from a screen, with extras, through the app's Nav. */
package com.taobao.android;

import android.content.Context;
import android.os.Bundle;

import com.taobao.android.nav.Nav;

public class AliNavServiceInterface {

    public Navigation a(Context context) {
        return new Navigation(context);
    }

    public static class Navigation {
        private final Context context;
        private Bundle extras;

        Navigation(Context context) {
            this.context = context;
        }

        public Navigation d(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** Opens the link; false when no screen answers it. */
        public boolean a(String url) {
            return Nav.from(context).withExtras(extras).toUri(url);
        }
    }
}
