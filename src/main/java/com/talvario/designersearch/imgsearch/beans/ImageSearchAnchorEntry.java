/*
 * One detected object: its box in source-image pixels, the same box as fractions of the source
 * size, a rescaled pixel box, an optional cropped bitmap and its candidate categories. bbox and
 * oriImageSize feed transformAnchorbboxToFloat, and its output bboxFloat is the input to both
 * transformAnchorbboxToInt and transformBitmap.
 */
package com.talvario.designersearch.imgsearch.beans;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ImageSearchAnchorEntry implements IMTOPDataObject {
  public List<Integer> bbox;
  public List<Float> bboxFloat;
  public List<Integer> bboxInt;
  public List<ImageSearchCategoryEnty> categoryList;
  public List<Integer> oriImageSize;
  public Bitmap bitmap;
  public boolean selected;
  public boolean addTag;
  public boolean manmadeKey;

  public void transformAnchorbboxToFloat() {
    if (bbox != null && !bbox.isEmpty() && bbox.size() >= 4
            && oriImageSize != null && oriImageSize.size() >= 2) {
      if (bboxFloat == null) {
        bboxFloat = new ArrayList<>();
      }
      // x values are divided by oriImageSize[0] and y values by oriImageSize[1]. For bbox [100,
      // 50, 300, 250] and size [400, 500] this appends 0.25, 0.1, 0.75, 0.5. Values are appended,
      // so any existing entries are kept.
      bboxFloat.add(((float) bbox.get(0)) / oriImageSize.get(0));
      bboxFloat.add(((float) bbox.get(1)) / oriImageSize.get(1));
      bboxFloat.add(((float) bbox.get(2)) / oriImageSize.get(0));
      bboxFloat.add(((float) bbox.get(3)) / oriImageSize.get(1));
    }
  }

  public void transformAnchorbboxToInt(int originHeight, int originWidth) {
    if (bboxFloat != null && !bboxFloat.isEmpty() && bboxFloat.size() >= 4) {
      if (bboxInt == null) {
        bboxInt = new ArrayList<>();
      }
      // Scaling [0.25, 0.1, 0.75, 0.5] with originWidth 800 and originHeight 1000 appends [200,
      // 100, 600, 500], truncating toward zero.
      bboxInt.add((int) (bboxFloat.get(0) * originWidth));
      bboxInt.add((int) (bboxFloat.get(1) * originHeight));
      bboxInt.add((int) (bboxFloat.get(2) * originWidth));
      bboxInt.add((int) (bboxFloat.get(3) * originHeight));
    }
  }

  public void transformBitmap(Bitmap originBitmap) {
    if (bboxFloat != null && !bboxFloat.isEmpty() && bboxFloat.size() >= 4 && originBitmap != null) {
      int originWidth = originBitmap.getWidth();
      int originHeight = originBitmap.getHeight();
      int x1 = (int) (bboxFloat.get(0) * originWidth);
      int y1 = (int) (bboxFloat.get(1) * originHeight);
      int x2 = (int) (bboxFloat.get(2) * originWidth);
      int y2 = (int) (bboxFloat.get(3) * originHeight);
      // The box is read as left, top, right, bottom. With the example fractions on an 800x1000
      // bitmap, the crop starts at (200, 100) and is 400 by 400.
      bitmap = Bitmap.createBitmap(originBitmap, x1, y1, x2 - x1, y2 - y1);
    }
  }


  public static final class ImageSearchCategoryEnty implements IMTOPDataObject {
    public String categoryName;
    public String categoryId;
    public boolean selected;
  }
}
