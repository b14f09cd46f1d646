package com.talvario.designercontributionbase.edit.impl;

import com.talvario.designercontributionbase.edit.data.RichLabel;
import com.talvario.designercontributionbase.edit.editor.ILabelEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels on the image, in the order they were added. Each change writes a new list, so a list
 * handed out earlier is not changed under its holder.
 */
public class LabelEditorImpl extends BaseEditor<List<RichLabel>> implements ILabelEditor {

    @Override
    public List<RichLabel> getLabels() {
        List<RichLabel> labels = get();
        return labels == null ? new ArrayList<RichLabel>() : labels;
    }

    @Override
    public void addLabel(RichLabel richLabel) {
        List<RichLabel> labels = new ArrayList<>(getLabels());
        labels.add(richLabel);
        writer.setData(labels);
    }

    @Override
    public void updateLabel(RichLabel richLabel, int position) {
        List<RichLabel> labels = new ArrayList<>(getLabels());
        if (position < 0 || position >= labels.size()) {
            return;
        }
        labels.set(position, richLabel);
        writer.setData(labels);
    }

    @Override
    public void removeLabel(RichLabel richLabel) {
        List<RichLabel> labels = new ArrayList<>(getLabels());
        if (labels.remove(richLabel)) {
            writer.setData(labels);
        }
    }
}
