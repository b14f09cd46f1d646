package android.support.v7.widget.helper;

/** Stand-in for the Android support library's ItemTouchHelper: the AndroidX one it became (androidx.recyclerview.widget.ItemTouchHelper). */
public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    public ItemTouchHelper(Callback callback) {
        super(callback);
    }
}
