/*
 * Builds a wrapping tag strip for a Dinamic template: initializeView inflates the layout that
 * holds a CommunityTagView, and setAttributes fills it whenever the "cTags" attribute changes.
 * Container margins, gaps and text paddings are applied to the tag view first. Then setAttribute
 * copies the same colour, size and spacing keys onto every Tag before it is added. A click
 * listener opens a tag's action URL and logs a click when the hosting context can report a page
 * name.
 */
package com.taobao.android.community.biz.imageviewer.dinamic.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.community.biz.imageviewer.util.BizImageViewerUtils;
import com.taobao.android.community.biz.imageviewer.view.CommunityTagView;
import com.taobao.android.community.biz.imageviewer.view.Tag;
import com.taobao.android.community.common.Globals;
import com.taobao.android.community.common.util.ContextUtils;
import com.taobao.android.community.imageviewer.usertrack.IUserTrackPage;
import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.ihomed.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityTagViewConstructor extends DinamicViewAdvancedConstructor {
    public static final String VIEW_IDENTIFIER_COMUNITY_TAG = "CommunityTag";

    @Override
    public View initializeView(String viewIdentify, Context context, AttributeSet attributeSet) {
        // Inflating with a null root leaves the returned view without layout params until a parent
        // adds it, which is why setAttributes checks for null before sizing it.
        return LayoutInflater.from(context).inflate(R.layout.layout_community_tag, null);
    }

    @Override
    public void setAttributes(View view, Map<String, Object> map, ArrayList<String> arrayList, DinamicParams dinamicParams) {
        // Makes the strip span the parent's width and grow to as many lines as the tags need.
        if (view.getLayoutParams() != null) {
            //宽度填满
            view.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            //wrap_content
            view.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // The list holds the names of attributes that changed in this binding, so tags are rebuilt
        // only when "cTags" is among them.
        if (arrayList.contains("cTags")) {
            List<Tag> tagList = (List<Tag>) map.get("cTags");
            CommunityTagView tagView = (CommunityTagView) view.findViewById(R.id.tag_view);
            // List.equals compares the new list with the tags already shown, so binding the same
            // data again returns early and leaves the view untouched.
            if (tagView == null || tagList == null || tagList.equals(tagView.getTags())) {
                return;
            }
            // Clears old tags first so a rebuild replaces the set instead of appending to it.
            tagView.removeAll();
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) tagView.getLayoutParams();
            // Margins are applied only when "containerXPadding" is present; a missing
            // "containerYPadding" parses as 0. For example, "8" and "4" give dipToPx(8) left and
            // right and dipToPx(4) top and bottom.
            if (linearLayoutParams != null && map.containsKey("containerXPadding")) {
                int xPadding = ContextUtils.dipToPx(BizImageViewerUtils.safeParseInt((String) map.get("containerXPadding")));
                int yPadding = ContextUtils.dipToPx(BizImageViewerUtils.safeParseInt((String) map.get("containerYPadding")));
                linearLayoutParams.setMargins(xPadding, yPadding, xPadding, yPadding);
                tagView.setLayoutParams(linearLayoutParams);
            }
            if (map.containsKey("containerXGap")) {
                // Unlike the margins above, the gap and padding values go to the tag view without
                // dipToPx.
                tagView.setTagMargin(BizImageViewerUtils.safeParseInt((String) map.get("containerXGap")));
            }
            if (map.containsKey("containerYGap")) {
                tagView.setLineMargin(BizImageViewerUtils.safeParseInt((String) map.get("containerYGap")));
            }
            if (map.containsKey("leftPadding")) {
                tagView.setTextPaddingLeft(BizImageViewerUtils.safeParseInt((String) map.get("leftPadding")));
            }
            if (map.containsKey("rightPadding")) {
                tagView.setTextPaddingRight(BizImageViewerUtils.safeParseInt((String) map.get("rightPadding")));
            }
            for (int i = 0; i < tagList.size(); i++) {
                Tag tag = tagList.get(i);
                // Each Tag from the bound list is styled in place before it is added, so every tag
                // gets the same style keys.
                setAttribute(map, tag);
                tagView.addTag(tag);
            }
            // Setting the listener again on each rebuild replaces the earlier one.
            tagView.setOnTagClickListener(new CommunityTagView.OnTagClickListener() {
                @Override
                public void onTagClick(Tag tag, int i) {
                    try {
                        // Navigation happens only when the tag has a non-empty action URL, and
                        // click tracking below runs either way.
                        if (!TextUtils.isEmpty(tag.getActionUrl())) {
                            Protocal.getNav().jump(Globals.getApplication(), tag.getActionUrl());
                        }
                        // Tracking needs the page name, so it runs only when the view's context
                        // implements IUserTrackPage.
                        if (view.getContext() instanceof IUserTrackPage) {
                          HashMap<String, String> args = new HashMap<>();
                            args.put("id", tag.getId());
                            Protocal.getUserTrack().clickTarck(((IUserTrackPage) view.getContext()).getPageName(), "Label", args);
                        }
                    } catch (Throwable throwable) {
                        // Any failure in navigation or tracking is printed and swallowed, so a tag
                        // click never throws out of the view.
                        throwable.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Copies styling keys from the attribute map onto one tag, and keys that are absent leave the
     * tag's own values. A single try covers every step, so the first value that fails to parse
     * stops the rest for this tag. For example, a bad "labelColor" means "labelFont" and the keys
     * after it are never applied.
     */
    private void setAttribute(Map<String, Object> map, Tag tag) {
        try {
            if (map.containsKey("backgroundColor")) {
                // Color.parseColor takes strings such as "#RRGGBB" and throws on anything else,
                // which ends up in the catch below.
                tag.setBackgroundColor(Color.parseColor((String) map.get("backgroundColor")));
            }
            if (map.containsKey("selectedBackgroundColor")) {
                tag.setSelectedBackgroundColor(Color.parseColor((String) map.get("selectedBackgroundColor")));
            }
            if (map.containsKey("labelColor")) {
                tag.setTagTextColor(Color.parseColor((String) map.get("labelColor")));
            }
            if (map.containsKey("selectedLabelColor")) {
                tag.setSelectedTagTextColor(Color.parseColor((String) map.get("selectedLabelColor")));
            }
            if (map.containsKey("labelFont")) {
                // Font size is passed as parsed, without the dipToPx conversion used for the
                // radius and border width.
                tag.setTagTextSize(BizImageViewerUtils.safeParseFloat((String) map.get("labelFont")));
            }
            if (map.containsKey("cornerRadius")) {
                tag.setRadius(ContextUtils.dipToPx(BizImageViewerUtils.safeParseFloat((String) map.get("cornerRadius"))));
            }
            if (map.containsKey("bolderWidth")) {
                // This key is parsed with Float.parseFloat directly, so a null or non-numeric
                // value throws and skips the keys after it.
                tag.setTagBorderWidth(ContextUtils.dipToPx(Float.parseFloat((String) map.get("bolderWidth"))));
            }
            if (map.containsKey("elementHeight")) {
                // Element height, gap and image sizes are passed as plain integers, with 0 when a
                // value is empty or not a number.
                tag.setElementHeight(BizImageViewerUtils.safeParseInt((String) map.get("elementHeight")));
            }
            if (map.containsKey("xGap")) {
                tag.setxGap(BizImageViewerUtils.safeParseInt((String) map.get("xGap")));
            }
            if (map.containsKey("leftImageWidth")) {
                tag.setLeftImageWidth(BizImageViewerUtils.safeParseInt((String) map.get("leftImageWidth")));
            }
            if (map.containsKey("leftImageHeight")) {
                tag.setLeftImageHeight(BizImageViewerUtils.safeParseInt((String) map.get("leftImageHeight")));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
