package android.support.v4.app;

/** Stand-in for the Android support library's Fragment: the AndroidX one it became (androidx.fragment.app.Fragment). */
public class Fragment extends androidx.fragment.app.Fragment {
}
