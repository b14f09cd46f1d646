/*
 * Serializable holder of three parallel lists (integer box values, category names, category ids),
 * each starting empty.
 */
package com.talvario.designersearch.imgsearch.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnchorBean implements Serializable {
    public List<Integer> bbox = new ArrayList<>();
    public List<String> cate = new ArrayList();
    public List<Long> catId = new ArrayList();
}
