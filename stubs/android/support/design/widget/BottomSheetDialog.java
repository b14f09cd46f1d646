package android.support.design.widget;

/** Stand-in for the Android design support library's BottomSheetDialog: the Material Components one it became (com.google.android.material.bottomsheet.BottomSheetDialog). */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public BottomSheetDialog(android.content.Context context) {
        super(context);
    }
}
