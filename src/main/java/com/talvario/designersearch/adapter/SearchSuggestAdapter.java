/*
 * Shows search suggestions and colors every occurrence of the current keyword inside each
 * suggestion blue. setKeyword must have been given a non-null keyword before rows bind, because
 * String.contains throws on null. A suggestion that does not contain the keyword is shown
 * uncolored.
 */
package com.talvario.designersearch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designersearch.R;
import com.talvario.designersearch.entry.SearchKeyEntry;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchSuggestAdapter extends CommonRecyclerAdapter<SearchKeyEntry> {

    private final Context context;
    private String keyword;

    public SearchSuggestAdapter(Context context, List<SearchKeyEntry> keyWordList) {
        super(keyWordList);
        this.context = context;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, SearchKeyEntry data, @NonNull List<Object> payloads) {

        // Null entries and empty suggestion text return early, so the row keeps whatever text it
        // showed before.
        if (data == null || TextUtils.isEmpty(data.keyword)) {
            return;
        }
        SpannableString spannableString = new SpannableString(data.keyword);
        if (data.keyword.contains(keyword)) {
            String quotekw = "" + keyword;
            // Pattern.quote makes regex characters in the keyword match literally. For keyword
            // "an" in "banana", matches cover 1–3 and 3–5, so both occurrences are colored.
            Pattern pattern = Pattern.compile(Pattern.quote(quotekw));
            Matcher matcher = pattern.matcher(data.keyword);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // A new span object is needed for each match, because setting the same span
                // instance again only moves it.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3C6EFF")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        holder.setText(R.id.tv_suggest, spannableString);
    }

    public void setKeyword(String key) {
        this.keyword = key;
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.layout_item_suggest;
    }


}
