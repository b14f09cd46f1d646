package com.alibaba.t3d;

/** Stand-in for the 3D engine's camera: nothing is projected here, so points keep their coordinates. */
public class CameraComponent {
    public static CameraComponent create(T3dEngine.Application context, float fov, float aspect, float near, float far) {
        return new CameraComponent();
    }

    public Vector3 worldToScreenPoint(Vector3 point) {
        return new Vector3(point.x, point.y, point.z);
    }

    public Vector3 screenToWorldPoint(Vector3 point) {
        return new Vector3(point.x, point.y, point.z);
    }
}
