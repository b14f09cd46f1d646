package com.talvario.designercontributionbase.edit.data;

/**
 * The space (room) an image is filed under: the caller's own tag, and the name shown for it.
 */
public interface ISpace {
    Object getData();

    String getDisplayName();
}
