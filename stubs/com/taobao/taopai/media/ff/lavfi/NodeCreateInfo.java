package com.taobao.taopai.media.ff.lavfi;

import java.util.ArrayList;

/** Stand-in for the FFmpeg engine's filter node description: the filter's name, its place in the graph, its links and its options as key/value pairs. */
public abstract class NodeCreateInfo {
    public int index;
    public String id;
    public final String name;
    public final ArrayList<NodeCreateInfo> inList = new ArrayList<>();
    public final ArrayList<NodeCreateInfo> outList = new ArrayList<>();

    protected NodeCreateInfo(String name) {
        this.name = name;
    }

    public void addIn(NodeCreateInfo node) {
        inList.add(node);
    }

    public void addOut(NodeCreateInfo node) {
        outList.add(node);
    }

    /** The options as key, value, key, value...; null where there are none. */
    public Object[] getArguments() {
        return null;
    }
}
