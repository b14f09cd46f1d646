/*
 * One crop proportion, kept as x and y, with an icon picked by transform(). It travels between
 * screens as a Parcel holding x, y and the icon id in that order, so the icon survives the trip
 * only if transform() ran before writing.
 */
package com.talvario.android.gallery.crop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.android.gallery.R;

/**
 * One crop proportion offered on the crop screen (x:y, e.g. 3:4), with the icon that shows it.
 */
public class AspectRatio implements Parcelable {

    private final float aspectRatioX;
    private final float aspectRatioY;
    /**
     * Not final and 0 until transform() runs, because the constructor does not pick an icon.
     */
    private int aspectRatioIconId;

    public AspectRatio(float aspectRatioX, float aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /**
     * Must read in the order writeToParcel writes: x, y, icon.
     */
    protected AspectRatio(Parcel in) {
        aspectRatioX = in.readFloat();
        aspectRatioY = in.readFloat();
        aspectRatioIconId = in.readInt();
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    public int getAspectRatioIconId() {
        return aspectRatioIconId;
    }

    /**
     * Picks the icon of this proportion; a proportion without its own icon shows the square one.
     */
    public void transform() {
        // A y of 0 is treated as ratio 1 to avoid dividing by zero, so it gets the square icon.
        float ratio = aspectRatioY == 0 ? 1f : aspectRatioX / aspectRatioY;
        // The 0.01 tolerance absorbs float rounding. For example, 1.999 matches 2:1, while 16:9
        // (1.778) matches nothing and falls through to the square icon.
        if (Math.abs(ratio - 2f) < 0.01f) {
            aspectRatioIconId = R.drawable.ic_proportion_ratio_2_1;
        } else if (Math.abs(ratio - 3f / 4f) < 0.01f) {
            aspectRatioIconId = R.drawable.ic_proportion_ratio_3_4;
        } else if (Math.abs(ratio - 4f / 3f) < 0.01f) {
            aspectRatioIconId = R.drawable.ic_proportion_ratio_4_3;
        } else if (Math.abs(ratio - 9f / 16f) < 0.01f) {
            aspectRatioIconId = R.drawable.ic_proportion_ratio_9_16;
        } else {
            aspectRatioIconId = R.drawable.ic_proportion_ratio_1_1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matches the Parcel constructor.
        dest.writeFloat(aspectRatioX);
        dest.writeFloat(aspectRatioY);
        dest.writeInt(aspectRatioIconId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            return new AspectRatio(in);
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
