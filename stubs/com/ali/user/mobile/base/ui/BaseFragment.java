package com.ali.user.mobile.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.login.ui.UserLoginActivity;

/**
 * Stand-in for the sign-in SDK's base screen fragment: shows the layout the app names
 * (getLayoutContent), or a plain built-in form where it names none, and finds its views by the
 * SDK's id names in the app's resources.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected UserLoginActivity mUserLoginActivity;
    protected View mRootView;

    protected int getLayoutContent() {
        return 0;
    }

    /** The built-in form's field names, in order (id names of EditTexts). */
    protected String[] defaultFields() {
        return new String[0];
    }

    /** The built-in form's button id name. */
    protected String defaultButton() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof UserLoginActivity) {
            mUserLoginActivity = (UserLoginActivity) getActivity();
        }
        int layout = getLayoutContent();
        View view = layout != 0 ? inflater.inflate(layout, container, false) : buildDefaultForm();
        mRootView = view;
        initViews(view);
        return view;
    }

    private View buildDefaultForm() {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        for (String field : defaultFields()) {
            EditText et = new EditText(requireContext());
            et.setId(View.generateViewId());
            et.setTag(field);
            et.setHint(field);
            root.addView(et);
        }
        if (defaultButton() != null) {
            Button button = new Button(requireContext());
            button.setId(View.generateViewId());
            button.setTag(defaultButton());
            button.setText(defaultButton());
            root.addView(button);
        }
        return root;
    }

    protected void initViews(View view) {
    }

    /** The view with the SDK's id name: from the app's resources, else from the built-in form. */
    protected View findViewByName(View root, String name) {
        if (root == null || getContext() == null) {
            return null;
        }
        int id = getResources().getIdentifier(name, "id", requireContext().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : root.findViewWithTag(name);
    }

    protected int idOf(String name) {
        View v = findViewByName(mRootView, name);
        return v == null ? View.NO_ID : v.getId();
    }

    protected String textOf(String name) {
        View v = findViewByName(mRootView, name);
        return v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
    }

    protected void listen(View root, String... names) {
        for (String name : names) {
            View v = findViewByName(root, name);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    public boolean isActive() {
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
    }

    protected static boolean empty(String s) {
        return TextUtils.isEmpty(s);
    }
}
