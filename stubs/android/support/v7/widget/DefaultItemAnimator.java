package android.support.v7.widget;

/** Stand-in for the Android support library's DefaultItemAnimator: the AndroidX one it became (androidx.recyclerview.widget.DefaultItemAnimator), as the support SimpleItemAnimator it extends there. */
public class DefaultItemAnimator extends SimpleItemAnimator {
}
