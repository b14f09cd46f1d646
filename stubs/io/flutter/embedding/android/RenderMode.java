/** Stand-in for the Flutter engine's RenderMode: how a Flutter view draws. */
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture, image
}
