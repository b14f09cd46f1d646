/*
 * Turns the custom ad_span tag from Html.fromHtml into Android text spans. On an opening tag,
 * reflection reads the tag's attributes out of the XMLReader. Regexes then pull color, background,
 * font-size and font-weight from the style attribute, and each value is stored as a zero-width
 * marker span at the current end of the output. On the closing tag, the last marker of each kind
 * is removed and replaced by a real span that runs from the marker's position to the current end
 * of the text.
 */
package com.taobao.alimama.component.view.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.taobao.alimama.component.ComponentUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

/**
 * 处理自定义标签 ad_span, 将其 style 属性中的颜色、背景色、字号和粗细
 * 转换为对应的 Spannable 样式
 */

public class HtmlTagHandler implements Html.TagHandler {
    public static final String TAG_AD_SPAN = "ad_span";

    /**
     * A scale of -1 turns scaling off; any other value is passed to ComponentUtils.scaleSize for
     * every font size.
     */
    public HtmlTagHandler(int scale) {
        this.scale = scale;
    }

    /**
     * The -1 initializer runs before the constructor body, so the constructor argument always
     * wins.
     */
    private int scale = -1;

    /**
     * Runs on each closing tag and converts each marker kind on its own, so a tag that set only a
     * color yields only a foreground span.
     */
    private void applySpans(Editable editable) {
        FontSizeValue fontSizeValue = getLastSpan(editable, FontSizeValue.class);
        if (fontSizeValue != null) {
            // Passing false for dip means the stored value is taken as pixels.
            replaceSpan(editable, fontSizeValue, new AbsoluteSizeSpan(fontSizeValue.value, false));
        }

        BoldValue boldValue = getLastSpan(editable, BoldValue.class);
        if (boldValue != null) {
            replaceSpan(editable, boldValue, new StyleSpan(boldValue.value));
        }

        BackgroundColorValue backgroundColor = getLastSpan(editable, BackgroundColorValue.class);
        if (backgroundColor != null) {
            replaceSpan(editable, backgroundColor, new BackgroundColorSpan(backgroundColor.value));
        }

        ForegroundColorValue foregroundColor = getLastSpan(editable, ForegroundColorValue.class);
        if (foregroundColor != null) {
            replaceSpan(editable, foregroundColor, new ForegroundColorSpan(foregroundColor.value));
        }

    }

    private Pattern backgroundPattern;
    private Pattern fontSizePattern;
    private Pattern colorPattern;
    private Pattern fontWeightPattern;

    /**
     * Each pattern is compiled on first use and then reused for every tag this handler sees.
     */
    private Pattern getBackgroundPattern() {
        if (backgroundPattern == null) {
            // For "background-color: #FF0000" the group captures "#FF0000"; the leading \S admits
            // the '#' before the word characters.
            backgroundPattern = Pattern.compile("background(?:-color)?\\s*:\\s*(\\S\\w*)");
        }
        return backgroundPattern;
    }

    private Pattern getFontSizePattern() {
        if (fontSizePattern == null) {
            // The '?' makes only the final 'e' optional, and the group stops at non-word
            // characters, so "14px" is captured whole but "14.5px" yields only "14".
            fontSizePattern = Pattern.compile("font-size?\\s*:\\s*(\\w*)");
        }
        return fontSizePattern;
    }

    private Pattern getFontWeightPattern() {
        if (fontWeightPattern == null) {
            fontWeightPattern = Pattern.compile("font-weight?\\s*:\\s*(\\w*)");
        }
        return fontWeightPattern;
    }

    private Pattern getColorPattern() {
        if (colorPattern == null) {
            // The lookbehind rejects a '-' or word character before "color", so the color inside
            // "background-color" is not matched here.
            colorPattern = Pattern.compile("(?<![\\w-])color\\s*:\\s*(\\S\\w*)");
        }
        return colorPattern;
    }

    /**
     * Searches the whole text and returns null when no span of that type exists.
     */
    private <T> T getLastSpan(Spanned text, Class<T> kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);

        if (objs.length == 0) {
            return null;
        } else {
            // getSpans has already filtered by kind, so the cast matches the returned objects.
            return (T) objs[objs.length - 1];
        }
    }

    /**
     * Walks the parser's internal fields theNewElement, theAtts, data and length. Any failure
     * along that chain, such as a different reader class, is swallowed and leaves the map empty,
     * so applyStyle then adds nothing.
     */
    private Map<String, String> parseAttributes(XMLReader xmlReader) {
        Map<String, String> attrMap = new HashMap<String, String>();
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            /**
             * 每个属性在 data 中占 5 项, 第 2 项为属性名, 第 5 项为属性值
             * */
            for (int i = 0; i < len; i++) {
                // For the second attribute (i = 1), the name is read from data[6] and the value
                // from data[9].
                attrMap.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
        }
        return attrMap;
    }

    private void replaceSpan(Spannable text, Object span, Object... repl) {
        // The start must be read before removeSpan, because a removed span no longer has a
        // position.
        int start = text.getSpanStart(span);
        text.removeSpan(span);
        // The end is always the current length, so the style covers everything appended since the
        // opening tag. Empty content (start == end) just drops the marker.
        int end = text.length();

        if (start != end) {
            for (Object replSpan : repl)
                text.setSpan(replSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void appendSpan(Editable text, Object span) {
        int end = text.length();
        // SPAN_MARK_MARK keeps the zero-length mark at the opening position while later text is
        // appended after it.
        text.setSpan(span, end, end, Spanned.SPAN_MARK_MARK);

    }

    private void applyStyle(Editable output, Map<String, String> attributes) {
        // Only the first match of each property in the style string is used.
        String style = attributes.get("style");
        if (style != null) {
            Matcher m = getColorPattern().matcher(style);
            if (m.find()) {
                try {
                    // Color.parseColor throws for an unknown color string; the catch skips just
                    // that property.
                    int color = Color.parseColor(m.group(1));
                    appendSpan(output, new ForegroundColorValue(color));
                } catch (Exception e) {
                }
            }

            m = getBackgroundPattern().matcher(style);
            if (m.find()) {
                try {
                    int backgroundcolor = Color.parseColor(m.group(1));
                    appendSpan(output, new BackgroundColorValue(backgroundcolor));
                } catch (Exception e) {
                }
            }

            m = getFontSizePattern().matcher(style);
            if (m.find()) {
                String ss = m.group(1);
                int size = 0;
                // "14px" becomes 14. A value without "px" leaves size at 0, and a marker is still
                // added.
                if (ss != null && ss.contains("px")) {
                    size = Integer.parseInt(ss.replace("px", ""));
                }
                /**
                 * 设置了缩放比例时, 文本尺寸按比例缩放
                 * */
                if (this.scale != -1) {
                    size = ComponentUtils.scaleSize(size, scale);
                }
                appendSpan(output, new FontSizeValue(size));
            }

            /**
             * 非 bold/bolder 时使用 {@link Typeface#NORMAL}
             * */
            m = getFontWeightPattern().matcher(style);
            if (m.find()) {
                String ss = m.group(1);
                // 0 equals Typeface.NORMAL.
                int fontWeight = 0;
                if ("bold".equals(ss) || "bolder".equals(ss)) {
                    fontWeight = Typeface.BOLD;
                }
                appendSpan(output, new BoldValue(fontWeight));
            }

        }
    }

    /**
     * These holders serve only as typed markers, so getLastSpan can find each property by its
     * class.
     */
    private static class ForegroundColorValue {
        private int value;

        public ForegroundColorValue(int value) {
            this.value = value;
        }
    }

    private static class BackgroundColorValue {
        private int value;

        public BackgroundColorValue(int value) {
            this.value = value;
        }
    }

    private static class FontSizeValue {
        private int value;

        public FontSizeValue(int value) {
            this.value = value;
        }
    }

    private static class BoldValue {
        private int value;

        public BoldValue(int value) {
            this.value = value;
        }
    }

    @Override
    public void handleTag(final boolean opening, final String tag, Editable output, final XMLReader xmlReader) {
        // <ad_span>        </ad_span>
        if (opening) {
            // The tag name is matched case-insensitively, and any other tag is ignored here.
            if (tag.equalsIgnoreCase(TAG_AD_SPAN)) {
                Map<String, String> attributes = parseAttributes(xmlReader);
                applyStyle(output, attributes);
            }
        } else {
            if (tag.equalsIgnoreCase(TAG_AD_SPAN)) {
                applySpans(output);
            }
        }
    }
}
