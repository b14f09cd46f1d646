/*
 * Overlapping carousel effect. Pages within one step of center shrink vertically from 1 to 0.9,
 * shift toward center by offset times (width minus 300) pixels, and lose elevation from 9; offset
 * 0.5 gives scale 0.95 and elevation 4.5. Farther pages stay at 0.9, and setElevation requires API
 * 21.
 */
package com.taobao.taopai.business.module.areffect;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutTransformer implements ViewPager.PageTransformer {
  private static final float MIN_SCALE = 0.9f;

  @RequiresApi(api= Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void transformPage(View view, float position) {
    if(position<=-1.0f) {
      view.setScaleY(MIN_SCALE);
    } else if(position>-1.0f&&position<0f) {
      view.setScaleY((1.0f-MIN_SCALE)*position+1.0f);
      view.setTranslationX(-position *(view.getWidth()-300));
      view.setElevation(9.0f*(1.0f-Math.abs(position)));
    } else if(position<1.0f&&position>=0.0f) {
      view.setScaleY((1.0f-MIN_SCALE)*position*(-1.0f)+1.0f);
      view.setTranslationX(-position *(view.getWidth()-300));
      view.setElevation(9.0f*(1.0f-Math.abs(position)));
    } else {
      view.setScaleY(MIN_SCALE);
    }
  }
}
