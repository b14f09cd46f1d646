/*
 * Adds @-mention handling to an EditText: typing a half-width or full-width @ is swallowed by an
 * input filter and reported through InputAtModeStart, and startAtInputMode puts the @ back and
 * starts tracking the keyword typed after it. onSelectionChanged uses the before and after text
 * stored by preSearchKeyChanged to move the keyword end, report the keyword through
 * AtPerKeyCallback, or end the mode through AtRemoveCallback. addAT inserts a chosen person as a
 * span, and personMap records inserted people keyed by id plus start index. getSendCommentContent
 * and getServiceIdList turn those people into outgoing data, and isRemoveAt trims or selects a
 * name when a deletion only partly covers it.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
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
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/****
 * 关于Edittext中@的功能实现
 * 中英文@都可以选择联系人进行插入
 * @选人的过程中，增删字符时，需确认是否属于@的内容，在选人时，对应相应的关键字
 */
public class AtEdittext extends AppCompatEditText {

    // 已插入的人名 span
    public List<DynamicDrawableSpan> spans = new ArrayList<>();
    // @ 的起始位置和关键字的结束位置，-1 表示未开始
    public int atIndex = -1;
    public int atEndIndex = -1;
    // 是否正在@选择人的效果
    public boolean atStartIsWork = false;
    // 是否允许输入@时开启选人
    public boolean inputCanWork = true;

    // 编辑的选择
    public int editSelectionStart;
    /**
     * Only preSearchKeyChanged writes these two fields.
     */
    public int editSelectionEnd;

    // 上次增加输入后，记录的文本
    public String mEditable = null;
    // 上次增加输入后，记录的光标位置
    public int mSelStart;
    // 一个 @ 搜索关键字
    public String mPreSearchKey = "";

    // 设置选人监听
    public AtRemoveCallback atRemoveCallback; // 收起选人
    public AtPerKeyCallback atPerKeyCallback; // 每输入一个字符时，输出关键字
    public InputAtModeStart inputAtModeStart; // 输入中回调的开始

    /**
     * Text before and after the latest edit, stored by preSearchKeyChanged; onSelectionChanged
     * compares their lengths to tell growth from other edits and does nothing while either is
     * empty.
     */
    public CharSequence beforeStr = "";
    public CharSequence afterStr = "";
    /**
     * 已插入的人，key 为 id + 起始位置
     */
    public final Map<String, Person> personMap = new LinkedHashMap<>();

    /**
     * inputCanWork is cleared first so MyInputFilter passes this "@" through instead of opening
     * the picker. It is set back to true once the insert is done or has failed.
     */
    public void insertAt() {
        try {
            inputCanWork = false;
            int selectionStart = getSelectionStart();
            // setText runs the filters over the new text, and when the field was empty that text
            // is a lone "@" that MyInputFilter would otherwise swallow.
            setText(Objects.requireNonNull(getText()).insert(getSelectionStart(), "@"));
            // setText moves the cursor, so it is put back just after the inserted @.
            setSelection(selectionStart + 1);
            inputCanWork = true;
        } catch (Exception e) {
            inputCanWork = true;
        }
    }

    public AtEdittext(Context context) {
        this(context, null);
    }

    public AtEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }


    /**
     * The two shorter constructors both end here, so every instance gets its MyInputFilter at this
     * point.
     */
    public AtEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps filters set by the superclass constructor, such as a length limit, and calls super
        // directly so exactly one MyInputFilter is installed and the appending override is skipped.
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : getFilters()) {
            if (!(filter instanceof MyInputFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new MyInputFilter());
        super.setFilters(filters.toArray(new InputFilter[0]));
        // Takes focus as soon as the view is built.
        requestFocus();
    }

    /**
     * A fresh MyInputFilter is always appended after the caller's filters, so @ detection sees
     * text they have already passed; a null or empty array leaves MyInputFilter as the only
     * filter.
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        if (filters != null && filters.length > 0) {
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[newFilters.length - 1] = new MyInputFilter();
            super.setFilters(newFilters);
        } else {
            super.setFilters(new InputFilter[]{new MyInputFilter()});
        }
    }

    /**
     * 监听@ 输入开始
     */
    public class MyInputFilter implements InputFilter {

        /**
         * Only a source equal to exactly "@" or "＠" opens picking, so a paste that contains an @
         * among other text passes through unchanged. Returning "" drops the typed character;
         * startAtInputMode inserts it again with the filter disabled.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 输入半角或全角 @ 时，开启@选人
            if ((source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠"))
                    && inputAtModeStart != null
                    && !atStartIsWork && inputCanWork) {
                inputAtModeStart.atModeStart();
                return ""; // 删除 @
            }
            // 输入空格且关键字中已有空格时，结束@选人
            if (source.toString().equalsIgnoreCase(" ")
                    && atStartIsWork
                    && !TextUtils.isEmpty(getPreSearchKey())
                    && getPreSearchKey().lastIndexOf(" ") > -1) {
                if (atRemoveCallback != null) {
                    stopAtInputMode(false); // 停止编辑
                    atRemoveCallback.atRemove(); // 收起选人页
                }
            }
            return source;
        }
    }

    /**
     * 开启@ 输入
     *
     * @return bool
     */
    public boolean startAtInputMode() {
        // 已在@选人中，不再插入@
        if (atStartIsWork) {
            // A second call while picking inserts no further @.
            return true;
        }
        // Disables the filter so the @ inserted below is kept.
        inputCanWork = false;
        // With a range selected, the selection collapses to its start, nothing is inserted, and
        // the result is false.
        if (getSelectionStart() != getSelectionEnd()) {
            // 选中了内容时，取消选中
            setSelection(getSelectionStart(), getSelectionStart());
            inputCanWork = true;
            return false;
        }
        try {
            // 记录起始位置
            mPreSearchKey = "";
            atIndex = getSelectionStart();
            // The keyword starts empty: substring(atIndex + 1, atIndex + 1) is "".
            atEndIndex = atIndex + 1;
            setText(Objects.requireNonNull(getText()).insert(atIndex, "@"));
            setSelection(atEndIndex);// 光标移动到atIndex+1后面
            atStartIsWork = true;
            // Baseline cursor that onSelectionChanged compares against the growth of the text.
            mSelStart = getSelectionStart(); // 第一次输入@后，记录选中位置
        } catch (Exception e) {
            atStartIsWork = false;
            atIndex = -1;
            return false;
        } finally {
            // Runs on every path, including the false return in the catch block.
            inputCanWork = true;
        }
        return true;
    }

    /**
     * 暂停@ 输入
     *
     * @param removeTitle true 删除 @选人文本
     */
    public void stopAtInputMode(boolean removeTitle) {
        // Cleared before setText so the selection changes it causes skip the picking rules in
        // onSelectionChanged.
        atStartIsWork = false;
        if (removeTitle) {
            try {
                // Removes the @ and the keyword, the range from atIndex up to atEndIndex; if that
                // fails, the whole text is cleared.
                setText(Objects.requireNonNull(getText()).delete(atIndex, atEndIndex));
                setSelection(atIndex);
            } catch (Exception e) {
                setText("");
            }
        }
        // atEndIndex is left unchanged; with atIndex at -1, getPreSearchKey returns "" anyway.
        atIndex = -1;
        mPreSearchKey = "";
    }

    public void setAtRemoveCallback(AtRemoveCallback atRemoveCallback) {
        this.atRemoveCallback = atRemoveCallback;
    }

    public void setAtPerKeyCallback(AtPerKeyCallback atPerKeyCallback) {
        this.atPerKeyCallback = atPerKeyCallback;
    }

    public void setInputAtModeStart(InputAtModeStart inputAtModeStart) {
        this.inputAtModeStart = inputAtModeStart;
    }

    public interface AtRemoveCallback {
        void atRemove();
    }

    public interface AtPerKeyCallback {
        void atPerKey(String knowKey);
    }

    public interface InputAtModeStart {
        void atModeStart();
    }

    /**
     * 在光标处插入@人名并设置 span
     *
     * @param serverId   id
     * @param valriNor 名称
     * @param uuid       valriNorId
     * @return 人名最后一个字符的位置
     */
    public final int addImageSpan(String serverId, String valriNor, String uuid) {
        // endSelection is the inclusive index of the last character of "@" + name. With cursor 4
        // and name "bob", "@bob" fills 4..7, endIndex is 7 and the span covers 4 up to 8.
        int startSelection = getSelectionStart();
        int endSelection = startSelection + valriNor.length();
        Person person = new Person();
        person.setId(serverId);
        person.setName("@" + valriNor);
        person.setValriNorId(uuid);
        person.setStartIndex(startSelection);
        person.setEndIndex(endSelection);

        // Keying by id plus start lets the same person appear at several positions.
        personMap.put(serverId + startSelection, person);

        Objects.requireNonNull(getText()).insert(startSelection, "@" + valriNor);
        // The copy holds plain text without the old spans. resetSpan then reads the live spans,
        // whose positions the insert has already shifted, and the loop below attaches them to the
        // copy again.
        SpannableString spannableString = new SpannableString(getText().toString());
        resetSpan(Objects.requireNonNull(getText()));
        spans.clear();
        LDSpan profileBgSpan = new LDSpan(getContext(), person);
        spans.add(profileBgSpan);
        spannableString.setSpan(profileBgSpan, person.getStartIndex(), person.getEndIndex() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //在后面加span的时候重新刷新之前的item
        for (Person span : personMap.values()) {
            LDSpan span1 = new LDSpan(getContext(), span);
            spans.add(span1);
            spannableString.setSpan(span1, span.getStartIndex(), span.getEndIndex() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // resetSpan cleared personMap and the new person has no span in the editable yet, so it is
        // put back here.
        personMap.put(serverId + startSelection, person);
        setTextKeepState(spannableString);
        // Inclusive index of the name's last character, which addAT uses to place the trailing
        // space.
        return person.getEndIndex();
    }

    /**
     * Rebuilds personMap from the spans present in the editable and updates each Person in place,
     * turning the exclusive span end into an inclusive endIndex. People whose span was deleted
     * drop out of the map, and keys are recomputed from the new starts.
     */
    public final void resetSpan(Editable editable) {
        if (editable == null) return;
        LDSpan[] spans = editable.getSpans(0, Objects.requireNonNull(getText()).length(), LDSpan.class);
        personMap.clear();
        for (LDSpan span : spans) {
            Person person = span.getPerson();
            person.setStartIndex(editable.getSpanStart(span));
            person.setEndIndex(editable.getSpanEnd(span) - 1);
            personMap.put(span.getPerson().getId() + person.getStartIndex(), span.getPerson());
        }
    }

    /**
     * Does nothing when the id or the display name is empty.
     */
    public void addAT(String name, String valriNorName, String valriNorId) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(valriNorName)) {
            return;
        }
        int index = addImageSpan(name, valriNorName, valriNorId);
        // @人名后，增加一个空格
        setText(Objects.requireNonNull(getText()).insert(index + 1, " "));
        setSelection(index + 2);
        // Only atIndex is reset here; atStartIsWork is left unchanged.
        atIndex = -1;
    }

    public String getSendCommentContent() {
        if (getText() == null) {
            return "";
        }

        // LinkedHashMap keeps insertion order, so people are replaced in the order they were last
        // put into personMap.
        String str = getText().toString();
        if (!personMap.isEmpty()) {
            for (Person value : personMap.values()) {
                // Each "@name" is swapped for "@" + valriNorId on its first remaining
                // occurrence. Quoting keeps regex and $ characters in names and ids literal.
                str = str.replaceFirst(Pattern.quote(value.getName()),
                        Matcher.quoteReplacement("@" + value.getValriNorId()));
            }
        }
        return str;
    }

    /**
     * 按位置顺序获取已插入人的 id 列表
     *
     * @return {@link ArrayList}<{@link String}>
     */
    public ArrayList<String> getServiceIdList() {
        // resetSpan runs first so the start positions match the current text. The list is then
        // sorted by start, and a person inserted twice appears twice.
        ArrayList<String> result = new ArrayList<>();
        resetSpan(getText());
        List<Person> list = new ArrayList<>(personMap.values());
        list.sort(Comparator.comparingInt(Person::getStartIndex));
        for (Person person : list) {
            result.add(person.getId());
        }
        return result;
    }

    /**
     * 获取@的关键字
     *
     * @return String
     */
    public String getPreSearchKey() {
        // Returns "" outside picking mode, and also when the range no longer fits the text, since
        // substring then throws.
        if (atStartIsWork && atIndex > -1 && atIndex < atEndIndex) {
            try {
                return Objects.requireNonNull(getText()).toString().substring(atIndex + 1, atEndIndex);
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Moving the cursor onto or before the @ ends picking.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 如果已经点击到@符号之前，视为取消@ 选人
        if (atIndex >= 0 && selStart <= atIndex && atRemoveCallback != null && atStartIsWork) {
            stopAtInputMode(false); // 停止编辑
            atRemoveCallback.atRemove(); // 收起选人页
            return;
        }

        if (TextUtils.isEmpty(afterStr) || TextUtils.isEmpty(beforeStr) || !atStartIsWork) {
            return;
        }

        // 增加规则 1:光标变化，起始位置不变；2. 输入变化长度不一致，则视为取消
        if (afterStr.length() > beforeStr.length() // 增加
                && selStart == selEnd) { // 选择一致
            // The text grew and no range is selected, so the keyword end follows the cursor.
            atEndIndex = selStart;
            // 增加一次输入的条件,避免粘贴字符,增加判重
            boolean textUnchanged = afterStr.length() - beforeStr.length() != selStart - mSelStart
                    && mEditable != null
                    && mEditable.contentEquals(Objects.requireNonNull(getText()));
            if (textUnchanged) {
                if (atRemoveCallback != null && atStartIsWork) {
                    stopAtInputMode(false); // 停止编辑
                    atRemoveCallback.atRemove(); // 收起选人页
                    return;
                }
            } else if (mEditable != null
                    && mEditable.length() == Objects.requireNonNull(getText()).length()
                    && getPreSearchKey().length() > mPreSearchKey.length()
                    && mPreSearchKey.length() > 0
                    && atRemoveCallback != null && atStartIsWork) {
                new StringBuilder().append("cancelAt():收起规则3 gKey:").append(getPreSearchKey()).append(" mKey:").append(mPreSearchKey);
                stopAtInputMode(false); // 停止编辑
                atRemoveCallback.atRemove(); // 收起选人页
                return;
            }
            // Snapshot that the next growth check compares against.
            mEditable = Objects.requireNonNull(getText()).toString();
            mSelStart = selStart;
            mPreSearchKey = getPreSearchKey();
        } else if (afterStr.length() != beforeStr.length() // 非增加
                || selStart == mSelStart) { // 未选择一致
            atEndIndex = selStart;
        } else { // 未修改内容，光标位置修改，说明当前输入的关键字没效
            if (atRemoveCallback != null && atStartIsWork) {
                stopAtInputMode(false); // 停止编辑
                atRemoveCallback.atRemove(); // 收起选人页
            }
        }

        // Also runs after a stop in the branch above; getPreSearchKey then returns "", so
        // listeners receive an empty keyword.
        if (atPerKeyCallback != null) {
            atPerKeyCallback.atPerKey(getPreSearchKey());
        }
    }

    /**
     * 监听编辑事件
     *
     * @param s          文本
     * @param beforeText 变化前的文本
     * @param afterText  变化后的文本
     * @param selStart   选择开始
     * @param selEnd     选择结束
     */
    public void preSearchKeyChanged(Editable s, CharSequence beforeText, CharSequence afterText, int selStart, int selEnd) {
        // 文字变化
        beforeStr = beforeText;
        // onSelectionChanged reads these values.
        afterStr = afterText;
        editSelectionStart = selStart;
        editSelectionEnd = selEnd;
    }


    /**
     * 删除文本时处理已插入的人名，处理期间暂停文本监听
     */

    public boolean isRemoveAt(Editable s, TextWatcher watcher, CharSequence start, CharSequence before, int count, int after) {
        // Detaches the watcher so the deletes and setText below do not call it again, then
        // attaches it again.
        removeTextChangedListener(watcher);
        boolean isRemove = isRemoveAt(s, start, before, count, after);
        addTextChangedListener(watcher);
        return isRemove;
    }

    /**
     * The parameters editSelectionStart and editSelectionEnd hide the fields of the same name; the
     * wrapper above passes its count and after arguments into them.
     */
    public final boolean isRemoveAt(Editable editable, CharSequence beforeText, CharSequence afterText, int editSelectionStart, int editSelectionEnd) {
        boolean isRemove = false;
        //如果存在插入操作，不进行处理
        if (afterText.length() < beforeText.length()) {
            LDSpan[] personSpan = Objects.requireNonNull(getText()).getSpans(0, getText().length(), LDSpan.class);
            for (LDSpan span : personSpan) {
                // Positions come from each Person as recorded at the last resetSpan, so they
                // describe the text before this deletion.
                int spanStart = span.getPerson().getStartIndex();
                int spanEnd = span.getPerson().getEndIndex() + 1;

                boolean isSelectionChange = false;
                // The else branch covers a collapsed cursor right at a name's end, such as a
                // backspace after it. The text before the deletion is restored and the whole name
                // is selected, so the next delete removes it in one piece; a name at 4 up to 8
                // gives the selection 4..8.
                if (editSelectionStart != editSelectionEnd || editSelectionEnd != spanEnd) {
                    // A range that covers the whole name returns false at once, without calling
                    // resetSpan.
                    if (editSelectionStart <= spanStart && editSelectionEnd >= spanEnd) {
                        // 全局替换
                        return false;
                    }

                    if (editSelectionStart <= spanStart && editSelectionEnd > spanStart) {//截断头部
                        // Head cut: the rest of the name now starts at editSelectionStart and is
                        // spanEnd - editSelectionEnd long. With a name at 4 up to 8 and 3..6
                        // deleted, the two remaining characters at 3..5 are removed.
                        editable.delete(editSelectionStart, editSelectionStart + spanEnd - editSelectionEnd);
                        isSelectionChange = true;
                    } else if (editSelectionStart < spanEnd && editSelectionEnd >= spanEnd) {//截断尾部
                        // Tail cut: the head that is left, from spanStart to editSelectionStart,
                        // is removed; with a name at 4 up to 8 and 6..9 deleted, 4..6 goes.
                        editable.delete(spanStart, editSelectionStart);
                        isSelectionChange = true;
                    }
                } else {
                    setText(beforeText);
                    setSelection(spanStart, spanEnd);
                }

                if (isSelectionChange) {
                    isRemove = true;
                    personMap.remove(span.getPerson().getId() + span.getPerson().getStartIndex());
                }
            }

            // Rebuilds personMap from the spans still in the text after the trims above.
            resetSpan(getText());
        }
        return isRemove;
    }


}
