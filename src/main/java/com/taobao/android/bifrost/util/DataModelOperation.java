/*
 * Edits a fastjson model at a dotted path such as "data.feeds[0].title", optionally letting a
 * listener post-process the result. The constructor takes the scope, the edit path and the
 * business paths from an operation object, together with the value to write. executeOperation
 * first writes that value, then reads each business path from the now-updated model and passes the
 * list to the listener. A non-null answer from the listener is written again at the same edit
 * path, replacing the first value. All reads and writes go through one path walker, with a mode
 * flag selecting get or set.
 */
package com.taobao.android.bifrost.util;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class DataModelOperation {
    // 编辑范围：整改数据模型
    public static final String ALL_SCOPE = "all";
    // 编辑范围：仅修改字段
    public static final String PART_SCOPE = "part";

    // 编辑范围：数据处理的方式，all:整改数据模型，part:仅修改字段
    String scope;
    // 需要编辑的字段位置
    String editPosition;
    // 业务数据在整个数据模型中的字段位置列表，用于客户端编辑
    JSONArray bizPositions;
    // 原始数据，填充给需要编辑的字段
    Object value;
    // 数据编辑监听，感受业务数据
    DataModifyListener listener;

    /**
     * A null operation leaves every field null. executeOperation then writes nothing, because the
     * walker rejects a null path.
     */
    public DataModelOperation(JSONObject editOperation, Object itemValue) {
        if (editOperation == null) return;
        scope = editOperation.getString("scope");
        editPosition = editOperation.getString("editPosition");
        bizPositions = editOperation.getJSONArray("bizPositions");
        value = itemValue;
    }

    /**
     * A missing scope counts as not "all".
     */
    public boolean isAllScope() {
        return scope != null && scope.equals(ALL_SCOPE);
    }

    /**
     * The write comes before the reads, so the listener sees business values that already reflect
     * the new value.
     */
    public void executeOperation(JSONObject jsonModel) {
        findOrChangeValue(jsonModel, editPosition, 1, value);
        if (listener != null) {
            ArrayList<Object> result = new ArrayList<>();
            if (bizPositions != null) {
                for (int i = 0; i < bizPositions.size(); i++) {
                    String biz = bizPositions.getString(i);
                    // Missing or unreachable paths add null, so the list keeps one entry per
                    // business position, in order.
                    Object bizValue = findOrChangeValue(jsonModel, biz, 0, null);
                    result.add(bizValue);
                }
            }
            Object resultObj = listener.onModify(result);
            if (resultObj != null) {
                // 得到业务逻辑处理后结果，需要更新进整个数据模型的字段中
                findOrChangeValue(jsonModel, editPosition, 1, resultObj);
            }
        }
    }

    /**
     * 解析数组的key特殊格式, 例如feeds[0]解析为feeds，返回[0,feeds]
     */
    private String[] getArrayKey(String arrayKey) {
        // For "feeds[0]", l is 5, r is 7 and the length is 8, which yields {"0", "feeds"}. l > 0
        // requires a name before the bracket, so "[0]" or "feeds[0]x" return null and are treated
        // as plain keys. A non-numeric index makes parseInt throw.
        if (arrayKey == null) {
            return null;
        }
        String[] result = null;
        int l = arrayKey.indexOf("[");
        int r = arrayKey.indexOf("]");
        if (l > 0 && r > 0 && r > l && r + 1 == arrayKey.length()) {
            int index = Integer.parseInt(arrayKey.substring(l + 1, r));
            result = new String[2];
            result[0] = String.valueOf(index);
            result[1] = arrayKey.substring(0, l);
        }
        return result;
    }

    /**
     * 根据整个数据模型和字段位置，获取或者改变相应的值，mode=0:获取，mode=1:改变
     */
    private Object findOrChangeValue(JSONObject model, String position, int mode, Object itemValue) {
        // A null model or position, or a null itemValue on a write, returns null without touching the model.
        if (model == null || position == null || (mode != 0 && itemValue == null)) {
            return null;
        }
        // Each dot-separated segment is one step down the model, either a plain key or a
        // name[index] element of an array.
        String[] keys = position.split("\\.");
        if (keys == null) {
            return null;
        }

        Object temp = model;
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            String[] arrayKey = getArrayKey(key);
            if (arrayKey != null) {
                if (temp instanceof JSONObject) {
                    Object tempTemp = ((JSONObject) temp).get(arrayKey[1]);
                    if (tempTemp instanceof JSONArray) {
                        // Only the final segment reads or writes; earlier segments just descend.
                        if (i + 1 == keys.length) {
                            if (mode == 0) {
                                // An out-of-range read falls through the loop and ends up
                                // returning null.
                                if (((JSONArray) tempTemp).size() > Integer.valueOf(arrayKey[0])) {
                                    return ((JSONArray) tempTemp).get(
                                            Integer.valueOf(arrayKey[0]));
                                }
                            } else {
                                // 移除原位置的元素后在该位置插入新值
                                if (((JSONArray) tempTemp).size() > Integer.valueOf(arrayKey[0])) {
                                    ((JSONArray) tempTemp).remove(Integer.valueOf(arrayKey[0]).intValue());
                                    ((JSONArray) tempTemp).add(Integer.valueOf(arrayKey[0]),
                                            itemValue);
                                } else {
                                    ((JSONArray) tempTemp).add(Integer.valueOf(arrayKey[0]),
                                            itemValue);
                                }

                            }
                        } else {
                            // An intermediate index must be in range, otherwise the walk stops
                            // with null.
                            if (((JSONArray) tempTemp).size() > Integer.valueOf(arrayKey[0])) {
                                temp = ((JSONArray) tempTemp).get(Integer.valueOf(arrayKey[0]));
                            } else {
                                Log.e("TBCommunity", key + "对应数组越界");
                                return null;
                            }
                        }
                    } else {
                        Log.e("TBCommunity", key + "对应数组不存在或数组越界");
                        return null;
                    }
                } else {
                    // On a type mismatch the walker logs and keeps temp unchanged. Every later
                    // segment then hits the same mismatch, so the call returns null without
                    // writing.
                    Log.e("TBCommunity",
                            "数据类型不正确，期望：JSONObject，实际：" + String.valueOf(temp == null ? null : temp.getClass()));
                }
            } else {
                if (temp instanceof JSONObject) {
                    if (i + 1 == keys.length) {
                        if (mode == 0) {
                            // A missing key reads as null, the same result as an unreachable path.
                            return ((JSONObject) temp).get(key);
                        } else {
                            ((JSONObject) temp).put(key, itemValue);
                        }
                    } else {
                        // A missing intermediate key makes temp null, which the next segment
                        // reports as a type mismatch.
                        temp = ((JSONObject) temp).get(key);
                    }
                } else {
                    Log.e("TBCommunity",
                            "数据类型不正确，期望：JSONObject，实际：" + String.valueOf(temp == null ? null : temp.getClass()));
                }
            }
        }
        // Reached after every write and after each read that finds nothing.
        return null;
    }

    // 监听数据修改，并在修改后，返回业务逻辑的字段，如果修改后的业务逻辑字段不为空，则会更新回数据模型中
    public interface DataModifyListener {
        /**
         * Receives the business values in bizPositions order. A non-null return replaces the value
         * at the edit path.
         */
        Object onModify(ArrayList<Object> objects);
    }

}
