package com.alibaba.t3d;

/** Stand-in for the 3D engine's scene: a root node and the active camera. */
public class Scene {
    private final Node root = new Node();
    private CameraComponent activeCamera;

    public static Scene create(T3dEngine.Application context) {
        return new Scene();
    }

    public Node getRootNode() {
        return root;
    }

    public void setActiveCamera(CameraComponent camera) {
        activeCamera = camera;
    }
}
