/**
 * Stand-in for the video SDK's tag list of one picture (image editor): adds, updates and deletes
 * tags by number, tells its listener of each change, and writes the tags out as JSON.
 */
package com.taobao.taopai.business.image.edit.tag;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TagManager {

    /** Told of every change, so the label views follow the list. */
    public interface ITagChangedListener {
        void onTagUpdate(Tag tag);

        void onTagAdd(Tag tag);

        void onTagDelete(int index);
    }

    private final List<Tag> tags = new ArrayList<>();
    private ITagChangedListener listener;
    private int nextIndex = 1;

    public void setListener(ITagChangedListener listener) {
        this.listener = listener;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /** A tag without a number (0) gets the next free one. */
    public void addTag(String imageName, Tag tag) {
        if (tag.getIndex() == 0) {
            tag.setIndex(nextIndex);
        }
        nextIndex = Math.max(nextIndex, tag.getIndex() + 1);
        tags.add(tag);
        if (listener != null) {
            listener.onTagAdd(tag);
        }
    }

    /** Replaces the tag of the same number; an unknown number changes nothing. */
    public void updateTag(String imageName, Tag tag) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getIndex() == tag.getIndex()) {
                tags.set(i, tag);
                if (listener != null) {
                    listener.onTagUpdate(tag);
                }
                return;
            }
        }
    }

    public void delTag(String imageName, int index) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getIndex() == index) {
                tags.remove(i);
                if (listener != null) {
                    listener.onTagDelete(index);
                }
                return;
            }
        }
    }

    /** The tags as a JSON array: name, direction and position of each. */
    public JSONArray saveToJson() {
        JSONArray array = new JSONArray();
        for (Tag tag : tags) {
            JSONObject o = new JSONObject();
            o.put("index", tag.getIndex());
            o.put("tagName", tag.getTagName());
            o.put("direction", tag.getDirection());
            o.put("posX", tag.getPosX());
            o.put("posY", tag.getPosY());
            array.add(o);
        }
        return array;
    }
}
