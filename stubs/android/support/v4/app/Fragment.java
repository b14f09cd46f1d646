package android.support.v4.app;

/** Stand-in for the Android support library's Fragment: the AndroidX one it became (androidx.fragment.app.Fragment). */
public class Fragment extends androidx.fragment.app.Fragment {

    /** Makes the fragment of class fname with the arguments given; fname must be one of these fragments. */
    public static Fragment instantiate(android.content.Context context, String fname, android.os.Bundle args) {
        return (Fragment) androidx.fragment.app.Fragment.instantiate(context, fname, args);
    }
}
