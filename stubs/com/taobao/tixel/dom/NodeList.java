package com.taobao.tixel.dom;

/** Stand-in for the video document model's NodeList: the children of a node, by index and in order. */
public interface NodeList extends Iterable<Node> {
    int getLength();

    Node item(int index);
}
