/*
 * Turns dynamic-template attributes into styled text on a NoPaddingTextView. The plain text comes
 * from dText and may first be cut short at a regex match by getBreakText, so that it fits the
 * view's width and line count. Coloured, sized and styled ranges are then applied from a
 * '$'-separated list of NodeStyle specs, followed by an optional first-line indent. Line spacing
 * is set after the text. setAttributes casts the view to NoPaddingTextView, so it expects the view
 * that initializeView created.
 */
package com.taobao.android.bifrost.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.bifrost.util.AspectRatioUtil;
import com.taobao.android.bifrost.util.LogUtils;
import com.taobao.android.dinamic.constructor.DTextViewConstructor;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.android.dinamic.property.ScreenTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CMYNodeTextViewConstructor extends DTextViewConstructor {

    /**
     * Prefixes of this many characters or more are never kept by getBreakText.
     */
    private static final int MAX_LENGTH = 40;

    @Override
    public View initializeView(String identify, Context context, AttributeSet attrs) {
        return new NoPaddingTextView(context, attrs);
    }

    /**
     * Runs the parent's attribute handling first and then replaces the text with the styled string
     * built here.
     */
    public void setAttributes(View view, Map<String, Object> attributes, ArrayList<String> modifiedKeys, DinamicParams params) {
        super.setAttributes(view, attributes, modifiedKeys, params);
        String text = "";
        if (attributes.containsKey("dText")) {
            text = (String) attributes.get("dText");
        }
        if (attributes.containsKey("cBreakRegExp")) {
            text = getBreakText(view, attributes, text);
        }
        SpannableString spanString = new SpannableString(text);
        if (attributes.containsKey("cTextNodeStyle")) {
            try {
                String textNode = (String) attributes.get("cTextNodeStyle");
                // Each '$'-separated piece is one node, written as location-len-size-color-style.
                // For example, "0-4-14-#FF0000-bold" makes characters 0 to 3 red, 14 units
                // converted to pixels, and bold.
                String[] nodes = textNode.split("[$]");
                List<NodeStyle> nodesList = new ArrayList<>();
                for (int i = 0; i < nodes.length; i++) {
                    nodesList.add(new NodeStyle(nodes[i]));
                }

                // Any exception from any node, such as a bad colour or a range past the text's
                // end, ends this loop. Spans set before it are kept.
                for (NodeStyle node : nodesList) {
                    // Nodes whose location, length or size field was empty, and so parsed as -1,
                    // are skipped, as are nodes that did not have five parts and so have no color.
                    if (node.location == -1
                            || node.len == -1
                            || node.textSize == -1
                            || node.textColor == null) {
                        continue;
                    }
                    ForegroundColorSpan highLightSpan = new ForegroundColorSpan(Color.parseColor(node.textColor));
                    spanString.setSpan(highLightSpan, node.location, node.location + node.len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (node.textSize != -1) {
                        int textSizeI = ScreenTool.getPx(view.getContext(), node.textSize, -1);
                        spanString.setSpan(new AbsoluteSizeSpan(textSizeI), node.location, node.location + node.len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (!TextUtils.isEmpty(node.textStyle)) {
                        // A style not listed below keeps 0, the same value as Typeface.NORMAL.
                        int style = 0;
                        if (TextUtils.equals(node.textStyle, "normal")) {
                            style = Typeface.NORMAL;
                        } else if (TextUtils.equals(node.textStyle, "bold")) {
                            style = Typeface.BOLD;
                        } else if (TextUtils.equals(node.textStyle, "italic")) {
                            style = Typeface.ITALIC;
                        }
                        spanString.setSpan(new StyleSpan(style), node.location, node.location + node.len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
            }

        }

        if(attributes.containsKey("cFirstLineHeadIndent")){
            float cFirstLineHeadIndent = Float.valueOf(String.valueOf(attributes.get("cFirstLineHeadIndent")));
            // Only the first line is indented, by the converted pixel amount. Later lines get a
            // margin of 0.
            LeadingMarginSpan.Standard firstLineHeadIndentSpan = new LeadingMarginSpan.Standard(ScreenTool.getPx(view.getContext(), Float.valueOf(cFirstLineHeadIndent), -1), 0);
            spanString.setSpan(firstLineHeadIndentSpan, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        ((NoPaddingTextView) view).setText(spanString);

        // The defaults, 0 extra pixels and a multiplier of 1, leave normal spacing. Both
        // attributes must be strings when present, because they are cast before parsing.
        float lineSpacing = 0.0F;
        float lineSpacingMultiplier = 1.0F;
        if (attributes.containsKey("cLineSpacing") && !TextUtils.isEmpty((String)attributes.get("cLineSpacing"))) {
            lineSpacing = Float.parseFloat((String)attributes.get("cLineSpacing"));
        }

        if (attributes.containsKey("cLineSpacingMultiplier") && !TextUtils.isEmpty((String)attributes.get("cLineSpacingMultiplier"))) {
            lineSpacingMultiplier = Float.parseFloat((String)attributes.get("cLineSpacingMultiplier"));
        }

        ((NoPaddingTextView) view).setLineSpacing(lineSpacing, lineSpacingMultiplier);
    }

    /**
     * Returns the longest acceptable prefix that ends just before a match. If there is no match,
     * or anything throws before the final assignment, the input text comes back unchanged.
     */
    private String getBreakText(View view, Map<String, Object> attributes, String text) {
        try {
            String regStr = (String) attributes.get("cBreakRegExp");
            Pattern p = Pattern.compile(regStr);
            LogUtils.d("CMYNodeTextView", "regStr" + regStr + " width:" + attributes.get("dWidth") + " maxLine:" + attributes.get("dMaxLines"));
            Matcher m = p.matcher(text);
            String matchedString = text;
            // dWidth must be a numeric string, or parsing throws and the original text is
            // returned.
            int width = Integer.parseInt((String) attributes.get("dWidth"));
            int maxLine;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                maxLine = ((NoPaddingTextView) view).getMaxLines();
            } else {
                maxLine = Integer.parseInt((String) attributes.get("dMaxLines"));
            }
            // keep the longest prefix before a match that still fits the available lines
            while (m.find()) {
                String temp = text.substring(0, m.start());
                // Later matches overwrite earlier accepted ones, so the last qualifying prefix
                // wins. For "abc,def,ghi" split on ",", both "abc" and "abc,def" are 20 characters
                // or fewer, so "abc,def" is kept. Longer prefixes under 40 characters must also
                // measure narrower than width times maxLine in dp. The product is computed as a
                // long and clamped to Integer.MAX_VALUE so it cannot overflow.
                if (temp.length() <= 20 ||
                        (temp.length() < MAX_LENGTH &&
                                ((NoPaddingTextView) view).getPaint().measureText(temp) < AspectRatioUtil.dpToPx(view.getContext(), (int) Math.min((long) width * maxLine, Integer.MAX_VALUE)))) {
                    matchedString = temp;
                }
                LogUtils.d("CMYNodeTextView", "srcText" + text + " matchedString:" + matchedString);
            }
            text = matchedString;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Parsed form of one node spec. If the spec is empty or does not have exactly five
     * '-'-separated parts, the numbers stay 0 and the colour stays null, so setAttributes skips
     * the node.
     */
    public static class NodeStyle {
        int location;
        int len;
        int textSize;
        String textColor;
        String textStyle;

        public NodeStyle(String nodeStr) {
            if (!TextUtils.isEmpty(nodeStr)) {
                String[] node = nodeStr.split("-");
                if (node.length == 5) {
                    location = str2Int(node[0]);
                    len = str2Int(node[1]);
                    textSize = str2Int(node[2]);
                    textColor = node[3];
                    textStyle = node[4];
                }
            }
        }
    }

    /**
     * An empty field becomes -1, which marks the node as skipped. A non-numeric field throws
     * NumberFormatException, which ends the styling loop in setAttributes.
     */
    private static int str2Int(String str) {
        return TextUtils.isEmpty(str) ? -1 : Integer.parseInt(str);
    }
}
