package com.alibaba.t3d;

/** Stand-in for the 3D engine's prefab: instantiating gives an empty node. */
public class Prefab {
    public Node instantiate() {
        return new Node();
    }
}
