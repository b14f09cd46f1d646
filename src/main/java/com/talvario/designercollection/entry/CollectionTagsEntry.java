/*
 * Plain holder for one tag's id, name, integer item count and selection flag.
 */
package com.talvario.designercollection.entry;

public class CollectionTagsEntry {
    public String id;
    public String name;
    public int itemCount;
    public boolean selected;
}
