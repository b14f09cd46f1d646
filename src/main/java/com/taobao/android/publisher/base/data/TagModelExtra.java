/*
 * Extra detail for a tag: the linked item's description and a string map named spu.
 */
package com.taobao.android.publisher.base.data;

import java.io.Serializable;
import java.util.HashMap;

public class TagModelExtra implements Serializable {

    public ItemTagDetail item;
    public HashMap<String, String> spu;
}
