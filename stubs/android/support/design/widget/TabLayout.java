package android.support.design.widget;

/** Stand-in for the Android design support library's TabLayout: the Material Components one it became (com.google.android.material.tabs.TabLayout). */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    public TabLayout(android.content.Context context) {
        super(context);
    }

    public TabLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
