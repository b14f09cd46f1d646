package android.support.v4.app;

import android.content.Context;

/** Stand-in for the Android support library's NotificationCompat: the AndroidX one it became (androidx.core.app.NotificationCompat). */
public class NotificationCompat extends androidx.core.app.NotificationCompat {
    protected NotificationCompat() {
    }

    public static class Builder extends androidx.core.app.NotificationCompat.Builder {
        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            super(context);
        }
    }
}
