package com.taobao.taopai.scene;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video engine's GroupNode: child nodes, drawn in order. */
public class GroupNode extends Node {
    public final List<Node> children = new ArrayList<>();

    public void addChild(Node child) {
        children.add(child);
    }

    @Override
    public void setTime(float t) {
        for (Node child : children) {
            child.setTime(t);
        }
    }
}
