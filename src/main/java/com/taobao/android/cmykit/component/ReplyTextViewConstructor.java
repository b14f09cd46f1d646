/*
 * Renders a comment line as one styled, clickable TextView text: "nick: text", or "nick 回复
 * parentNick: text" when a parent commenter nick is present. Nicks get the commenter color and a
 * ClickSpan that navigates to the matching URL, while the rest gets the text color. Offsets for
 * every span are computed from the truncated names that AuthorItem stores, so they match the
 * displayed string. Any exception during parsing or building is swallowed, leaving the text as it
 * was.
 */
package com.taobao.android.cmykit.component;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.android.nav.Nav;
import com.taobao.utils.Global;

import java.util.ArrayList;
import java.util.Map;

public class ReplyTextViewConstructor extends DinamicViewAdvancedConstructor {


    @Override
    public View initializeView(String name, Context context, AttributeSet attributeSet) {
        return new TextView(context, attributeSet);
    }

    @Override
    public void setAttributes(View view, Map<String, Object> attrs, ArrayList<String> changedKeys, DinamicParams dinamicParams) {
        super.setAttributes(view, attrs, changedKeys, dinamicParams);
        try {
            TextView textView = (TextView) view;
            // All four keys must be present or the view is left untouched. "cCommenterUrl" is not
            // required and may yield a null URL.
            if (attrs.containsKey("cCommenterNick") && attrs.containsKey("cCommentersColor") && attrs.containsKey("dText") && attrs.containsKey("dTextColor")) {
                if (attrs.containsKey("dMaxLines")) {
                    // A non-numeric value throws to the outer catch and skips the rest of the
                    // binding.
                    int maxLines = Integer.parseInt((String) attrs.get("dMaxLines"));
                    textView.setMaxLines(maxLines);
                }
                AuthorItem commenter = new AuthorItem((String) attrs.get("cCommenterNick"), (String) attrs.get("cCommenterUrl"));
                AuthorItem replyCommenter = null;
                if (attrs.containsKey("cParentCommenterNic") && attrs.get("cParentCommenterNic") != null) {
                     replyCommenter = new AuthorItem((String) attrs.get("cParentCommenterNic"), (String) attrs.get("cParentCommenterUrl"));
                }
                String color = (String) attrs.get("cCommentersColor");
                String dText = (String) attrs.get("dText");
                String dTextColor = (String) attrs.get("dTextColor");
                String mid = ": ";
                String mid1 = " 回复 ";
                // Color.parseColor needs forms like "#RRGGBB". A bad string throws to the outer
                // catch, so no text is set.
                ForegroundColorSpan foregroundKeyColorSpan = new ForegroundColorSpan(Color.parseColor(color));
                ForegroundColorSpan foregroundValueSpan = new ForegroundColorSpan(Color.parseColor(dTextColor));
                SpannableString spanBuilder ;
                if (replyCommenter == null) {
                     // Example: nick "Amy" and text "hi" give "Amy: hi" (length 7). Nick color and
                     // the click span cover [0,3), and the text color covers [3,7), including ":
                     // ".
                     spanBuilder = new SpannableString(commenter.name.concat(mid).concat(dText));
                    spanBuilder.setSpan(foregroundKeyColorSpan, 0, commenter.name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ClickSpan clickSpan = new ClickSpan(commenter.url);
                    spanBuilder.setSpan(clickSpan,0,commenter.name.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spanBuilder.setSpan(foregroundValueSpan,commenter.name.length(),spanBuilder.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                     // Example: "Amy 回复 Bob: hi". " 回复 " is 4 chars, so Amy is [0,3), the
                     // connector [3,7), Bob [7,10) and ": hi" [10,14).
                     spanBuilder = new SpannableString(commenter.name.concat(mid1).concat(replyCommenter.name).concat(mid).concat(dText));
                    spanBuilder.setSpan(foregroundKeyColorSpan, 0, commenter.name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // A new span object is needed because setSpan on an already attached span only
                    // moves it. Reusing foregroundKeyColorSpan would strip the color from the
                    // first nick.
                    spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), commenter.name.length() + mid1.length(), commenter.name.length() + mid1.length() + replyCommenter.name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ClickSpan clickSpan = new ClickSpan(commenter.url);
                    spanBuilder.setSpan(clickSpan,0,commenter.name.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ClickSpan clickSpanReplyer = new ClickSpan(replyCommenter.url);
                    spanBuilder.setSpan(clickSpanReplyer,commenter.name.length() + mid1.length(), commenter.name.length() + mid1.length() + replyCommenter.name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spanBuilder.setSpan(foregroundValueSpan,commenter.name.length(),commenter.name.length() + mid1.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Fresh instance for the same reason: foregroundValueSpan is already attached
                    // to the connector range.
                    spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(dTextColor)),commenter.name.length() + mid1.length() + replyCommenter.name.length(),spanBuilder.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                textView.setText(spanBuilder);
                // ClickableSpan only receives taps when the TextView has LinkMovementMethod.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Spacing is touched only when its key changed, so a recycled view keeps its
                // earlier multiplier otherwise.
                if(changedKeys.contains("cLineSpacingMultiplier")){
                    textView.setLineSpacing(0,Float.parseFloat((String)attrs.get("cLineSpacingMultiplier")));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Span for one nick. A tap opens its URL through Nav using the application context.
     */
    class ClickSpan extends ClickableSpan implements View.OnClickListener{

        private String url;

        public ClickSpan(String url){
            this.url = url;
        }
        @Override
        public void onClick(View widget) {
            Uri uri = Uri.parse(url);
            Nav.from(Global.getApplication()).toUri(uri);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's link color and drops the default link underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public static class AuthorItem {
        String name;
        String url;

        public AuthorItem(String name, String url) {
            // Names over 10 chars are cut to 10 plus "... ". "abcdefghijkl" (12) becomes
            // "abcdefghij... " (14), and that length is what the span offsets use.
            this.name = name.length() > 10 ? name.substring(0, 10) + "... " : name;
            this.url = url;
        }

    }
}
