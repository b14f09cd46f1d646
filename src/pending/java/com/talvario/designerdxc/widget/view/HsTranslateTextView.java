/*
 * A DinamicX text view that offers a translate popup on long press. Setters fill in the
 * translation id, the type and the enable flag. A long press, when enabled, highlights the text in
 * yellow and shows a TranslatePopWindow above the view, and dismissing that popup clears the
 * highlight. Choosing translate passes the type, the id and the current text to
 * TranslateTextManager.
 */
package com.talvario.designerdxc.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.BasePopupView;
import com.talvario.commonview.xpopup.enums.PopupPosition;
import com.talvario.commonview.xpopup.interfaces.SimpleCallback;
import com.talvario.designerdxc.ext.translate.TranslatePopWindow;
import com.talvario.designerdxc.ext.translate.TranslateTextManager;
import com.taobao.android.dinamicx.view.DXNativeTextView;

public class HsTranslateTextView extends DXNativeTextView {

    private String translateId;
    private String translateType;
    private boolean canTranslate;
    private String translateFeedsId;

    public HsTranslateTextView(Context context) {
        this(context, null);
    }


    public HsTranslateTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HsTranslateTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Returning true consumes every long press, so no click follows it, even when translation
        // is disabled.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (canTranslate) {
                    setBackgroundColor(Color.YELLOW);
                    showPopWindow();
                }
                return true;
            }
        });
    }

    public void showPopWindow() {
        TranslatePopWindow popWindow = new TranslatePopWindow(getContext());
        popWindow.setCallback(new TranslatePopWindow.TranslateCallback() {
            @Override
            public void onTranslate() {
                // TextUtils.isEmpty is true for null as well as for "", so a missing type is
                // passed on as an empty string rather than null.
                if (TextUtils.isEmpty(translateType)) {
                    translateType = "";
                }

                // The text is read when translate is chosen, so it reflects whatever the view
                // shows at that moment.
                TranslateTextManager.getInstance()
                        .transformText(translateType, translateId, getText().toString());
                popWindow.dismiss();
            }

            @Override
            public void onCopy() {
                // Copy only dismisses the popup here.
                popWindow.dismiss();
            }
        });
        // The builder anchors the popup on this view, above it, with an x offset of 100 and no
        // shadow background. Its dismiss callback resets the background that the long press set.
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.atView(this);
        builder.hasShadowBg(false);
        builder.hasStatusBar(true);
        builder.offsetX(100);
        builder.popupPosition(PopupPosition.Top);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                setBackgroundColor(Color.TRANSPARENT);
            }
        });
        builder.asCustom(popWindow);
        popWindow.show();
    }

    public String getTranslateId() {
        return translateId;
    }

    public void setTranslateId(String translateId) {
        this.translateId = translateId;
    }

    public void setCanTranslate(boolean canTranslate) {
        this.canTranslate = canTranslate;
    }

    public void setTranslateType(String translateType) {
        this.translateType = translateType;
    }

    public void setTranslateFeedsId(String translateFeedsId) {
        this.translateFeedsId = translateFeedsId;
    }
}
