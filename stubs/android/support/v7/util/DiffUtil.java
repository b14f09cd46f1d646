/*
 * Wraps AndroidX's DiffUtil; here a result dispatches only to an adapter, not also to a
 * ListUpdateCallback as the support class allows.
 */
package android.support.v7.util;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the Android support library's DiffUtil: AndroidX's DiffUtil behind the old names. */
public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class Callback extends androidx.recyclerview.widget.DiffUtil.Callback {
    }

    public static class DiffResult {
        private final androidx.recyclerview.widget.DiffUtil.DiffResult result;

        DiffResult(androidx.recyclerview.widget.DiffUtil.DiffResult result) {
            this.result = result;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            result.dispatchUpdatesTo(adapter);
        }
    }

    public static DiffResult calculateDiff(Callback callback) {
        return calculateDiff(callback, true);
    }

    public static DiffResult calculateDiff(Callback callback, boolean detectMoves) {
        return new DiffResult(androidx.recyclerview.widget.DiffUtil.calculateDiff(callback, detectMoves));
    }
}
