package com.alibaba.triver.embed.camera.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the mini-app camera library's aspect ratio: x:y reduced to lowest terms, made from
 * two sides or parsed from "x:y"; it turns round, gives y/x as a float and goes into a parcel.
 */
public class AspectRatio implements Parcelable {

    private final int mX;
    private final int mY;

    private AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        if (gcd != 0) {
            x /= gcd;
            y /= gcd;
        }
        return new AspectRatio(x, y);
    }

    public static AspectRatio parse(String s) {
        int position = s.indexOf(':');
        if (position == -1) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s);
        }
        try {
            return of(Integer.parseInt(s.substring(0, position)), Integer.parseInt(s.substring(position + 1)));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s, e);
        }
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public AspectRatio inverse() {
        return of(mY, mX);
    }

    public float toFloat() {
        return mX == 0 ? 0f : (float) mY / mX;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && mX == ((AspectRatio) o).mX && mY == ((AspectRatio) o).mY;
    }

    @Override
    public int hashCode() {
        return mY ^ ((mX << (Integer.SIZE / 2)) | (mX >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mX + ":" + mY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mX);
        dest.writeInt(mY);
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel source) {
            return of(source.readInt(), source.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
