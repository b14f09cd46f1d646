package android.support.v4.app;

/** Stand-in for the Android support library's DialogFragment: the AndroidX one it became (androidx.fragment.app.DialogFragment). */
public class DialogFragment extends androidx.fragment.app.DialogFragment {
}
