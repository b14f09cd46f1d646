/*
 * One list row for CommonRenderAdapter: viewType is a numeric string that becomes the RecyclerView
 * view type, and the other fields feed that row's render.
 */
package com.talvario.designerrender;

import com.talvario.android.designerbusiness.entry.BlockEntry;
import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataListBean;

public class RenderData {
    public BlockEntry blockData;
    public ComponmentEntry componmentData;
    public String title;

    public String viewType;
    public String pageName;
    public DesignerWorkCategoryDataListBean designerWorkCategoryDataListBean;
}
