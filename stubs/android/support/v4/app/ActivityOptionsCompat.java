/*
 * Offers only scene-transition options and toBundle, unlike the fuller support class.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

/** Stand-in for the Android support library's ActivityOptionsCompat: wraps the AndroidX one it became. */
public class ActivityOptionsCompat {

    private final androidx.core.app.ActivityOptionsCompat options;

    private ActivityOptionsCompat(androidx.core.app.ActivityOptionsCompat options) {
        this.options = options;
    }

    @SafeVarargs
    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity, Pair<View, String>... sharedElements) {
        return new ActivityOptionsCompat(androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
