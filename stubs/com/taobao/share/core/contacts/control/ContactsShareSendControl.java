/**
 * Stand-in for the share SDK's send bar under the contacts list: it keeps the chosen contacts and shows their names,
 * tells its listener its height (the list leaves that room), and a swipe on the list leaves its edit mode. With no
 * server to send to, it has no send button.
 */
package com.taobao.share.core.contacts.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.contacts.data.member.ContactMember;
import com.taobao.share.core.contacts.share.GetRemarkNameBusiness;

import java.util.ArrayList;

public class ContactsShareSendControl extends FrameLayout {
    private final ArrayList<ContactMember> chosen = new ArrayList<>();
    private final TextView names;
    private FloatMode floatMode = FloatMode.NORMAL;
    private OnItemActionListener listener;
    private GetRemarkNameBusiness remarkNames;

    public ContactsShareSendControl(Context context) {
        this(context, null);
    }

    public ContactsShareSendControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactsShareSendControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        names = new TextView(context);
        addView(names);
    }

    public void addContactUser(ContactMember member, boolean fromSearch) {
        if (!chosen.contains(member)) {
            chosen.add(member);
            showNames();
        }
    }

    public void removeContactUser(ContactMember member) {
        chosen.remove(member);
        showNames();
    }

    private void showNames() {
        StringBuilder text = new StringBuilder();
        for (ContactMember member : chosen) {
            if (text.length() > 0) {
                text.append("、");
            }
            text.append(member.getName());
        }
        names.setText(text);
    }

    /** Closes its quick-pick pop-up: it has none. */
    public void closeConvenientPop() { }

    public void destory() {
        listener = null;
        remarkNames = null;
    }

    public FloatMode getFloatMode() { return floatMode; }

    /** The friends' remark names. */
    public void setHandleDataInfo(GetRemarkNameBusiness remarkNames) { this.remarkNames = remarkNames; }

    public void setOnItemActionListener(OnItemActionListener listener) { this.listener = listener; }

    public void switchEditMode(boolean edit) { floatMode = edit ? FloatMode.EDIT : FloatMode.NORMAL; }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.b(h);
        }
    }

    public enum FloatMode {
        NORMAL, EDIT
    }

    public interface OnItemActionListener {
        /** Send to the users listed, with the remark. */
        void a(String userList, String remark);

        /** The bar's height has changed. */
        void b(int height);
    }

    /** Touches of the contacts list: a move leaves the edit mode. */
    public class swipeDetector implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && floatMode == FloatMode.EDIT) {
                switchEditMode(false);
                closeConvenientPop();
            }
            return false;
        }
    }
}
