/*
 * Turns a room-type reply into the shared room-name list and tells the view which list to show.
 * The activity and view must be set through the chained setters before setResult or getRoomTypes
 * runs, since both use them directly. setResult parses the JSON, fills
 * GlobalProperties.arrayOfRooms with each entry's "d" value, then shows that list or falls back to
 * the local one.
 */
package com.valrinor.talvario.designing.presenter;

import android.text.TextUtils;

import com.evrinex.valrinor.interfaces.Changeable;
import com.evrinex.valrinor.util.GlobalProperties;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.UITools;
import com.evrinex.valrinor.util.Utils;
import com.valrinor.talvario.designing.ToolActivity;
import com.valrinor.talvario.designing.iview.IRoomType;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomTypePresenter implements Changeable {

    public IRoomType mIRoomType;

    public ToolActivity mActivity;

    /**
     * Fetches nothing itself; it only asks the view to show its local list.
     */
    public void getRoomTypes() {
        mIRoomType.setLocalRoomTypeList();
    }

    public RoomTypePresenter setActivity(ToolActivity activity) {
        mActivity = activity;
        return this;
    }

    public RoomTypePresenter setView(IRoomType iRoomType) {
        mIRoomType = iRoomType;
        return this;
    }

    @Override
    public void setResult(Object object, String type) {
        // Results with any other type string are ignored.
        if ("room types".equals(type)) {
            Log.d("_TESTING_", "parsedRooms");
            String result = (String) object;
            // A non-empty result is cached once it parses, so a reply that fails to parse
            // leaves the cache as it was. An empty one loads the cached file instead.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject obj = new JSONObject(result);
                    Iterator<String> iterator = obj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Values whose text starts with "{" are parsed again, so a nested object
                        // sent as a string, such as "{\"a\":1}", is stored as a JSONObject.
                        String inner = obj.get(key).toString();
                        if (inner.startsWith("{")) {
                            obj.put(key, new JSONObject(inner));
                        }
                    }

                    // Cleared before refilling; a parse error partway clears it again.
                    GlobalProperties.arrayOfRooms.clear();
                    // A reply without a "lst" array throws here and goes to the catch block, so
                    // the local list is shown.
                    JSONArray lst = obj.getJSONArray("lst");
                    for (int i = 0; i < lst.length(); i++) {

                        JSONObject jsonDesign = lst.getJSONObject(i);
                        // convert strings to json objects where needed
                        iterator = jsonDesign.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String inner = jsonDesign.get(key).toString();
                            if (inner.startsWith("{")) {
                                jsonDesign.put(key, new JSONObject(inner));
                            }
                        }
                        // Each entry must hold a "d" value, or the whole parse fails; only that
                        // value is kept.
                        GlobalProperties.arrayOfRooms.add(jsonDesign.getString("d"));
                    }
                    Utils.saveRoomTypeToFile(mActivity, result);
                    // A reply that parses but has an empty "lst" is still cached, yet the view
                    // gets the local list.
                    if (GlobalProperties.arrayOfRooms.size() != 0) {
                        mIRoomType.setRemoteRoomTypeList(GlobalProperties.arrayOfRooms);
                    } else {
                        mIRoomType.setLocalRoomTypeList();
                    }
                } catch (Exception e) {
                    UITools.handle(mActivity, e);
                    GlobalProperties.arrayOfRooms.clear();
                    mIRoomType.setLocalRoomTypeList();
                }
            } else {
                Utils.loadRoomTypeFile(mActivity);
            }
        }

    }

}
