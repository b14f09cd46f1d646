/*
 * A DinamicX text widget node that shows the empty-result message with suggested rewrite queries.
 * The rewriteQueries array arrives through q1 under the REWRITEQUERIES key and is copied from
 * another node of the same type in g1. After the base rendering, n1 replaces the text with a line
 * such as 未找到相关商品，推荐 「a b」 的搜索结果. The brackets and each query are drawn bold and dark grey by
 * TextBlodColorSpan.
 */
package com.talvario.designersearch.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXTPDesignerSearchEmptyWordsViewWidgetNode extends DXTextViewWidgetNode {

    public static final long DXTPDESIGNERSEARCHEMPTYWORDSVIEW_TPDESIGNERSEARCHEMPTYWORDSVIEW = -2557554515076175870L;
    /**
     * Property key that q1 matches to store rewriteQueries.
     */
    public static final long DXTPDESIGNERSEARCHEMPTYWORDSVIEW_REWRITEQUERIES = 2067762649913410798L;

    /**
     * n1 iterates this array, so it must be set by q1 or g1 before rendering.
     */
    private JSONArray rewriteQueries;
    @Override
    public DXWidgetNode a(Object view) {
        return new DXTPDesignerSearchEmptyWordsViewWidgetNode();
    }

    @Override
    protected void f1(Context context, View view, long bindData) {
        super.f1(context, view, bindData);
    }

    @Override
    public void g1(DXWidgetNode dxWidgetNode, boolean flag) {
        // Nodes of any other type are ignored completely, so the base class copies nothing either.
        if(dxWidgetNode==null || !(dxWidgetNode instanceof  DXTPDesignerSearchEmptyWordsViewWidgetNode)){
            return;
        }
        super.g1(dxWidgetNode, flag);
        DXTPDesignerSearchEmptyWordsViewWidgetNode newNode= (DXTPDesignerSearchEmptyWordsViewWidgetNode) dxWidgetNode;
        rewriteQueries=newNode.rewriteQueries;
    }

    @Override
    protected View h1(Context context) {

        return super.h1(context);
    }

    @Override
    protected void m1(int widthMeasureSpec, int heightMeasureSpec) {
        super.m1(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void n1(Context context, View view) {
        super.n1(context, view);
        TextView textView= (TextView) view;
        if(textView!=null){
            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
            // For ["a","b"], this builds 未找到相关商品，推荐 「a b」 的搜索结果. Each element is cast to String,
            // and the single spaces between queries have no span.
            spannableStringBuilder.append("未找到相关商品，推荐 ").append("「",new TextBlodColorSpan(Typeface.NORMAL),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            for(int i=0;i<rewriteQueries.size();i++){
                spannableStringBuilder.append((String) rewriteQueries.get(i),new TextBlodColorSpan(Typeface.NORMAL),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if(i!=rewriteQueries.size()-1){
                    spannableStringBuilder.append(" ");
                }
            }
            spannableStringBuilder.append("」",new TextBlodColorSpan(Typeface.NORMAL),Spannable.SPAN_INCLUSIVE_EXCLUSIVE).append(" 的搜索结果");
            textView.setText(spannableStringBuilder);
        }
    }

    @Override
    protected void q1(long propName, JSONArray propValue) {
        // Only the rewrite-queries key is kept here; every other array property goes to the base
        // class.
        if(propName==DXTPDESIGNERSEARCHEMPTYWORDSVIEW_REWRITEQUERIES){
            this.rewriteQueries=propValue;
        }else{
            super.q1(propName, propValue);
        }
    }

    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode a(Object view) {
            return new DXTPDesignerSearchEmptyWordsViewWidgetNode();
        }
    }

    /**
     * updateDrawState sets fake bold and #333333 on the paint before the StyleSpan with NORMAL is
     * applied.
     */
    public static class TextBlodColorSpan extends StyleSpan {
        public TextBlodColorSpan(int style) {
            super(style);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
            ds.setColor(Color.parseColor("#333333"));
            super.updateDrawState(ds);
        }
    }
}
