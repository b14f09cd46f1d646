/*
 * Static helpers for an Android app that share a few pieces of global state. Help dialogs are
 * gated by one flag in KV. String lists are stored in the "MyPref" SharedPreferences file, and the
 * product and room-type JSON is written to app-private files that the matching load methods read
 * back. A relative time label is built from a timestamp using monthsMap, which getNewDiffTime
 * fills the first time it runs. Other methods hash data to hex, read streams, build share and
 * tool-screen intents, handle keyboard and touch feedback, and return real screen size.
 */
package com.evrinex.valrinor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evrinex.gson.ResponseCats;
import com.evrinex.valrinor.ValriNorApplication;
import com.evrinex.valrinor.dialolgs.HelpScreensDialogs;
import com.evrinex.valrinor.util.parsedObjects.Plist;
import com.valrinor.common.utils.UriUtils;
import com.valrinor.hsprofileapi.IHSProfileRouter;
import com.valrinor.talvario.designing.ToolActivity;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.valrinor.talvario.helpers.simple.SimpleAPI;
import com.talvario.android.common.ApiCenter;
import com.talvario.android.designer.R;
import com.talvario.base.KV;
import com.talvario.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    public static char[] c = new char[]{'k', 'm', 'b', 't'};
    /**
     * Maps the month keys "01" to "12" to month-name string resources. The map stays empty until
     * initMonthMap runs, and getNewDiffTime calls initMonthMap before it reaches longToSDateStr,
     * which looks months up here.
     */
    public static HashMap<String, Integer> monthsMap = new HashMap<>();


    /**
     * Shows the help screen only once.
     */
    public static Dialog showHelpScreen(Activity act, int helpScreenLayoutId) {

        // One flag covers every layout id, so once any help screen has been shown, later calls for
        // any layout return null and callers must check for it.
        if (KV.getDefault().getBoolean("helpScreenHasShow", false)) {
            return null;
        } else {
            HelpScreensDialogs helpScreenDialogs = new HelpScreensDialogs(act, helpScreenLayoutId);
            helpScreenDialogs.show();

            // The flag is set only after show() returns, so if building or showing the dialog
            // throws, the flag stays false and the next call tries again.
            KV.getDefault().putBoolean2("helpScreenHasShow", true);
            return helpScreenDialogs;
        }
    }

    /**
     * Shows the dialog whatever the flag says and does not set it, so the once-only path in
     * showHelpScreen is unaffected; any exception is printed and dropped.
     */
    public static void forceShowHelpScreen(Activity act, int helpScreenLayoutId) {

        try {

            HelpScreensDialogs helpScreenDialogs = new HelpScreensDialogs(act, helpScreenLayoutId);
            helpScreenDialogs.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get current local apk version.
     */

    public static String getAppVersionName(final Context applicationContext) {

        // Returned unchanged when the package lookup throws NameNotFoundException.
        String appVersionName = "";

        PackageManager packageManager = applicationContext.getPackageManager();

        try {

            // Flags 0 asks for no extra package data, since only versionName is read.
            PackageInfo packageInfo = packageManager.getPackageInfo(applicationContext.getApplicationContext().getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("tag", e.getMessage());
        }

        return appVersionName;
    }

    public static SharedPreferences getPreferences() {
        // Every preference helper here goes through this one private file, opened from the
        // application object rather than from a caller's context.
        return ValriNorApplication.getApp().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /**
     * Stores a list as a count plus one entry per index: key "autosave" with ["a","b"] writes
     * autosave_size=2, autosave_0="a" and autosave_1="b". Writing a shorter list leaves the old
     * higher-index entries in place, but the new size stops loadArrayFromPreference from reading
     * them.
     */
    public static boolean saveArrayInPreference(ArrayList<String> array, String key) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key + "_size", array.size());

        for (int i = 0; i < array.size(); i++) {
            editor.putString(key + "_" + i, array.get(i));
        }
        // commit() writes synchronously and reports whether the write succeeded, which is what
        // this method returns.
        return editor.commit();
    }

    public static ArrayList<String> loadArrayFromPreference(String key) {
        SharedPreferences prefs = getPreferences();
        // A key that was never saved gives size 0 and an empty list; an index entry that is
        // missing is added as null.
        int size = prefs.getInt(key + "_size", 0);

        ArrayList<String> array = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            array.add(prefs.getString(key + "_" + i, null));
        }
        return array;
    }

    /**
     * Hashes the UTF-8 bytes of the text with the named MessageDigest algorithm and returns
     * lowercase hex with two characters per digest byte.
     */
    public static String applyEncryption(final String algorithm, final String plainText) {

        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            messageDigest.update(plainText.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte rawByte[] = messageDigest.digest();

        StringBuffer hexString = new StringBuffer();
        for (byte b : rawByte) {
            // Masking with 0xff makes the byte unsigned, and adding 0x100 forces three hex digits
            // whose leading 1 is then cut: byte 0x0a gives 266, "10a", "0a", and byte -1 gives
            // 511, "1ff", "ff".
            hexString.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        return hexString.toString();
    }

    /**
     * Reads the stream to its end in 16 KiB chunks and returns all bytes, or null on any
     * exception; the stream is not closed here, so the caller still owns it.
     */
    public static byte[] inputStreamToByteArray(final InputStream inputStream) {

        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int read = 0;

            byte[] buffer = new byte[16384];

            // read may fill only part of the buffer, so only the count it returns is copied; -1
            // marks the end of the stream.
            while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {

                baos.write(buffer, 0, read);
            }

            return baos.toByteArray();

        } catch (final Exception exception) {

            exception.printStackTrace();

        }

        return null;

    }

    public static boolean isConnected(final Context context) {

        return NetworkUtil.isNetworkAvailable(context);

    }

    /**
     * Takes the name out of the "autosave" list, then deletes its three app-private files.
     * List.remove drops only the first match, and the list is saved before any file is deleted.
     */
    public static void deleteAutosaveItem(String itemName) {
        try {
            ArrayList<String> prefs = loadArrayFromPreference("autosave");
            prefs.remove(itemName);
            saveArrayInPreference(prefs, "autosave");

            // deleteFile returns false rather than throwing when a file is absent, so a missing
            // companion file does not stop the others from being deleted.
            GlobalProperties.getLastContext().deleteFile(itemName + ".bin");
            GlobalProperties.getLastContext().deleteFile(itemName + "bck");
            GlobalProperties.getLastContext().deleteFile(itemName + "mask");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the default locale's country is US, LR or MM, and also when reading the
     * locale throws; any other country, including an empty one, gives false.
     */
    public static boolean isFt() {

        try {
            String country = Locale.getDefault().getCountry();

            if ("US".equals(country)) {
                return true;
            }
            if ("LR".equals(country)) {
                return true;
            }
            if ("MM".equals(country)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }


        return false;

    }

    public static void sendUsFeedback(final Context context) {

        // Looks up the IHSProfileRouter implementation registered with ApiCenter and lets it open
        // the feedback screen.
        ApiCenter.get(IHSProfileRouter.class).toFeedback(context);

    }


    /**
     * Starts from the Plist template and replaces its "{{ID}}" placeholder. With a null or empty
     * id the template is returned with the placeholder still in it, and either way the result is
     * also stored in GlobalProperties.
     */
    public static String buildShareUrl(final String designId, final String placeMarker) {

        String shareUrl = Plist.getShareDesignUrl();

        if (!TextUtils.isEmpty(designId)) {
            shareUrl = shareUrl.replace("{{ID}}", designId);
        }

        GlobalProperties.getInstance().shareUrl = shareUrl;

        return shareUrl;

    }

    public static void handleStartToolActivity(final Bitmap snapShot,
                                               final Activity act,
                                               final String init_state,
                                               final String loadMaskPath,
                                               final String itemID,
                                               final String itemTitle,
                                               final String itemDesc,
                                               final String itemRoomType,
                                               final String maskUrl,
                                               final String mAdaId,
                                               final boolean isPublic,
                                               final String sourceStream,
                                               final boolean forceEnd,
                                               final String from) {

        // The snapshot bitmap goes to ToolActivity through AppCache, not through the intent, which
        // carries only strings and a boolean.
        final State state = new State(snapShot);
        AppCache.setState(state);


        Intent toolIntent = new Intent(act, ToolActivity.class);
        toolIntent.putExtra("content", init_state);
        toolIntent.putExtra("source", loadMaskPath);
        toolIntent.putExtra("itemID", itemID);
        toolIntent.putExtra("itemTitle", itemTitle);
        toolIntent.putExtra("itemDesc", itemDesc);
        toolIntent.putExtra("itemRoomType", itemRoomType);
        toolIntent.putExtra("isPublic", isPublic);
        toolIntent.putExtra("design stream source", sourceStream);
        // This extra's key is prefixed with the package name, unlike the plain keys above.
        toolIntent.putExtra(act.getApplicationContext().getPackageName() + ".from_home", from);

        // The extra is only put when the value is non-null, so the receiver's hasExtra stays false
        // instead of finding a null value.
        if (maskUrl != null) {
            toolIntent.putExtra("maskUrl", maskUrl);
        }


        if (mAdaId != null) {
            toolIntent.putExtra("parentAdaId", mAdaId);
        }

        // Clears the cached scene before the tool screen starts.
        AppCache.currentScene = null;

        // overridePendingTransition must follow the start call directly for Android to apply the
        // fade animation to this transition.
        act.startActivityForResult(toolIntent, 0);
        act.overridePendingTransition(R.anim.fullscreen_fadein, R.anim.fullscreen_fadeout);

        // Finishes the calling activity after the launch when forceEnd is set.
        if (forceEnd) {
            act.finish();
        }

    }

    /**
     * Pads on the left with zeros up to 32 characters; "abc" becomes 29 zeros plus "abc". A string
     * of 32 or more characters makes length zero or negative, so it comes back unchanged.
     */
    public static String padStringWithLeftZeros(final String inputString) {
        StringBuilder sb = new StringBuilder(inputString);
        int length = 32 - inputString.length();

        for (int i = 0; i < length; i++) {
            sb.insert(0, "0");
        }

        return (sb.toString());
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters.
     */
    public static String getMD5_Hash(final byte[] data) {

        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (final Exception exception) {
            exception.printStackTrace();
        }

        byte[] output = digest.digest(data);

        // Signum 1 reads the digest as an unsigned number, so a first byte of 0x80 or above does
        // not turn negative.
        BigInteger bi = new BigInteger(1, output);

        String hex = bi.toString(16);

        // toString(16) drops leading zeros: a digest starting with byte 0x0f gives 31 characters
        // beginning "f", and padding restores the leading "0".
        if (hex.length() < 32) {
            hex = padStringWithLeftZeros(hex);
        }

        return hex;

    }


    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. It returns "" when
     * the query gives no cursor or no rows, and falls back to UriUtils.formatUri when the column
     * holds null.
     */
    public static String getPath(Uri uri, Activity activity) {
        @SuppressWarnings("deprecation")
        Cursor c = activity.managedQuery(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (c != null) {

            // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
            // return the DATA column.
            int col = c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            if (!c.moveToFirst()) {
                return "";
            }

            String toReturn = c.getString(col);

            if (toReturn == null) {
                return UriUtils.formatUri(activity, uri);
            }

            return toReturn;

        } else {
            return "";
        }
    }

    /**
     * Returns fallBack when the key is missing or its value cannot be read as a boolean; org.json
     * also accepts the strings "true" and "false" here.
     */
    public static boolean getJsonBooleanIfExists(JSONObject obj, String key, boolean fallBack) {

        if (obj.has(key)) {
            try {
                return obj.getBoolean(key);
            } catch (final JSONException exception) {
                return fallBack;
            }
        } else {
            return fallBack;
        }

    }

    /**
     * A missing key and a value whose string form is "null", which is what getString gives for
     * JSONObject.NULL, both become "".
     */
    public static String getJsonValueIfExists(final JSONObject obj, String key) throws JSONException {

        if (obj.has(key)) {
            String str = obj.getString(key);
            if ("null".equals(str)) {
                return "";
            } else {
                return str;
            }
        } else {
            return "";
        }

    }


    /**
     * Builds a plain-text ACTION_SEND intent whose text is the URL followed by the share postfix
     * string. It is created first, so a later failure shown through UITools returns it without the
     * remaining extras; null comes back only if creating the intent itself throws.
     */
    public static Intent getInitialShareIntent(final String shareUrl) {
        Intent shareIntent = null;
        try {
            shareIntent = new Intent(android.content.Intent.ACTION_SEND);

            shareIntent.setType("text/plain");

            shareIntent.putExtra(
                    android.content.Intent.EXTRA_SUBJECT,
                    GlobalProperties.getLastContext().getString(R.string.share_subject));

            shareIntent.putExtra(
                    android.content.Intent.EXTRA_TITLE,
                    GlobalProperties.getLastContext().getString(R.string.share_title));

            shareIntent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    shareUrl
                            + GlobalProperties.getLastContext()
                            .getString(R.string.share_text_postfix));
        } catch (final Exception exception) {
            UITools.handle(GlobalProperties.getLastContext(), exception);
        }

        return shareIntent;

    }

    /**
     * Does nothing for a null image. Otherwise the bitmap is inserted into MediaStore with the
     * current millisecond time as title and description, and the returned content Uri is attached
     * as EXTRA_STREAM.
     */
    public static void addImageToShareIntent(final Bitmap image, final String saveTitle,
                                             final Intent shareIntent) {
        if (image != null) {
            try {

                String path;
                path = MediaStore.Images.Media.insertImage(GlobalProperties.getLastContext()
                                .getContentResolver(), image, String.valueOf(System.currentTimeMillis()),
                        String.valueOf(System.currentTimeMillis()));

                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                        Uri.parse(path));
            } catch (final Exception exception) {
                UITools.handle(GlobalProperties.getLastContext(), exception);
            }
        }
    }

    public static String buildUrlToImageresizerOSS(final int width, final int height, final String imageUrl, boolean isCrop) {
        StringBuilder sb = new StringBuilder();
        sb.append(imageUrl);
        sb.append(imageUrl.indexOf('?') < 0 ? "?" : "&").append("x-oss-process=image/resize,w_").append(width).append(",h_").append(height);
        if (isCrop) {
            sb.append("&crop=smartfit");
        }
        return sb.toString();
    }

    public static int dip2px(Context context, float dpValue) {
        // Zero returns at once without touching the context.
        if (dpValue == 0) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: at density
        // 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, so 21.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Parses the JSON into ResponseCats with SimpleAPI and replaces the cached list only when at
     * least one item came back, so an empty response keeps the previous cache.
     */
    public static void initProductList(String response) {

        ResponseCats responseCats = SimpleAPI.createObjectFrom(response, ResponseCats.class);

        if (responseCats != null && responseCats.items.size() > 0) {
            AppCache.setSimpleCatArrayList(responseCats.items);
        }
    }

    /**
     * Reads the "productlist" file that saveProductList writes and passes its UTF-8 text to
     * initProductList; a missing file makes it return quietly.
     */
    public static void initProductListFile(Context context) {
        FileInputStream fis = null;
        byte[] buffer = null;
        try {
            fis = context.openFileInput("productlist");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        try {
            // available() is used as the file size, and the whole file is read with a single read
            // call into a buffer of that size.
            buffer = new byte[fis.available()];
            fis.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (buffer != null) {
            try {
                String commId = new String(buffer, "utf-8");
                initProductList(commId);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the private "productlist" file with the UTF-8 bytes of the string; MODE_PRIVATE
     * replaces any earlier content.
     */
    public static void saveProductList(Context context, String s) {
        FileOutputStream outStream = null;

        try {
            outStream = context.openFileOutput("productlist", Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        byte[] buffer = new byte[0];
        try {
            buffer = s.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            outStream.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the room-type JSON to the private "roomType.json" file in the same way
     * saveProductList writes its file; loadRoomTypeFile reads it back.
     */
    public static void saveRoomTypeToFile(Context context, String s) {
        FileOutputStream outStream = null;

        try {
            outStream = context.openFileOutput("roomType.json", Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        byte[] buffer = new byte[0];
        try {
            buffer = s.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            outStream.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "roomType.json" and returns the "d" string of every entry in its "lst" array; a
     * missing file gives a new empty list.
     */
    public static ArrayList<String> loadRoomTypeFile(Context context) {
        FileInputStream fis = null;
        byte[] buffer = null;
        try {
            fis = context.openFileInput("roomType.json");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        try {
            buffer = new byte[fis.available()];
            fis.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (buffer != null) {

            try {
                String s = new String(buffer, "utf-8");
                JSONObject obj = new JSONObject(s);
                // Any top-level value whose text starts with "{" is parsed again and stored as a
                // JSONObject, so nested JSON saved as a string becomes an object.
                for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                    String key = it.next();
                    String value = obj.get(key).toString();
                    if (value.startsWith("{")) {
                        obj.put(key, new JSONObject(value));
                    }
                }
                JSONArray rooms = obj.getJSONArray("lst");
                for (int i = 0; i < rooms.length(); i++) {
                    JSONObject room = rooms.getJSONObject(i);
                    for (Iterator<String> it = room.keys(); it.hasNext(); ) {
                        String key = it.next();
                        String value = room.get(key).toString();
                        if (value.startsWith("{")) {
                            room.put(key, new JSONObject(value));
                        }
                    }
                    // Names are appended to the shared GlobalProperties.arrayOfRooms, which is not
                    // cleared here, and that same list is returned rather than a copy.
                    GlobalProperties.arrayOfRooms.add(room.getString("d"));
                }
                return GlobalProperties.arrayOfRooms;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Sets the calendar's zone to UTC and zeroes hour, minute, second and millisecond;
     * getNewDiffTime uses the result as the start of today.
     */
    public static long getTodayStartMillSconds() {
        Calendar now = Calendar.getInstance();
        now.setTimeZone(TimeZone.getTimeZone("UTC"));
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return now.getTimeInMillis();
    }

    /**
     * Same as getTodayStartMillSconds but also moves to January 1; getNewDiffTime uses it to pick
     * between the short and long date formats.
     */
    public static long getYearStartMillSconds() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTimeZone(TimeZone.getTimeZone("UTC"));
        todayStart.set(Calendar.MONTH, 0);
        todayStart.set(Calendar.DAY_OF_MONTH, 1);
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }

    /**
     * Turns a millisecond timestamp into a relative label by comparing it with now in seconds. The
     * cases are checked in order: future or under a minute, minutes, hours since today's start,
     * yesterday, earlier this year, then before this year.
     */
    public static String getNewDiffTime(Resources resources, long timestamp) {
        if (monthsMap == null || monthsMap.isEmpty()) {
            initMonthMap();
        }
        Utils.getTimeStampInYear();
        Long syncTime = System.currentTimeMillis() / 1000;


        String smsDate = "";
        try {
            Long serverTime = timestamp / 1000;
            // 3599 seconds gives 59 minutes; 9000 seconds (two and a half hours) after today's
            // start gives 9000 / 3600 = 2 hours.
            Long diff = syncTime - serverTime;
            if (diff < 0) {
                return resources.getString(R.string.comm_gg);
            } else if (diff < 60 * 60) {
                long currentMinutes = diff / 60;
                if (currentMinutes == 0) {
                    return resources.getString(R.string.comm_gg);
                }
                return String.format(resources.getString(R.string.time_minu_before_new), currentMinutes);
            } else if (getTodayStartMillSconds() <= timestamp && syncTime >= serverTime) {
                long currentHours = diff / 60 / 60;
                // Exactly one hour gets its own string instead of the numeric format.
                if (currentHours == 1) {
                    return resources.getString(R.string.time_one_hour);
                }
                return String.format(resources.getString(R.string.time_hour_before_new), currentHours);
            } else if (getTodayStartMillSconds() > timestamp && timestamp > getTodayStartMillSconds() - 86400000L) {
                return resources.getString(R.string.yesterday);
            } else if (getYearStartMillSconds() <= timestamp && timestamp < getTodayStartMillSconds() - 86400000L) {

                // Timestamps from the start of the year up to the day before yesterday get the
                // short day-and-month form; older ones get the long form with the year.
                smsDate = longToSDateStr(timestamp, getShortFormatTimeStr(resources), resources);
            } else if (timestamp < getYearStartMillSconds()) {
                smsDate = longToSDateStr(timestamp, getLongFormatTimeStr(resources), resources);
            }
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }

        return smsDate;
    }

    public static String getCurrentLanguage(Resources resources) {
        return resources.getConfiguration().locale.getLanguage();
    }

    /**
     * contains() also matches regional language codes such as "zh" with extra text.
     */
    public static boolean isZhOrJaLan(Resources resources) {
        String language = getCurrentLanguage(resources);
        return language.contains("zh") || language.contains("ja");
    }


    /**
     * In the non-zh/ja patterns the month is the numeric middle token "MM", so longToSDateStr can
     * swap it for a month name.
     */
    public static String getShortFormatTimeStr(Resources resources) {
        if (isZhOrJaLan(resources)) {
            return "M-dd";
        }
        return "d MM";
    }

    public static String getLongFormatTimeStr(Resources resources) {
        if (isZhOrJaLan(resources)) {
            return "yyyy-M-dd";
        }
        return "d MM yyyy";
    }

    /**
     * Formats with the default locale and the default time zone.
     */
    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }


    public static void initMonthMap() {
        monthsMap.put("01", R.string.january);
        monthsMap.put("02", R.string.february);
        monthsMap.put("03", R.string.march);
        monthsMap.put("04", R.string.april);
        monthsMap.put("05", R.string.may);
        monthsMap.put("06", R.string.june);
        monthsMap.put("07", R.string.july);
        monthsMap.put("08", R.string.august);
        monthsMap.put("09", R.string.september);
        monthsMap.put("10", R.string.october);
        monthsMap.put("11", R.string.november);
        monthsMap.put("12", R.string.december);
    }

    /**
     * For zh or ja the formatted date is returned as it is. Otherwise the text is split on spaces,
     * and the second token, the two-digit month, is replaced with its name from monthsMap. With "d
     * MM", "9 11" becomes "9 ", the November string, then " ", so the result always ends with a
     * space.
     */
    public static String longToSDateStr(long longTime, String formatType, Resources resources) {
        String date = dateToString(new Date(longTime), formatType);
        if (isZhOrJaLan(resources)) {
            return date;
        }
        String[] itemsArr = date.split(" ");
        String indexKey = itemsArr[1];
        if (monthsMap.containsKey(indexKey)) {
            itemsArr[1] = resources.getString(monthsMap.get(indexKey));
        } else {
            // A month missing from monthsMap, for example because initMonthMap has not run,
            // triggers the debug exception and leaves the digits in place.
            DebugUtilities.triggerException();
        }
        StringBuilder sb = new StringBuilder();
        for (String item : itemsArr) {
            sb.append(item);
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * 时间转换成毫秒形式
     */
    public static long date2long(int year, int month, int day, int hour, int minute, int seconds, int millis) {
        // The fields are joined without zero padding, such as "3/7/2020 5:4:0.5"; the parser
        // accepts fewer digits than the pattern shows, and "SSS" reads ".5" as 5 milliseconds, not
        // half a second.
        String datetime = "" + month + "/" + day + "/" + year + " " + hour + ":" + minute + ":" + seconds + "." + millis;
        // Parses in the default time zone, so the result is local time.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS");
        Date date = null;

        try {
            date = formatter.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timestamp = date.getTime();

        return timestamp;
    }


    /**
     * Asks for 24:00 on December 31 of the current year; the default lenient parser rolls hour 24
     * over to 00:00 on January 1 of the next year, local time.
     */
    public static long getTimeStampInYear() {
        Date date = new Date();
        int year = date.getYear() + 1900;
        int monthOfYear = 12;
        int season = 31;
        return Long.valueOf(Utils.date2long(year, monthOfYear, season, 24, 0, 0, 0));
    }

    public static void showSoftInputFromWindow(final Context context) {

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // This toggles the keyboard, so it hides it if it is already showing; 0 means no show
        // flags.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public static void hideSoftInputFromWindow(final Context context, final EditText editText) {

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Hides only when the input method reports itself active, using the window token of the
        // given EditText.
        if (inputMethodManager.isActive()) {


            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        }

    }

    /**
     * Sets the ripple background, then adds alpha press feedback; this replaces any touch listener
     * already on the view.
     */
    public static void onPressAlpha(final View view) {

        view.setBackgroundResource(R.drawable.bg_ripple_infinite);
        onPressAlphaInHomeActivity(view);

    }

    /**
     * 针对HomeActivity中的控件监听触摸事件,修改透明度
     *
     * @param view
     */
    public static void onPressAlphaInHomeActivity(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(final View v, final MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Dims to half opacity while pressed; ACTION_UP and ACTION_CANCEL both
                        // restore full opacity, so a gesture taken over by a parent does not leave
                        // the view dimmed.
                        view.setAlpha(0.5f);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        view.setAlpha(1f);
                        break;

                    default:

                        break;

                }

                // Returning false leaves the event unconsumed, so the view's normal click handling
                // still runs.
                return false;
            }
        });

    }

    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Checks the debuggable bit in the application flags.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    //获取真实的屏幕高度
    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int screenHeight = 0;
        Class<?> c;
        try {
            c = Class.forName("android.view.Display");
            // getRealMetrics is called through reflection and reports the full display including
            // system bars; if reflection fails, the 0 set above is returned.
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenHeight;
    }

    //获取真实的屏幕宽度
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth = 0;
        Class<?> c;
        try {
            c = Class.forName("android.view.Display");
            // Same reflection path as getScreenHeight, reading width instead; it returns 0 on
            // failure.
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenWidth = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWidth;
    }


    public static void h5View(Context context, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // NEW_TASK lets a context that is not an activity start the viewer; failures such as
            // no app handling the URL are printed and dropped.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
