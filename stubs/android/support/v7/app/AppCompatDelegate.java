package android.support.v7.app;

/** Stand-in for the Android support library's AppCompatDelegate: its static switches, passed on to the AndroidX one it became (androidx.appcompat.app.AppCompatDelegate). */
public final class AppCompatDelegate {
    private AppCompatDelegate() {
    }

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled);
    }
}
