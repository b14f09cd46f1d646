/*
 * An EditText that shows @mentions as single spans and converts them to and from a form that uses
 * ids. When "@" is typed, the input filter records the cursor position and notifies the
 * InputAtModeStart listener. The host then calls addAT, which replaces that character with "@name"
 * under an LDSpan and adds a space after it. A TextWatcher snapshots the text and selection before
 * each edit; when text shrinks it removes partly deleted mentions as a whole. personMap holds one
 * Person per mention and is rebuilt from the spans by resetSpan, while setContentData and
 * getSendCommentContent convert between names and valriNorId tokens.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.allemex.businessimpl.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishAtEdittext extends AppCompatEditText {

    private final String TAG = "PublishAtEdittext";

    /**
     * Cleared and refilled by addImageSpan and appended to by addImageSpanData; only printSpans
     * reads it.
     */
    List<DynamicDrawableSpan> spans = new ArrayList();

    /**
     * Keyed by id concatenated with the start index, so id "7" at index 12 gives "712" and the
     * same person can be mentioned twice. Insertion order is kept, and getSendCommentContent
     * follows that order.
     */
    private final Map<String, Person> personMap = new LinkedHashMap<>();

    private InputAtModeStart inputAtModeStart;

    //记录 @ 符号的位置，-1 表示未记录
    private int atIndex = -1;

    //true -> 关闭对 @ 输入监听
    private boolean atModeDisabled = false;

    /**
     * Copies made with SpannableStringBuilder keep the span objects, so isRemoveAt can ask where a
     * span sat before the edit.
     */
    private SpannableStringBuilder beforeText;

    private SpannableStringBuilder afterText;

    /**
     * Equal values mean the cursor was collapsed with no selection.
     */
    private int beforeEditStart = 0, beforeEditEnd = 0;

    /**
     * There is no shown way to turn @ detection back on once this is called.
     */
    public void setAtModeDisabled() {
        this.atModeDisabled = true;
    }

    public PublishAtEdittext(Context context) {
        this(context, null);
    }

    public PublishAtEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public PublishAtEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps filters set by the superclass constructor, such as a length limit, with exactly
        // one MyInputFilter at the end.
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : getFilters()) {
            if (!(filter instanceof MyInputFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new MyInputFilter());
        super.setFilters(filters.toArray(new InputFilter[0]));
        addAtTextChangedListener();
        //确保编辑框可以输入
        requestFocus();
    }

    /**
     * 增加 对@符号文字改变的监听
     */
    private void addAtTextChangedListener() {
        // beforeTextChanged runs before the edit is applied, which lets isRemoveAt compare the old
        // text and selection with the result.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = new SpannableStringBuilder(s);
                beforeEditStart = PublishAtEdittext.this.getSelectionStart();
                beforeEditEnd = PublishAtEdittext.this.getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterText = new SpannableStringBuilder(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                isRemoveAt(s, this, beforeText, afterText,
                        beforeEditStart, beforeEditEnd);
            }
        };

        addTextChangedListener(textWatcher);

    }

    /**
     * MyInputFilter goes last, so it sees input after the caller's filters have changed it; null
     * or empty input leaves it as the only filter.
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        if (null != filters && filters.length > 0) {
            InputFilter[] filters1 = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, filters1, 0, filters.length);
            filters1[filters1.length - 1] = new MyInputFilter();
            super.setFilters(filters1);
        } else {
            super.setFilters(new InputFilter[]{new MyInputFilter()});
        }
    }

    public void setInputAtModeStart(InputAtModeStart inputAtModeStart) {
        this.inputAtModeStart = inputAtModeStart;
    }


    private void printSpans() {
        StringBuffer stringBuffer = new StringBuffer();
        for (DynamicDrawableSpan dynamicDrawableSpan : spans) {
            Person person = ((LDSpan) dynamicDrawableSpan).getPerson();
            stringBuffer.append("\nname:" + person.getName());
            stringBuffer.append(" startIndex:" + person.getStartIndex() + " endIndex:" + person.getEndIndex());
        }
        new StringBuilder().append("spans:").append((Object) stringBuffer).append("\n");
    }

    /**
     * Inserts "@"+name at atIndex and rebuilds every mention span. With atIndex 3 and name "Ann",
     * start is 3 and end is 6 (the last char, inclusive), the span covers [3,7), and 6 is
     * returned.
     */
    private int addImageSpan(String id, String name, String valriNorId) {
        int start = atIndex;
        int end = start + name.length();
        //人的Id,名字,Person信息.
        Person person = new Person();
        person.setId(id);
        person.setName("@" + name);
        person.setValriNorId(valriNorId);
        person.setStartIndex(start);
        person.setEndIndex(end);
        getText().insert(start, "@" + name);
        SpannableString ss = new SpannableString(getText().toString());

        // This must run after the insert and before the loop, because the insert shifted old spans
        // and ss was built from plain text with no spans.
        resetSpan(getText());

        spans.clear();

        Context context = getContext();
        LDSpan span = new LDSpan(context, person);
        spans.add(span);
        ss.setSpan(span, person.getStartIndex(), person.getEndIndex() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (Person person1 : personMap.values()) {
            LDSpan span1 = new LDSpan(context, person1);
            spans.add(span1);
            ss.setSpan(span1, person1.getStartIndex(), person1.getEndIndex() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Added after the loop, because the loop must not give the new person a second span.
        personMap.put(id + start, person);
        setTextKeepState(ss);
        printSpans();
        new StringBuilder().append("spans personMap.size():").append(personMap.size());
        return person.getEndIndex();
    }


    /**
     * Persons with a negative start were not found in the content and are skipped. The span of
     * every stored person is rebuilt on a fresh copy of the text.
     */
    private void addImageSpanData(Person person) {
        if (person.getStartIndex() < 0) {
            return;
        }
        personMap.put(person.getId() + person.getStartIndex(), person);
        String s = getText().toString();
        SpannableString ss = new SpannableString(s);
        for (Person person1 : personMap.values()) {
            Context context = getContext();
            LDSpan span1 = new LDSpan(context, person1);
            spans.add(span1);
            ss.setSpan(span1, person1.getStartIndex(), person1.getEndIndex() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setTextKeepState(ss);
    }

    /**
     * Writes each LDSpan's current position back into its Person, with the end inclusive (spanEnd
     * - 1), and re-keys the map. Mentions whose span is gone drop out of the map.
     */
    private void resetSpan(Editable editable) {
        if (editable == null) {
            return;
        }
        LDSpan[] spannables = editable.getSpans(0, getText().length(), LDSpan.class);
        personMap.clear();
        for (LDSpan span : spannables) {
            Person person = span.getPerson();

            person.setStartIndex(editable.getSpanStart(span));
            person.setEndIndex(editable.getSpanEnd(span) - 1);
            personMap.put(span.getPerson().getId() + person.getStartIndex(), span.getPerson());
        }
        new StringBuilder().append("spans.length = ").append(spannables.length).append("  ").append(personMap.size());
    }

    /**
     * The inserted "@" passes through the input filters, so MyInputFilter can start @ mode as if
     * it were typed; exceptions are swallowed.
     */
    public void insertAt() {
        try {
            int selectionEnd = getSelectionStart();
            setText(getText().insert(getSelectionStart(), "@"));
            setSelection(selectionEnd + 1);
        } catch (Exception ignored) {

        }
    }

    /**
     * 当 添加个人@某人 时
     */
    public void addAT(String id, String name, String valriNorId) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name) || TextUtils.isEmpty(valriNorId)) {
            return;
        }

        this.personMap.toString();

        Editable text = this.getText();
        int selectionEnd = this.getSelectionEnd();

        // Removes the character just before the cursor, which is the "@" that started @ mode, so
        // that atIndex now points to where the mention begins.
        if (text.length() > 0 && selectionEnd <= text.length()) {
            this.setText(text.delete(selectionEnd - 1, selectionEnd));
        }

        if (TextUtils.isEmpty(getText())) {
            this.atIndex = 0;
        }

        int endIndex = this.addImageSpan(id, name, valriNorId);
        //添加空格,使得在@后可以输入
        Editable tempEditable = getText().insert(endIndex + 1, " ");
        new StringBuilder().append("tempEditable:").append(tempEditable.toString());
        this.setText(tempEditable);
        // With the mention ending at 6, the space goes to 7 and the cursor goes to 8, after the
        // space.
        this.setSelection(endIndex + 2);

        this.atIndex = -1;

    }

    /**
     * Ids are returned in text order, after the positions are refreshed from the spans; a person
     * mentioned twice appears twice.
     */
    public ArrayList<String> getServiceIdList() {
        ArrayList<String> atIdList = new ArrayList<>();
        resetSpan(getText());

        List<Person> personList = new ArrayList<>(personMap.values());

        personList.sort(Comparator.comparingInt(Person::getStartIndex));

        for (Person person : personList) {
            atIdList.add(person.getId());
        }
        return atIdList;
    }

    public void setContentData(String content, List<Person> personList) {
        this.blockInputAt = true;
        int startSearchIndex = 0;
        if (TextUtils.isEmpty(content)) {
            setText(content);
        } else if (null == personList || personList.isEmpty()) {
            setText(content);
        } else {
            for (int i = 0; i < personList.size(); i++) {
                Person person = personList.get(i);
                if (TextUtils.isEmpty(person.getId())) {
                    continue;
                }
                // Matches "@" + valriNorId tokens in list order, searching forward only. The
                // first token not found marks that person with -1 and stops the loop.
                int startIndex = content.indexOf("@" + person.getValriNorId(), startSearchIndex);
                if (startIndex < 0) {
                    personList.get(i).setStartIndex(startIndex);
                    break;
                }
                String preStr = content.substring(0, startIndex);
                String nextStr = content.substring(startIndex).replaceFirst(Pattern.quote("@" + person
                        .getValriNorId()), Matcher.quoteReplacement("@" + person.getName()));
                content = preStr + nextStr;

                // Searching resumes near the end of the replaced name, here 6, so an earlier token
                // is never matched again.
                startSearchIndex = startIndex + person.getName().length();
                personList.get(i).setStartIndex(startIndex);
                personList.get(i).setEndIndex(startIndex + person.getName().length());

                personList.get(i).setName("@" + person.getName());
            }
            setText(content);
            // Spans are applied only after setText, because addImageSpanData builds them on the
            // current text.
            for (Person person : personList) {
                if (TextUtils.isEmpty(person.getId())) {
                    continue;
                }
                if (person.getStartIndex() >= 0) {
                    addImageSpanData(person);
                }
            }
        }
        this.blockInputAt = false;
    }

    //事件拦截 标志位
    boolean blockInputAt = false;

    /**
     * The watcher is detached so that the deletes and setText made here do not run it again.
     */
    private boolean isRemoveAt(Editable s, TextWatcher watcher, CharSequence before, CharSequence after, int beforeStart, int beforeEnd) {
        removeTextChangedListener(watcher);
        boolean bret = isRemoveAt(s, before, after, beforeStart, beforeEnd);
        addTextChangedListener(watcher);
        return bret;
    }

    private boolean isRemoveAt(Editable s, CharSequence before, CharSequence after, int beforeStart, int beforeEnd) {
        // Only edits that shorten the text are handled; insertions and replacements of the same
        // length return false.
        if (after.length() < before.length()) {
            LDSpan[] spaned = getText().getSpans(0, (getText().length()), LDSpan.class);
            boolean bret = false;
            for (LDSpan span : spaned) {
                int spanStart = ((Spanned) before).getSpanStart(span);
                int spanEnd = ((Spanned) before).getSpanEnd(span);
                boolean flag = false;

                // When the cursor is at a mention's end and the user deletes, the deletion is
                // undone and the whole mention is selected, so the next delete hits the "covers
                // the whole span" case.
                if (beforeStart == beforeEnd && beforeEnd == spanEnd) {
                    //光标在 @ 末尾回退时，恢复原文并选中整个 @
                    setText(before);
                    setSelection(spanStart, spanEnd);
                } else if (beforeStart <= spanStart && beforeEnd >= spanEnd) {
                    return false;
                } else if (beforeStart <= spanStart && beforeEnd > spanStart) {
                    s.delete(beforeStart, beforeStart + spanEnd - beforeEnd);
                    flag = true;
                } else if (beforeStart < spanEnd && beforeEnd >= spanEnd) {
                    s.delete(spanStart, beforeStart);
                    flag = true;
                }
                if (flag) {
                    personMap.remove(span.getPerson().getId() + span.getPerson().getStartIndex());
                    bret = true;
                }
            }
            resetSpan(getText());
            return bret;
        }
        return false;
    }


    public String getSendCommentContent() {
        if (getText() == null) {
            return "";
        }
        String content = getText().toString();
        if (!personMap.isEmpty()) {
            for (Person value : personMap.values()) {
                content = content.replaceFirst(Pattern.quote(value.getName()), "@" + value.getValriNorId());
            }
        }
        return content;
    }

    /**
     * It never changes input. It reacts only when the whole inserted source is a single "@" or
     * fullwidth "＠", so pasted text that contains "@" does not start @ mode.
     */
    private class MyInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (atModeDisabled) {
                return source;
            }
            if (source.toString().equalsIgnoreCase("@") || source.toString()
                    .equalsIgnoreCase("\uff20")) {
                if (inputAtModeStart != null && !blockInputAt) {
                    inputAtModeStart.atModeStart();
                    //记录 @符号的位置
                    atIndex = PublishAtEdittext.this.getSelectionStart();
                }
            }

            return source;
        }
    }

    /**
     * Called by the filter when @ mode starts, so that the host can let the user pick a person and
     * then call addAT.
     */
    public interface InputAtModeStart {
        void atModeStart();
    }

}
