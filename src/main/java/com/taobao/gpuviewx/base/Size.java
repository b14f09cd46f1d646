/*
 * Mutable width/height pair of any Number type, with an aspect ratio, "WxH" text and value
 * equality.
 */
package com.taobao.gpuviewx.base;

import java.util.Objects;

public final class Size<T extends Number> {

    public T width;
    public T height;

    public final static Size<Integer> DEF_SIZE_INT = new Size<>(0, 0);
    public final static Size<Float> DEF_SIZE_FLOAT = new Size<>(0.0f, 0.0f);

    public Size(T width, T height) {
        this.width = width;
        this.height = height;
    }

    public float aspectRatio() {

        // Float division: 1920x1080 gives about 1.778; a zero height gives Infinity, or NaN for
        // 0x0.
        return width.floatValue() / height.floatValue();
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Size that = (Size) o;
        // True only when both widths and both heights are equal; Integer 1 and Float 1.0 differ,
        // so a Size<Integer> never equals a Size<Float>.
        return !(!width.equals(that.width) || !height.equals(that.height));
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height);
    }
}
