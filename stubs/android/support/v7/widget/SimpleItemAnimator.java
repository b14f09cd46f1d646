package android.support.v7.widget;

/**
 * Stand-in for the Android support library's SimpleItemAnimator (setSupportsChangeAnimations and the
 * rest): here AndroidX's default animator, which is an AndroidX SimpleItemAnimator, so that the
 * support RecyclerView's default animator (this library's DefaultItemAnimator) is one of these.
 */
public class SimpleItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
}
