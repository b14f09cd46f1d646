/** Stand-in for AndroidX view binding's ViewBindings: the child lookup that generated binding classes use. */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first descendant of rootView (its direct children first, then theirs) whose id is id,
     * or null. rootView itself is not matched.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            T found = child.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
