/** Stand-in for the video SDK's crop ratio setting (image editor): the width and height parts of the ratio the crop page starts with; 0 parts mean free. */
package com.taobao.taopai.business.image.external;

import java.io.Serializable;

public class AspectRatio implements Serializable {

    private final int aspectRatioX;
    private final int aspectRatioY;

    public AspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }
}
