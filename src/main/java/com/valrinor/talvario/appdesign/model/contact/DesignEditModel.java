package com.valrinor.talvario.appdesign.model.contact;

import com.valrinor.nativedata.HashTagData;

import java.util.List;

/**
 * The contract of editing a saved design.
 */
public class DesignEditModel {

    /** Changes a design's details, copies it, or deletes it. */
    public interface Presenter {

        void modifyDesign(boolean isPrivate, String title, String des, boolean hasContest,
                List<Integer> rawRoomType, HashTagData[] hashTags);

        void copyDesign();

        void deleteDesign();
    }
}
