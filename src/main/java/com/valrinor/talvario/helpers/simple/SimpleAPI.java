/*
 * Static helpers for fragment transactions, resolving the hosting Activity and its content view,
 * measuring the window, showing toast messages and Gson/JSONObject conversion. getWindowSize
 * builds on getContentView, which expects one of the three HS activity types, and
 * getActivity(View) passes the view's context to the Context overload. Fragments shown with a back
 * stack name can later be removed by passing that same name to popupFragment. Failures are handled
 * locally: the lookups call DebugUtilities.triggerException and return null, while the JSON
 * helpers print the stack trace and carry on.
 */
package com.valrinor.talvario.helpers.simple;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrinor.talvario.helpers.activity.HSActivity;
import com.valrinor.talvario.helpers.activity.HSFragmentActivity;
import com.valrinor.talvario.helpers.activity.HSListActivity;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.commonview.CommonWidgetManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleAPI {

    public static void showFragment(Activity activity, int containerId, Fragment fragment, String tag, String backstackTag) {
        if (activity == null) {
            return;
        }

        FragmentTransaction tran = activity.getFragmentManager().beginTransaction();
        // Uses add rather than replace, so a fragment already in the container stays beneath the
        // new one until the back stack entry is popped.
        tran.add(containerId, fragment, tag);
        tran.addToBackStack(backstackTag).commit();
    }

    public static void popupFragment(Activity activity, String backStackTag) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        // With POP_BACK_STACK_INCLUSIVE, the entry recorded under backStackTag is popped along
        // with everything above it, so the tag must match the one passed to showFragment.
        fm.popBackStack(backStackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static Activity getActivity(View v) {
        if (v == null) {
            return null;
        }
        return getActivity(v.getContext());
    }

    public static Activity getActivity(Context context) {
        Context c = context;
        // Views often hold a wrapped context, so the loop unwraps each ContextWrapper layer
        // through getBaseContext until it reaches an Activity or a context that is not a wrapper.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }

        // Also reached when context is null, because null is never instanceof ContextWrapper or
        // Activity.
        if (!(c instanceof Activity)) {
            DebugUtilities.triggerException();
            return null;
        }

        return (Activity) c;
    }

    public static View getContentView(Activity activity) {
        if (activity == null) {
            DebugUtilities.triggerException();
            return null;
        }

        if (activity instanceof HSActivity) {
            return ((HSActivity) activity).getContentView();
        } else if (activity instanceof HSFragmentActivity) {
            return ((HSFragmentActivity) activity).getContentView();
        } else if (activity instanceof HSListActivity) {
            return ((HSListActivity) activity).getContentView();
        }

        DebugUtilities.triggerException();
        return null;
    }

    public static Point getWindowSize(Activity activity) {
        View view = getContentView(activity);
        // A width of 0 usually means the view has not been laid out yet, so the code then falls
        // back to the screen size. A null view from an unsupported activity type takes the same
        // fallback.
        if (view != null && view.getWidth() != 0) {
            return new Point(view.getWidth(), view.getHeight());
        } else {
            return PlatformCompat.current().getScreenSize(activity);
        }
    }

    public static void showHudInShort(Context context, int stringId) {
        String text = context.getString(stringId);
        CommonWidgetManager.defaultToastKit().showShort(text);
    }

    public static void showHud(Context context, int stringId) {
        String text = context.getString(stringId);
        CommonWidgetManager.defaultToastKit().showLong(text);
    }


    public static <T> T createObjectFrom(String json, Class<T> t) {
        Gson gson = new Gson();
        T obj;

        try {
            // A new Gson is built on each call. Malformed JSON gives null instead of an exception,
            // so callers must check for null.
            obj = gson.fromJson(json, t);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }

    public static <T> void pubJsonValue(JSONObject json, String key, T val) {
        try {
            // If put throws JSONException, it is only printed and the key stays unset in json.
            json.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
