package com.talvario.designercontributionbase.edit.base;

/**
 * One kind of edit on an image (crop, labels, space, cover); BaseImageEditor combines them.
 */
public interface IEditor {
}
