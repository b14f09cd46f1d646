/*
 * Picks a custom typeface for a text view from its android:fontFamily XML attribute and applies it
 * each time the view is attached to a window. The constructors that receive attributes map the
 * family name to one of three type indices. On attach, the matching Typeface is loaded once into a
 * static array shared by all instances. For the two text fonts, a font already registered with
 * Weex's TypefaceUtil is preferred, otherwise an asset file is read. setType can change the index,
 * but it only takes effect on the next attach.
 */
package com.talvario.commonview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.taobao.uikit.feature.view.TTextView;
import com.taobao.weex.utils.FontDO;
import com.taobao.weex.utils.TypefaceUtil;

/**
 * 我的设计家内部Textview
 * 支持以下特性
 * 1，阿里巴巴普惠体字体（AlibabaPuHuiTiB、AlibabaPuHuiTiH）
 * 2，iconfont特性
 */
public class IHomeTextView extends TTextView {

    public static final int ALIBABA_PUHUI_B = 0;
    public static final int ALIBABA_PUHUI_H = 1;
    public static final int ALIBABA_PUHUI_ICON = 2;

    /**
     * Indexed by the type constants; its length bounds which type values are honoured, so any type
     * outside 0..2 leaves the typeface untouched on attach and detach.
     */
    private static Typeface[] sIconfonts = new Typeface[3];

    private static String AlibabaPuHuiTiB = "AlibabaPuHuiTiB";
    private static String AlibabaPuHuiTiH = "AlibabaPuHuiTiH";
    private static String IconFont = "iconfont";

    private static String IconFontFileName = "uik_iconfont.ttf";
    private static String AlibabaPuHuiTiBFileName = "fonts/puhuiti_b.ttf";
    private static String AlibabaPuHuiTiHFileName = "fonts/puhuiti_h.ttf";

    /**
     * -1 means no custom font; set from XML by setFontType or directly by setType.
     */
    private int type = -1;


    /**
     * No attributes are read here, so type stays -1 unless setType is called before the view is
     * attached.
     */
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
            String fontFamily = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "fontFamily");
            // A value starting with "@" is a resource reference: the digits after it are parsed as
            // a string resource id and resolved to the family name. If parsing or lookup fails,
            // the raw "@..." text is kept and matches none of the names below.
            if (fontFamily != null && fontFamily.startsWith("@")) {
                try {
                    int fontFamilyResId = Integer.parseInt(fontFamily.substring(1));
                    fontFamily = getResources().getString(fontFamilyResId);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
            // Names are compared exactly; any other family leaves type at its previous value.
            if (!TextUtils.isEmpty(fontFamily)) {
                if (TextUtils.equals(fontFamily, AlibabaPuHuiTiB)) {
                    type = ALIBABA_PUHUI_B;
                } else if (TextUtils.equals(fontFamily, AlibabaPuHuiTiH)) {
                    type = ALIBABA_PUHUI_H;
                } else if (TextUtils.equals(fontFamily, IconFont)) {
                    type = ALIBABA_PUHUI_ICON;
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (type >= 0 && type < sIconfonts.length) {
            Typeface iconfont = sIconfonts[type];
            // Loaded lazily on the first attach for that type and cached process-wide. A load that
            // throws leaves the slot null, so the next attach tries again.
            if (iconfont == null) {
                try {
                    if (type == ALIBABA_PUHUI_B) {
                        FontDO cach = TypefaceUtil.getFontDO(AlibabaPuHuiTiB);
                        if (cach != null && cach.getTypeface() != null) {
                            iconfont = cach.getTypeface();
                        } else {
                            iconfont = Typeface.createFromAsset(getContext().getAssets(), AlibabaPuHuiTiBFileName);
                        }
                    } else if (type == ALIBABA_PUHUI_H) {
                        FontDO cach = TypefaceUtil.getFontDO(AlibabaPuHuiTiH);
                        if (cach != null && cach.getTypeface() != null) {
                            iconfont = cach.getTypeface();
                        } else {
                            iconfont = Typeface.createFromAsset(getContext().getAssets(), AlibabaPuHuiTiHFileName);
                        }
                    } else {
                        iconfont = Typeface.createFromAsset(getContext().getAssets(), IconFontFileName);
                    }
                    sIconfonts[type] = iconfont;
                } catch (Exception e) {
                    // fall back to default
                    e.printStackTrace();
                }
            }
            // If loading threw, iconfont is still null and setTypeface(null) puts the view back on
            // the default typeface.
            setTypeface(iconfont);
        }
    }

    /**
     * Applied at the next onAttachedToWindow; a value outside 0..2 disables the custom font.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onDetachedFromWindow() {
        // For a custom font type the default typeface is restored on detach; the next attach
        // applies the cached one again. Other views keep their typeface.
        if (type >= 0 && type < sIconfonts.length) {
            setTypeface(null);
        }
        super.onDetachedFromWindow();
    }
}
