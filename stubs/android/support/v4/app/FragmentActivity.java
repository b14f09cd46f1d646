package android.support.v4.app;

/** Stand-in for the Android support library's FragmentActivity: the AndroidX one it became (androidx.fragment.app.FragmentActivity). */
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
