/*
 * Describes one sticker: its size, id, name, action, AR flag, sound, split-screen and color-filter
 * resources, and its frame sub-resources. setStickerSubRes turns a map of sub-resources into a
 * list sorted by tier, then layer. calculateMaxDuration walks that list to find the longest total
 * frame time. Both methods cast each entry value to StickerSubResWrap, so a map holding any other
 * IStickerSubResWrap type fails with a ClassCastException.
 */
package com.elnenor.glfilter.data.sticker;

import com.elnenor.glfilter.data.filter.IColorFilterRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class StickerRes implements IStickerRes, Serializable {
    private int action;
    private boolean arRes;  //判断是否是ar
    private IColorFilterRes colorFilterRes;
    private int id;
    private int maxFrameDurations;//贴纸内部帧时长的最大值
    private String name;//贴纸的名字
    /**
     * 帧序列,已经按照tier和layer的前后关系排好序
     */
    private ArrayList<Map.Entry<String, IStickerSubResWrap>> orderStickerRes;
    private int sHeight;
    private int sWidth;
    /**
     * 声音相关数据。
     */
    private IStickerSound soundRes;
    /**
     * 分屏素材内容。
     */
    private ISplitScreenRes splitScreenRes;


    /**
     * Sums the frame durations of each sub-resource and returns the largest sum. For example,
     * frames of 40+40+40 and 50+50 give 120. It returns 0 for a null or empty list, and skips null
     * entries, values, frame lists and frames. The result is computed fresh each call and is not
     * written into maxFrameDurations.
     */
    public float calculateMaxDuration() {
        float duration = 0;
        if (orderStickerRes != null && !orderStickerRes.isEmpty()) {
            for (Map.Entry<String, IStickerSubResWrap> entry : orderStickerRes) {
                if (entry != null) {
                    StickerSubResWrap value = (StickerSubResWrap) entry.getValue();
                    if (value != null && value.getFrames() != null) {
                        float temp = 0;
                        for (IFrameInfo info : value.getFrames()) {
                            if (info != null) {
                                temp += info.getDuration();
                            }
                        }
                        // Ties keep the same value, so only a strictly longer sequence changes the
                        // result.
                        duration = temp >= duration ? temp : duration;
                    }
                }
            }
        }
        return duration;
    }

    @Override
    public int getAction() {
        return action;
    }

    @Override
    public IColorFilterRes getColorFilterRes() {
        return colorFilterRes;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getMaxFrameDurations() {
        return maxFrameDurations;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ArrayList<Map.Entry<String, IStickerSubResWrap>> getOrderStickerRes() {
        return orderStickerRes;
    }

    /**
     * Always returns null, so sub-resources are reached only through getOrderStickerRes.
     */
    @Override
    public HashMap<String, ? extends IStickerSubRes> getStickerRes() {
        return null;
    }

    @Override
    public int getSHeight() {
        return sHeight;
    }

    @Override
    public int getSWidth() {
        return sWidth;
    }

    @Override
    public IStickerSound getSoundRes() {
        return soundRes;
    }

    @Override
    public ISplitScreenRes getSplitScreenRes() {
        return splitScreenRes;
    }

    @Override
    public boolean isARRes() {
        return arRes;
    }

    public void setARRes(boolean flag) {
        arRes = flag;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setColorFilterRes(IColorFilterRes colorFilterRes) {
        this.colorFilterRes = colorFilterRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxFrameDurations(int maxFrameDurations) {
        this.maxFrameDurations = maxFrameDurations;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSHeight(int sHeight) {
        this.sHeight = sHeight;
    }

    public void setSWidth(int sWidth) {
        this.sWidth = sWidth;
    }

    public void setSoundRes(IStickerSound soundRes) {
        this.soundRes = soundRes;
    }

    public void setSplitScreen(ISplitScreenRes splitScreenRes) {
        this.splitScreenRes = splitScreenRes;
    }

    /**
     * Replaces the ordered list on every call, and a null or empty map clears it to null. Entries
     * with equal tier and layer compare as 0. Collections.sort is stable, so such entries keep the
     * HashMap's iteration order, which is not defined.
     */
    public void setStickerSubRes(HashMap<String, IStickerSubResWrap> map) {
        if (map != null && !map.isEmpty()) {
            // The entries are copied into a new list, so sorting reorders the list without
            // touching the map.
            orderStickerRes = new ArrayList<>(map.entrySet());
            Collections.sort(orderStickerRes, new Comparator<Map.Entry<String, IStickerSubResWrap>>() {
                @Override
                public int compare(Map.Entry<String, IStickerSubResWrap> o1, Map.Entry<String, IStickerSubResWrap> o2) {
                    StickerSubResWrap v1 = (StickerSubResWrap) o1.getValue();
                    StickerSubResWrap v2 = (StickerSubResWrap) o2.getValue();
                    // Sorts ascending: tier 1 with layer 5 comes before tier 2 with layer 0. A
                    // null value in the map would throw here, unlike in calculateMaxDuration.
                    if (v1.getTier() < v2.getTier()) {
                        return -1;
                    } else if (v1.getTier() == v2.getTier()) {
                        if (v1.getLayer() < v2.getLayer()) {
                            return -1;
                        } else if (v1.getLayer() == v2.getLayer()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    } else {
                        return 1;
                    }
                }
            });
        } else {
            orderStickerRes = null;
        }
    }
}
