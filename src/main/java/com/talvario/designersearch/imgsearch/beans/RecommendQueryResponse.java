/*
 * Serializable response holding a list of AnchorBean values, initialized empty.
 */
package com.talvario.designersearch.imgsearch.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendQueryResponse implements Serializable {
    public List<AnchorBean> anchors = new ArrayList();
}
