/*
 * getComponent returns the first component whose simple class name matches, else null;
 * setTranslation swaps translation, keeping rotation and scale.
 */
package com.alibaba.t3d;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the 3D engine's scene node: children, components and transform. */
public class Node {
    private final List<Node> children = new ArrayList<>();
    private final List<Object> components = new ArrayList<>();
    private Transform transform = new Transform(new Vector3(0, 0, 0), new Quaternion(0, 0, 0, 1), new Vector3(1, 1, 1));

    public static Node create(T3dEngine.Application context) {
        return new Node();
    }

    public void addChild(Node child) {
        children.add(child);
    }

    public void addComponent(Object component) {
        components.add(component);
    }

    public Object getComponent(String name) {
        for (Object component : components) {
            if (component.getClass().getSimpleName().equals(name)) {
                return component;
            }
        }
        return null;
    }

    public void setWorldTransform(Transform transform) {
        this.transform = transform;
    }

    public Vector3 getTranslation() {
        return transform.translation;
    }

    public void setTranslation(Vector3 translation) {
        transform = new Transform(translation, transform.rotation, transform.scale);
    }
}
