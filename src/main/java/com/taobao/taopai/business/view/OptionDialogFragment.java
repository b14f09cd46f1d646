/*
 * Shows a dialog with a message and a vertical list of tappable options, each with text, an icon
 * and an integer code. OptionDialogBuilder writes the message, options and window settings into
 * the fragment's argument Bundle, and onCreateView reads them back under the same keys to build
 * the views. Each option row carries its Option in the view tag, and onClick sends that option's
 * code as the result and then dismisses. Option is Parcelable so the list can be stored in the
 * arguments.
 */
package com.taobao.taopai.business.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.image.util.DensityUtil;
import com.taobao.taopai.business.ui.common.FragmentBuilder;
import com.taobao.taopai.business.ui.common.ResponseDialogFragment;

import java.util.ArrayList;

import tb.Logger;
import tb.ScreenUtil;

public class OptionDialogFragment extends ResponseDialogFragment implements View.OnClickListener {

    /**
     * These keys are written by the builder's putArguments and read by onCreateView, so both sides
     * must use the same constants.
     */
    static final String KEY_MESSAGE = "message";
    static final String KEY_OPTION_LIST = "option-list";
    static final String KEY_REQUEST_WINDOW_FEATURE = "request-window-feature";
    static final String KEY_CANCELED_ON_TOUCH_OUTSIDE = "canceled-on-touch-outside";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is inflated without attaching to the parent, because the caller adds the
        // returned view.
        LinearLayout root = (LinearLayout) inflater.inflate(ResourceIds.layout.taopai_option_dialog_container, container, false);
        // Arguments must be set, as the builder does; they are read here without a null check.
        Bundle args = getArguments();

        // text view
        String message = args.getString(KEY_MESSAGE);
        TextView textView = root.findViewById(ResourceIds.id.tv_message);
        textView.setText(message);

        // The builder leaves this key out when there are no options, so a null list gives a dialog
        // with only the message.
        ArrayList<Option> optionList = args.getParcelableArrayList(KEY_OPTION_LIST);
        if (null != optionList) {
            for (int i = 0; i < optionList.size(); i++) {
                // The last flag hides the divider under the final row: with three options, rows 0
                // and 1 show a line and row 2 does not.
                addOption(inflater, root, optionList.get(i), i == optionList.size() - 1);
            }
        }

        // The feature and cancel flags are read as plain Objects, so an absent key gives null,
        // fails the instanceof check and leaves the dialog's default.
        Object winFeature = args.get(KEY_REQUEST_WINDOW_FEATURE);
        if (winFeature instanceof Integer) {
            getDialog().requestWindowFeature((int) winFeature);
        }

        Object canceled = args.get(KEY_CANCELED_ON_TOUCH_OUTSIDE);
        if (canceled instanceof Boolean) {
            getDialog().setCanceledOnTouchOutside((boolean) canceled);
        }

        return root;
    }

    @Override
    public void onResume() {
        // The window size is set in onResume, once the dialog window exists. Width is 90% of the
        // screen width, for example 972 px on a 1080 px screen, and height wraps the content. The
        // transparent drawable replaces the window's default background.
        super.onResume();
        if( null != getDialog().getWindow()){
            getDialog().getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Each row gets its Option as the view tag, which onClick reads back to find the code. The
     * icon sits to the left of the text with 20 dp of padding between them.
     */
    private void addOption(LayoutInflater inflater, LinearLayout container, Option option, boolean isLast) {
        View view = inflater.inflate(ResourceIds.layout.taopai_option_dialog_item, container, false);
        view.setTag(option);

        TextView textView = view.findViewById(ResourceIds.id.tv_option);
        textView.setText(option.message);
        textView.setCompoundDrawablesWithIntrinsicBounds(option.iconResId, 0, 0, 0);
        textView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 20));

        View line = view.findViewById(ResourceIds.id.option_line);
        if (isLast) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(this);
        container.addView(view);
    }

    /**
     * commitAllowingStateLoss lets the dialog be shown after the host's state is saved without
     * throwing, but the transaction may then be lost on restore.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {

        // Clicks that arrive while the fragment is not resumed are dropped, and the dialog stays
        // open.
        if (!isResumed()) {
            Logger.debug("OptionDialogFragment", "fragment is not resumed, dropping the dialog event");
            return;
        }

        Option option = (Option) view.getTag();
        if (null != option) {
            // The result carries only the option's code, with null as the extra data.
            sendResult(option.code, null);
        }

        // The dialog is dismissed even when the tag held no Option.
        dismissAllowingStateLoss();
    }

    /**
     * Each setting stays null until its setter is called, and putArguments writes only the
     * settings that were set, so the fragment keeps its defaults for the rest.
     */
    public static class OptionDialogBuilder extends FragmentBuilder {

        private String message;
        private ArrayList<Option> options;
        private Integer requestWindowFeature;
        private Boolean canceledOnTouchOutside;

        public OptionDialogBuilder() {
            options = new ArrayList<>();
        }

        @Override
        protected Fragment createFragment() {
            // createDialogFragment is protected, so a subclass can override it to return a
            // different fragment instance.
            return createDialogFragment();
        }

        public OptionDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public OptionDialogBuilder addOption2(Option option) {
            options.add(option);
            return this;
        }

        public OptionDialogBuilder setRequestWindowFeature(int featureId){
            requestWindowFeature = featureId;
            return this;
        }

        public OptionDialogBuilder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside){
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
        @Override
        protected void putArguments(Bundle args) {
            super.putArguments(args);
            if (null != message) {
                args.putString(KEY_MESSAGE, message);
            }
            // An empty option list is left out, which onCreateView treats the same as no list.
            if (null != options && !options.isEmpty()) {
                args.putParcelableArrayList(KEY_OPTION_LIST, options);
            }
            if(null != requestWindowFeature){
                args.putInt(KEY_REQUEST_WINDOW_FEATURE, requestWindowFeature);
            }
            if(null != canceledOnTouchOutside){
                args.putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside);
            }
        }

        protected OptionDialogFragment createDialogFragment() {
            return new OptionDialogFragment();
        }
    }

    /**
     * writeToParcel and readOption must use the same order: message, code, icon id. readOption
     * relies on Java evaluating constructor arguments left to right, so the first readInt fills
     * code and the second fills iconResId.
     */
    public static class Option implements Parcelable {
        public String message;
        public int code;
        public int iconResId;

        public Option(String message, int code, int iconResId) {
            this.message = message;
            this.code = code;
            this.iconResId = iconResId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
            dest.writeInt(code);
            dest.writeInt(iconResId);
        }

        public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel parcel) {
                return readOption(parcel);
            }

            @Override
            public Option[] newArray(int i) {
                return newOptionArray(i);
            }

            public Option readOption(Parcel parcel) {
                return new Option(parcel.readString(), parcel.readInt(), parcel.readInt());
            }

            public Option[] newOptionArray(int i) {
                return new Option[i];
            }
        };
    }
}
