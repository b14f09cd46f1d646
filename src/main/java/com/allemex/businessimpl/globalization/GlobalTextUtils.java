/*
 * Looks up a localized Android string resource by its resource name and optionally formats it,
 * falling back to the name itself when no matching resource exists or lookup fails. get takes the
 * name as the first argument and any format arguments after it, splits them with copyLocalResStr,
 * resolves the name to an id with getStringId, and then asks the application context for the
 * string. Name-to-id results are memoized in a shared static LRU cache, so repeated lookups skip
 * getIdentifier.
 */
package com.allemex.businessimpl.globalization;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.LruCache;

import com.talvario.appinfo.AppGlobals;

public class GlobalTextUtils {
    /**
     * Holds up to 100 name-to-id entries; a name with no matching resource is cached as 0 too, so
     * misses are not looked up again either.
     */
    public static LruCache<String, Integer> resCache = new LruCache<>(100);

    /**
     * For example, get("welcome_msg", "Ann") resolves the string named welcome_msg and formats it
     * with "Ann"; if there is no such resource, it returns "welcome_msg". The first argument must
     * be a String or the cast throws.
     */
    public static String get(Object... args) {
        if (args == null || args.length == 0) {
            return null;
        }

        Resources.getSystem().getConfiguration().locale.getLanguage();

        // 1. get a res string by non-null query
        final String localResStr = (String) args[0];
        if (TextUtils.isEmpty(localResStr)) {
            return "";
        }

        // 2. format remaining args for string resource
        Object[] localResArguments = copyLocalResStr(args);

        // 3. lookup string from hsres by native resource system, default to localResStr
        int stringId = getStringId(AppGlobals.getApplication(), localResStr);
        String s = null;
        // An id of 0, or bad format arguments, makes getString throw; the catch leaves s null so
        // the name is returned instead.
        try {
            if (localResArguments.length == 0) {
                s = AppGlobals.getApplication().getString(stringId);
            } else {
                s = AppGlobals.getApplication().getString(stringId, localResArguments);
            }
        } catch (Exception e) {
            // ignore
        }

        // 4. try to return from hsres
        if (!TextUtils.isEmpty(s)) {
            return s;
        }

        // 5. return origin string as default
        return localResStr;
    }

    /**
     * Requires at least one element, or the array size is negative; e.g. ["k", a, b] becomes [a,
     * b], and ["k"] becomes an empty array.
     */
    public static Object[] copyLocalResStr(Object[] args) {
        // copy all the remaining args as format arguments
        Object[] localResArguments = new Object[args.length - 1];
        for (int i = 1; i < args.length; ++i) {
            localResArguments[i - 1] = args[i];
        }
        return localResArguments;
    }

    /**
     * Returns 0 for a null context, an empty key or a failed lookup; the failure case is not
     * cached.
     */
    public static int getStringId(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return 0;
        }

        Integer result = resCache.get(key);
        if (result == null) {
            try {
                result = context.getResources()
                        .getIdentifier(key, "string", context.getPackageName());
                resCache.put(key, result);
            } catch (Exception e) {
                return 0;
            }
        }
        return result;
    }
}
