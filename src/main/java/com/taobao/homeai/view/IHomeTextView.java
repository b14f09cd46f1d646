/*
 * A text view that reads the android:fontFamily value from its XML attributes and, while attached
 * to a window, applies one of three custom typefaces chosen by that value. The constructors that
 * receive attributes turn the value into an index into a static three-slot typeface cache shared
 * by every instance. On attach, the cached typeface is reused or loaded once, first from a FontDO
 * registered with TypefaceUtil and otherwise from an asset file. On detach the typeface is
 * removed, and the next attach applies it again.
 */
package com.taobao.homeai.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.taobao.uikit.feature.view.TTextView;
import com.taobao.weex.utils.FontDO;
import com.taobao.weex.utils.TypefaceUtil;

public class IHomeTextView extends TTextView {
    /**
     * Slots 0 and 1 hold the two named families and slot 2 the icon font; a slot stays null until
     * a load succeeds, and every view of that type then reuses it.
     */
    private static Typeface[] sIconfonts = new Typeface[3];
    private static String AlibabaPuHuiTiB = "AlibabaPuHuiTiB";
    private static String AlibabaPuHuiTiH = "AlibabaPuHuiTiH";
    private static String IconFont = "iconfont";
    private static String IconFontFileName = "uik_iconfont.ttf";
    private static String AlibabaPuHuiTiBFileName = "fonts/puhuiti_b.ttf";
    private static String AlibabaPuHuiTiHFileName = "fonts/puhuiti_h.ttf";
    /**
     * -1 means no recognised family; the Context-only constructor never sets it, so that view
     * keeps its default typeface.
     */
    private int type = -1;

    public IHomeTextView(Context context) {
        super(context);
    }

    public IHomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontType(attrs);
    }

    public IHomeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFontType(attrs);
    }

    private void setFontType(AttributeSet attrs) {
        if (attrs.getAttributeCount() > 0) {
            // The raw attribute value is compared, so android:fontFamily="iconfont" gives type 2,
            // and any other or empty value leaves type at -1.
            String fontFamily = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "fontFamily");
            if (!TextUtils.isEmpty(fontFamily)) {
                if (TextUtils.equals(fontFamily, AlibabaPuHuiTiB)) {
                    type = 0;
                } else if (TextUtils.equals(fontFamily, AlibabaPuHuiTiH)) {
                    type = 1;
                } else if (TextUtils.equals(fontFamily, IconFont)) {
                    type = 2;
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // no known fontFamily was set, keep the default typeface
        if (type < 0) {
            return;
        }
        Typeface typeface = sIconfonts[type];
        if (typeface == null) {
            try {
                if (type == 0) {
                    FontDO fontDO = TypefaceUtil.getFontDO(AlibabaPuHuiTiB);
                    // A typeface already registered under the family name is preferred; the
                    // bundled asset is only the fallback.
                    if (fontDO != null && fontDO.getTypeface() != null) {
                        typeface = fontDO.getTypeface();
                    } else {
                        typeface = Typeface.createFromAsset(getContext().getAssets(), AlibabaPuHuiTiBFileName);
                    }
                } else if (type == 1) {
                    FontDO fontDO = TypefaceUtil.getFontDO(AlibabaPuHuiTiH);
                    if (fontDO != null && fontDO.getTypeface() != null) {
                        typeface = fontDO.getTypeface();
                    } else {
                        typeface = Typeface.createFromAsset(getContext().getAssets(), AlibabaPuHuiTiHFileName);
                    }
                }else {
                    typeface = Typeface.createFromAsset(getContext().getAssets(), IconFontFileName);
                }
                // Skipped when a load throws, so the slot stays null, setTypeface(null) runs
                // below, and the next attach tries loading again.
                sIconfonts[type] = typeface;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setTypeface(typeface);
    }

    @Override
    protected void onDetachedFromWindow() {
        // For a recognised font type, the typeface is cleared on detach and reapplied from the cache on the next attach.
        if (type >= 0) {
            setTypeface(null);
        }
        super.onDetachedFromWindow();
    }
}
