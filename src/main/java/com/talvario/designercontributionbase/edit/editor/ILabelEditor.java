package com.talvario.designercontributionbase.edit.editor;

import com.talvario.designercontributionbase.edit.base.IEditor;
import com.talvario.designercontributionbase.edit.data.RichLabel;

import java.util.List;

/**
 * updateLabel addresses an entry by its position, while removeLabel is given the label itself.
 */
public interface ILabelEditor extends IEditor {
    /**
     * 得到所有标签
     *
     * @return RichLabel列表
     */
    List<RichLabel> getLabels();

    /**
     * 添加标签
     *
     * @param richLabel 标签
     */
    void addLabel(final RichLabel richLabel);

    /**
     * 更新标签
     *
     * @param richLabel 标签
     * @param position  标签位置
     */
    void updateLabel(final RichLabel richLabel, final int position);

    /**
     * 删除标签
     *
     * @param richLabel 标签
     */
    void removeLabel(final RichLabel richLabel);
}
