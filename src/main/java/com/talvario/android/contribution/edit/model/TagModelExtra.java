/*
 * Extra data attached to a tag: the product it refers to, kept Serializable so it can ride inside
 * TagModel's parcel.
 */
package com.talvario.android.contribution.edit.model;

import com.talvario.android.contribution.selection.model.SelectionGoods;

import java.io.Serializable;

public class TagModelExtra implements Serializable {
    public SelectionGoods goods;
}
