/*
 * Binds a Dinamic attribute map onto an ExpandLayout: fold line count, action texts, line spacing,
 * colors and action size are read from string attributes, and the body text is set only when
 * "dText" changed. The expanded state lives in the bound JSON data under "textExpand". Each tip
 * click writes it there, and the next text bind reads it back, so a recycled view shows the state
 * the user left. Clicks also send a tracking event built from the data's "clickParam" object.
 */
package com.taobao.android.cmykit.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.android.cmykit.view.ExpandLayout;
import com.taobao.android.dinamic.model.DinamicParams;

import java.util.ArrayList;
import java.util.Map;

public class ExpandableTextViewConstruct extends BaseViewConstructor {

    private static final String LINE_COUNT = "dMaxLines";//收起状态下默认展示行数
    private static final String LINE_SPACE = "lineSpacingMultiplier";//每行文字间距
    private static final String ACTION_TEXT = "actionText";//操作文案；状态切换的时候显示fold和expand各自的文字，状态切换用|隔开
    private static final String ACTION_COLOR = "actionColor";//操作文字颜色
    private static final String ACTION_SIZE="actionSize";//操作文字字号
    private static final String TEXT_COLOR = "dTextColor";//正文颜色
    /**
     * Key in the bound JSON data that carries the expanded flag between binds and clicks.
     */
    private static final String ACTION_EXPAND = "textExpand";
    private static final String TAG = "ExpandableTextView";

    @Override
    public View initializeView(String type, Context context, AttributeSet attributeSet) {
        return new ExpandLayout(context,attributeSet);
    }

    @Override
    public void setAttributes(View view, final Map<String, Object> attrs, ArrayList<String> changedKeys, final DinamicParams dinamicParams) {
        super.setAttributes(view, attrs, changedKeys, dinamicParams);
        ExpandLayout foldTextView = (ExpandLayout)view;


        if(attrs.containsKey(LINE_COUNT)){
            String maxLinesStr = (String)attrs.get(LINE_COUNT);
            // A non-numeric value such as "abc" throws into the empty catch and leaves the
            // layout's current max line count in place.
            try{
                int maxLines = Integer.parseInt(maxLinesStr);
                foldTextView.setShowMaxLine(maxLines);
            }catch (Exception e){

            }
        }

        if(attrs.containsKey(ACTION_TEXT)){
            String actionText = (String)attrs.get(ACTION_TEXT);
            if(!TextUtils.isEmpty(actionText)){
                // split takes a regex, so the pipe is escaped. "More|Less" gives "More" to
                // setExpandText and "Less" to setFoldText. A value with no pipe sets only the
                // first.
                String[] texts = actionText.split("\\|");
                if(texts!=null){
                    if(texts.length>0){
                        foldTextView.setExpandText(texts[0]);
                    }
                    if(texts.length>1){
                        foldTextView.setFoldText(texts[1]);
                    }
                }
            }

        }

        if(attrs.containsKey(LINE_SPACE)){
            String lineSpaceStr = (String) attrs.get(LINE_SPACE);
            try{
                float lineSpace = Float.parseFloat(lineSpaceStr);
                // Only multipliers above 1.0 are applied. "1.2" is used, while "1.0" or "0.8"
                // keeps the layout's own spacing.
                if(lineSpace > 1.0f){
                    foldTextView.setLineSpacing(lineSpace);
                }
            }catch (Exception e){

            }
        }

        if(attrs.containsKey(TEXT_COLOR)){
            String textColor = (String) attrs.get(TEXT_COLOR);
            foldTextView.setTextColor(Color.parseColor(textColor));
        }

        if(attrs.containsKey(ACTION_COLOR)){
            String actionColor = (String)attrs.get(ACTION_COLOR);

            foldTextView.setTipColor(Color.parseColor(actionColor));
        }

        if(attrs.containsKey(ACTION_SIZE)){
            String actionSizeStr = (String) attrs.get(ACTION_SIZE);
            try{
                int actionSize = Integer.parseInt(actionSizeStr);
                // Zero or negative sizes are ignored, as are non-integer strings like "14.5",
                // which fail to parse.
                if(actionSize>0){
                    foldTextView.setActionSize(actionSize);
                }
            }catch (Exception e){

            }
        }

        // The expand state is restored before the text is set, so the new text is laid out in the
        // stored state. With fastjson a missing "textExpand" reads as false, which means
        // collapsed.
        if(changedKeys.contains("dText")){
            Object obj = dinamicParams.getOriginalData();
            if(obj!=null && obj instanceof JSONObject){
                JSONObject jsonObject = (JSONObject)obj;
                boolean textExpand =jsonObject.getBooleanValue(ACTION_EXPAND);
                foldTextView.setExpand(textExpand);
            }
            String textContent = (String) attrs.get("dText");
            foldTextView.setText(textContent);
        }

        // The listener is replaced on every bind and closes over this bind's dinamicParams, so
        // clicks always update the current data object.
        foldTextView.setOnTipClickListener(new ExpandLayout.onTipClickListener() {
            @Override
            public void onTipClick(boolean isExpand) {
                Object obj = dinamicParams.getOriginalData();
                if(obj != null && obj instanceof JSONObject){
                    final JSONObject jsonObject = (JSONObject) obj;
                    // Storing the new state in the data is what lets the restore step above
                    // reapply it after the view is rebound.
                    jsonObject.put(ACTION_EXPAND,isExpand);
                    if(jsonObject.get("clickParam")!=null){
                        JSONObject utParams = (JSONObject)jsonObject.get("clickParam");
                        if(utParams != null){
                            // "args" is a JSON string inside clickParam. Its parsed map gets
                            // "mode" set to "1" for expanded or "0" for collapsed. An empty "arg1"
                            // falls back to "Description".
                            Map<String,String> args = JSON.parseObject(utParams.getString("args"),Map.class);
                            if(args != null){
                                args.put("mode",isExpand?"1":"0");
                                String arg1 = TextUtils.isEmpty(utParams.getString("arg1"))?"Description":utParams.getString("arg1");
                                UTUtils.clickEventTrack(mPageName,arg1,args);
                            }
                        }
                    }
                }
            }
        });
    }
}
