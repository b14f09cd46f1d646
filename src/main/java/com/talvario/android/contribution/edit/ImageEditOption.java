/*
 * Carries the settings that ImageEdit.Builder collects until ImageEdit.start copies them into
 * intent extras. Only the aspect-ratio list gets a starting value: five ratios in the order 1:1,
 * 3:4, 9:16, 4:3, 16:9. The other fields keep Java defaults of 0, false and null.
 */
package com.talvario.android.contribution.edit;

import com.talvario.android.contribution.edit.model.ImageEditModel;
import com.talvario.android.gallery.crop.model.AspectRatio;

import java.util.ArrayList;
import java.util.List;

public class ImageEditOption {

     public int minWidth;
     public int minHeight;
     public int minLabel;
     public int maxLabel;
     public int currentIndex;
     public boolean needCover;
     public boolean poolCheck;
     public String activityId;
     public List<ImageEditModel> models;
     public ArrayList<AspectRatio> aspectRatios;
    public String toolsConfigFile;
    public String spaceName;

    public ImageEditOption() {
        aspectRatios = new ArrayList<>();
        aspectRatios.add(new AspectRatio(1.0F, 1.0F));
        aspectRatios.add(new AspectRatio(3.0F, 4.0F));
        aspectRatios.add(new AspectRatio(9.0F, 16.0F));
        aspectRatios.add(new AspectRatio(4.0F, 3.0F));
        aspectRatios.add(new AspectRatio(16.0F, 9.0F));
    }

}
