/** Stand-in for the DinamicX renderer's DXImageWidgetNode: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget;

public class DXImageWidgetNode extends com.taobao.android.dinamicx.widget.DXWidgetNode {
    private String imageUrl;

    /** The image URL set on the node. */
    public String Q2() { return imageUrl; }

    public com.taobao.android.dinamicx.widget.DXWidgetNode a(Object a0) { return null; }

    public com.taobao.android.dinamicx.widget.DXWidgetNode build(Object a0) { return null; }

    protected void f1(android.content.Context a0, android.view.View a1, long a2) { }

    public void g1(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) { }

    protected android.view.View h1(android.content.Context a0) { return null; }

    protected void m1(int a0, int a1) { }

    protected void n1(android.content.Context a0, android.view.View a1) { }

    protected void onBindEvent(android.content.Context a0, android.view.View a1, long a2) { }

    public void onClone(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) { }

    protected android.view.View onCreateView(android.content.Context a0) { return null; }

    protected void onMeasure(int a0, int a1) { }

    protected void onRenderView(android.content.Context a0, android.view.View a1) { }

    protected void onSetStringAttribute(long a0, String a1) { }

    protected void u1(long a0, String a1) { }

    /** How an image view loads its image. */
    public static class ImageOption {
        /** Corner radii: left-top, right-top, right-bottom, left-bottom. */
        public int[] a;

        /** Border colour. */
        public int b;

        /** Border width. */
        public int c;

        /** Placeholder resource, 0 for none. */
        public int g;

        /** Told when the image has loaded. */
        public ImageLoadListener j;

        boolean hasCorners;

        boolean hasBorderWidth;

        boolean hasBorderColor;

        boolean needLoad = true;

        public boolean s() { return hasCorners; }

        public boolean r() { return hasBorderWidth; }

        public boolean q() { return hasBorderColor; }

        public boolean v() { return needLoad; }
    }

    public interface ImageLoadListener {
        void a(ImageResult result);
    }

    /** The loaded image. */
    public static class ImageResult {
        public android.graphics.drawable.Drawable a;
    }
}
