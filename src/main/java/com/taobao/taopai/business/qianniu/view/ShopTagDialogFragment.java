/*
 * Bottom-docked dialog that lets the user pick exactly one tag from a list. newInstance stores the
 * list and the previously chosen tag in the fragment arguments, and onCreateView builds the view,
 * then calls createRadioTags to read them back and lay the tags out three to a row. A tapped tag
 * becomes the single selected view. The confirm button hands the selected tag to the callback and
 * removes the fragment; with no callback set it does nothing. The dialog can only be closed
 * through the close button or a successful confirm.
 */
package com.taobao.taopai.business.qianniu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.utils.TPViewUtil;

import java.util.ArrayList;

// 选择标签
public class ShopTagDialogFragment extends DialogFragment
{
    /**
     * 每行最多显示标签数
     **/
    public static final int COLUMN_MAX = 3;
    /**
     * Argument key for the full tag list.
     */
    public final static String tAG_LIST = "tagList";
    /**
     * Argument key for the tag shown as selected when the dialog opens.
     */
    public final static String OLD_TAG = "oldTag";
    /**
     * The tag view currently shown selected, kept so it can be unselected when another tag is
     * tapped, which keeps at most one selected.
     */
    private TextView preSelectedView;
    /**
     * Starts as the oldTag argument even when that tag is not in the list, so confirming without
     * tapping returns oldTag.
     */
    private String selectedTag;
    /**
     * Null makes the confirm button a no-op, with no toast and no dismissal.
     */
    private Callback okCallback = null;

    /**
     * get a instance
     *
     * @param tagList 所有标签集合
     * @param oldTag  被选中的标签
     **/
    public static ShopTagDialogFragment newInstance(@NonNull ArrayList<String> tagList, String oldTag)
    {
        ShopTagDialogFragment fragment = new ShopTagDialogFragment();
        Bundle args = new Bundle();
        // Values go through the arguments Bundle rather than fields, so createRadioTags can read
        // them back when it builds the view.
        args.putStringArrayList(tAG_LIST, tagList);
        args.putString(OLD_TAG, oldTag);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOkCallback(Callback okCallback)
    {
        this.okCallback = okCallback;
    }

    public interface Callback
    {
        void onSelectTagOk(String tag);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Taopai_Dialog_iPhoneOS);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.taopai_template_edit_tag_container,
            container, false);
        view.findViewById(R.id.tp_choose_tag_close).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // commitAllowingStateLoss lets the removal go through even after the host has
                // saved its state, where a plain commit would throw.
                getFragmentManager().beginTransaction().remove(ShopTagDialogFragment.this)
                    .commitAllowingStateLoss();
            }
        });
        TextView tvTips = (TextView)view.findViewById(R.id.tv_tips);
        tvTips.setText(view.getContext().getResources().getString(R.string.tp_qn_share_shop_tag_tips));
        LinearLayout radioGroup = (LinearLayout)view.findViewById(R.id.radioGroup_container);
        createRadioTags(radioGroup);
        //选择后点击确认
        view.findViewById(R.id.tp_tag_ok).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if (okCallback != null)
                {
                    // Covers both null and "", which is what remains when the list was empty or no
                    // tag was ever chosen; the dialog stays open.
                    if (TextUtils.isEmpty(selectedTag))
                    {
                        ToastUtil.toastShow(v.getContext(), "请选择一个标签！");
                    }
                    else
                    {
                        okCallback.onSelectTagOk(selectedTag);
                        getFragmentManager().beginTransaction().remove(ShopTagDialogFragment.this)
                            .commitAllowingStateLoss();
                    }
                }
            }
        });
        return view;
    }

    /**
     * One horizontal, full-width row that holds up to COLUMN_MAX tag views.
     */
    @NonNull private LinearLayout getLineLayout()
    {
        LinearLayout ll = new LinearLayout(getContext());
        LinearLayout.LayoutParams lineParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(lineParams);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        return ll;
    }

    private TextView createTagItemView()
    {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.taopai_share_shop_tag_item_bg);
        // A color state list, so the text color follows the view's selected state set by the click
        // handler.
        ColorStateList textColor =
            getContext().getResources().getColorStateList(R.color.taopai_share_shop_tag_item_text_color);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        return textView;

    }

    /**
     * 根据tagList创建标签
     **/
    public void createRadioTags(LinearLayout rg)
    {
        ArrayList<String> tagList = getArguments().getStringArrayList(tAG_LIST);
        // Returning here also skips reading oldTag, so selectedTag stays null and confirm only
        // shows the toast.
        if (tagList == null || tagList.size() == 0)
        {
            return;
        }
        selectedTag = getArguments().getString(OLD_TAG);
        Context context = rg.getContext();
        // Rows needed, rounded up: for 7 tags, 7 / 3.0 = 2.33, which becomes 3 rows with 3, 3 and
        // 1 tags.
        int lineNum = (int)Math.ceil(tagList.size() / (double)COLUMN_MAX);
        for (int i = 0; i < lineNum; i++)
        {
            LinearLayout ll = getLineLayout();
            // The second condition stops the last row when the list runs out, so a short final row
            // gets fewer views.
            for (int j = 0; j < COLUMN_MAX && (i * COLUMN_MAX + j) < tagList.size(); j++)
            {
                TextView textView = createTagItemView();
                LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0, TPViewUtil.dip2px(context, 30), 1);
                int margin = TPViewUtil.dip2px(context, 10);
                layoutParams.setMargins(margin, margin, margin, margin);
                final String tag = tagList.get(i * COLUMN_MAX + j);
                textView.setText(tag);
                // TextUtils.equals is null-safe, so a null oldTag simply leaves every tag
                // unselected.
                if (TextUtils.equals(tag, selectedTag))
                {
                    textView.setSelected(true);
                    preSelectedView = textView;
                }
                ll.addView(textView, layoutParams);
                textView.setOnClickListener(new View.OnClickListener()
                {
                    @Override public void onClick(View v)
                    {
                        // Tapping the already selected tag changes nothing; a tag can only be
                        // unselected by choosing another.
                        if (!v.isSelected())
                        {
                            v.setSelected(true);
                            // The selection is read back from the view's text, which was set from
                            // the list entry.
                            selectedTag = (String)((TextView)v).getText();
                            if (preSelectedView != null)
                            {
                                preSelectedView.setSelected(false);
                            }
                            preSelectedView = (TextView)v;
                        }
                    }
                });
            }
            rg.addView(ll);
        }
        rg.invalidate();
    }

    // 设置弹窗位置
    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Places the window at the bottom, spanning the full width with content height.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // 位置在底部
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        // 大小为宽*Wrap
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back key and outside taps are both disabled, leaving the close and confirm buttons as
        // the only ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
