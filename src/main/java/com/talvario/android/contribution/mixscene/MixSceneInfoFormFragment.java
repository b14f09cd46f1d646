/*
 * Drives a form for a scene's name, community, unit type, area, budget and style. User edits flow
 * one way, from text watchers and pickers into MixSceneInfoFormViewModel. Values flow back through
 * two LiveData observers, which refill the views and recompute whether the ancestor's next button
 * is enabled. The static helpers turn model values into display strings and treat zero or
 * unparsable input as empty. The view model is created and loaded in onAttach, so it exists before
 * onViewCreated wires the listeners to it.
 */
package com.talvario.android.contribution.mixscene;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.databinding.FragmentMixSceneInfoFormBinding;
import com.talvario.android.contribution.floorplan.FloorPlanSelector;
import com.talvario.android.contribution.mixscene.model.MixSceneModel;
import com.talvario.android.contribution.mixscene.viewmodel.MixSceneInfoFormViewModel;
import com.talvario.android.contribution.model.ContributionStyle;
import com.talvario.android.contribution.publish.ui.StyleSelectPop;
import com.talvario.android.contribution.ui.UnitTypeSelectPop;
import com.talvario.android.contribution.utils.StringUtils;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.FragmentHelper;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.util.KeyboardUtils;
import com.talvario.utils.ToastUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Form page whose completeness, checked across all six form items, gates both check() and the
 * ancestor's next button.
 */
public class MixSceneInfoFormFragment extends BaseMixScenceFormFragment {
    /**
     * Created lazily and shared by getAreaStr and getBudgetStr: "#.##" keeps at most two decimals,
     * and DOWN truncates instead of rounding. For example, 89.999 gives "89.99" and 90.50 gives
     * "90.5".
     */
    static DecimalFormat decimalFormat;

    /**
     * Returns null for exactly 0, so an unset area shows as empty rather than "0". Chinese-locale
     * symbols keep '.' as the decimal separator regardless of device locale.
     */
    static String getAreaStr(double area) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.CHINA));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
        }
        if (area == 0) {
            return null;
        }
        return decimalFormat.format(area);
    }

    /**
     * Same formatting and zero-means-empty rule as getAreaStr, using the same shared formatter.
     */
    static String getBudgetStr(double budget) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.CHINA));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
        }
        if (budget == 0) {
            return null;
        }
        return decimalFormat.format(budget);
    }

    /**
     * Joins the non-empty parts with "/", for example community "X", rooms 3/2/1 and area 89.5
     * give "X/3室2厅1卫/89.5平米". It returns null when no apartment is set, and it dereferences info,
     * so info must be non-null.
     */
    static String getCommunityContent(MixSceneModel.SceneInfo info) {
        if (info.apartment != null) {
            List<String> list = new ArrayList<>();
            String communityName = info.apartment.communityName;
            if (!TextUtils.isEmpty(communityName)) {
                list.add(communityName);
            }
            String unitTypeInfo = getUnitTypeContent(info.bedRoomCount, info.livingRoomCount, info.bathRoomCount);

            if (!TextUtils.isEmpty(unitTypeInfo)) {
                list.add(unitTypeInfo);
            }

            String areaStr = getAreaStr(info.area);
            if (!TextUtils.isEmpty(areaStr)) {
                list.add(areaStr + "平米");
            }
            return TextUtils.join("/", list);
        }
        return null;
    }

    /**
     * Empty or unparsable text counts as 0, for example "abc" gives 0. A signed value such as "-1"
     * still parses.
     */
    static int getRoomCount(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception exception) {
            return 0;
        }
    }

    /**
     * Returns null only when all three counts are 0, so a partly empty choice still shows. For
     * example, "3", "" and "1" give "3室0厅1卫".
     */
    static String getUnitTypeContent(String bedroom, String livingroom, String bathroom) {
        int bedRoomCount = getRoomCount(bedroom);
        int livingRoomCount = getRoomCount(livingroom);
        int bathRoomCount = getRoomCount(bathroom);
        if (bedRoomCount == 0 && livingRoomCount == 0 && bathRoomCount == 0) {
            return null;
        }
        return bedRoomCount + "室" + livingRoomCount + "厅" + bathRoomCount + "卫";
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use of it must stay inside that
     * window.
     */
    private FragmentMixSceneInfoFormBinding binding;
    private MixSceneInfoFormViewModel viewModel;

    /**
     * All six items must report complete; a hidden community item still takes part via its own
     * isFormItemComplete.
     */
    private boolean isAllFormItemComplete() {
        return binding.sceneItem.isFormItemComplete()
                && binding.communityUnitItem.isFormItemComplete()
                && binding.unitTypeItem.isFormItemComplete()
                && binding.areaItem.isFormItemComplete()
                && binding.budgetItem.isFormItemComplete()
                && binding.styleItem.isFormItemComplete();
    }

    private void onFormItemUpdate() {
        // 更新”下一步“按钮状态
        updateNextBtnEnable();
    }

    /**
     * 校验页面数据是否填写完整，并提示
     */
    @Override
    public boolean check() {
        // Shows the toast only on failure; callers rely on the false result to stop moving
        // forward.
        if (isAllFormItemComplete()) {
            return true;
        }
        ToastUtils.showToast(AppGlobals.getApplication(), "请先填写场景信息");
        return false;
    }

    /**
     * Rewrites the field only when it is empty or parses to a different number. setText fires the
     * area TextWatcher, which pushes text back into the view model, so skipping equal values keeps
     * the user's typing intact. For example, typed "89." with area 89.0 parses equal and the
     * trailing dot stays. Unparsable text leaves needUpdate false, so the field is not touched.
     */
    private void updateAreaEditText(double area) {
        CharSequence inputAreaChars = binding.areaItem.getEditTextView().getText();
        boolean needUpdate = false;
        if (!TextUtils.isEmpty(inputAreaChars)) {
            // 只有area不同，才更新
            try {
                double inputArea = Double.parseDouble(inputAreaChars.toString());
                if (inputArea != area) {
                    needUpdate = true;
                }
            } catch (Exception e) {
            }
        } else {
            needUpdate = true;
        }

        if (needUpdate) {
            binding.areaItem.getEditTextView().setText(getAreaStr(area));
        }
    }

    /**
     * Same rule as updateAreaEditText, applied to the budget field with getBudgetStr formatting.
     */
    private void updateBudgetEditText(double budget) {
        CharSequence inputAreaChars = binding.budgetItem.getEditTextView().getText();
        boolean needUpdate = false;
        if (!TextUtils.isEmpty(inputAreaChars)) {
            // 只有budget不同，才更新
            try {
                double inputBudget = Double.parseDouble(inputAreaChars.toString());
                if (inputBudget != budget) {
                    needUpdate = true;
                }
            } catch (Exception e) {
            }
        } else {
            needUpdate = true;
        }

        if (needUpdate) {
            binding.budgetItem.getEditTextView().setText(getBudgetStr(budget));
        }
    }

    /**
     * Calls setText only when equalsSafe reports a difference, so an unchanged title does not
     * re-fire the name TextWatcher.
     */
    private void updateEditTextIfNeed(EditText editText, @Nullable CharSequence text) {
        if (!StringUtils.equalsSafe(editText.getText(), text)) {
            editText.setText(text);
        }
    }

    /**
     * 更新”下一步“按钮状态
     */
    private void updateNextBtnEnable() {
        // If no ancestor implements IContributionFuncBtn, the button state is left untouched.
        IContributionFuncBtn btnFragment = FragmentHelper.findAncestor(this, IContributionFuncBtn.class);
        if (btnFragment != null) {
            if (isAllFormItemComplete()) {
                btnFragment.setNextButtonEnabled();
            } else {
                btnFragment.setNextButtonDisabled();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The view model is scoped to this fragment, and loadData runs on every attach, before any
        // view or observer exists.
        viewModel = new ViewModelProvider(this).get(MixSceneInfoFormViewModel.class);
        viewModel.loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMixSceneInfoFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The view-lifecycle observers stop with the view, but any other late callback touching
        // binding after this would fail.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus and the keyboard keeps the IME from lingering over whatever page shows
        // next.
        binding.getRoot().clearFocus();
        KeyboardUtils.hideSoftInput(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume so the shared ancestor button reflects this form's state
        // again.
        updateNextBtnEnable();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.sceneItem.setFormItemTextLimit(0, 19);
        // Any IME action, such as done, only clears focus and hides the keyboard; returning true
        // consumes the action.
        binding.sceneItem.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                binding.getRoot().clearFocus();
                KeyboardUtils.hideSoftInput(binding.getRoot());
                return true;
            }
        });
        binding.sceneItem.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke pushes the whole current text as the scene name.
                viewModel.setName(s.toString());
            }
        });

        // Whether an apartment is needed and whether it is optional come from the view model and
        // are applied once here.
        binding.communityUnitItem.setVisibility(viewModel.needsApartment() ? View.VISIBLE : View.GONE);
        binding.communityUnitItem.setRequired(!viewModel.isApartmentOptional());
        binding.communityUnitItem.setOnOptionItemDeleteListener(new com.talvario.android.contribution.ui.DeletableOptionFormItemView.OnOptionItemDeleteListener() {
            @Override
            public void onOptionItemDelete() {
                // Deleting the community option reloads scene info with null.
                viewModel.loadSceneInfo(null);
            }
        });
        binding.communityUnitItem.setOnOptionFormItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector returns the chosen plan as JSON, which goes straight to
                // loadSceneInfo; the observer then refreshes the views.
                FloorPlanSelector.Builder builder = new FloorPlanSelector.Builder(v.getContext());
                builder.setListener(new FloorPlanSelector.OnSelectListener() {
                    @Override
                    public void onSelect(JSONObject model) {
                        viewModel.loadSceneInfo(model);
                    }
                });
                builder.show();
            }
        });

        binding.unitTypeItem.setOnOptionFormItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getOrCreateSceneInfo guarantees a SceneInfo to seed the picker; unparsable
                // stored counts open as 0 through getRoomCount.
                MixSceneModel.SceneInfo sceneInfo = viewModel.getOrCreateSceneInfo();
                XPopup.Builder builder = new XPopup.Builder(getContext());
                // The picker only closes through its own buttons and is destroyed on dismiss, so
                // each click builds a fresh one.
                builder.dismissOnTouchOutside(false);
                builder.isDestroyOnDismiss(true);
                UnitTypeSelectPop unitTypeSelectPop = new UnitTypeSelectPop(
                        requireActivity(),
                        new UnitTypeSelectPop.UnitTypeSelectInfo(
                                getRoomCount(sceneInfo.bedRoomCount),
                                getRoomCount(sceneInfo.livingRoomCount),
                                getRoomCount(sceneInfo.bathRoomCount)),
                        new UnitTypeSelectPop.OnUnitTypeConfirmListener() {
                            @Override
                            public void onConfirm(UnitTypeSelectPop.UnitTypeSelectInfo info) {
                                viewModel.setRoomCounts(info.bedroomCount, info.livingRoomCount, info.bathroomCount);
                            }
                        });
                builder.asCustom(unitTypeSelectPop);
                unitTypeSelectPop.show();
            }
        });

        // Numeric input with a decimal point, capped at 12 characters; the raw string is passed on
        // unparsed.
        binding.areaItem.getEditTextView().setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        binding.areaItem.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        binding.areaItem.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setArea(s.toString());
            }
        });

        // Same 12-character decimal input as the area field; each edit's text is passed to
        // setUsableArea.
        binding.budgetItem.getEditTextView().setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        binding.budgetItem.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        binding.budgetItem.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setUsableArea(s.toString());
            }
        });

        binding.styleItem.setOnOptionFormItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ContributionStyle> contributionStyles = viewModel.getStyles();
                // With no styles loaded, the click does nothing.
                if (contributionStyles == null || contributionStyles.isEmpty()) {
                    return;
                }
                XPopup.Builder builder = new XPopup.Builder(getContext());
                builder.dismissOnTouchOutside(false);
                builder.isDestroyOnDismiss(true);
                StyleSelectPop area = new StyleSelectPop(requireActivity(), "风格", viewModel.getStyles(), selectable -> {
                    // Only ContributionStyle selections reach the view model; other selectable
                    // types are ignored.
                    if (selectable instanceof ContributionStyle) {
                        viewModel.selectStyle((ContributionStyle) selectable);
                    }
                });
                builder.asCustom(area);
                area.show();
            }
        });

        // Central refresh point: every SceneInfo change rewrites option labels and text fields
        // only where they differ, then re-evaluates the next button. sceneInfo is dereferenced, so
        // a null value is not expected.
        viewModel.getSceneInfoLiveData().observe(getViewLifecycleOwner(), new Observer<MixSceneModel.SceneInfo>() {
            @Override
            public void onChanged(MixSceneModel.SceneInfo sceneInfo) {
                binding.communityUnitItem.setOptionFormItemContent(getCommunityContent(sceneInfo));
                binding.unitTypeItem.setOptionFormItemContent(getUnitTypeContent(sceneInfo.bedRoomCount, sceneInfo.livingRoomCount, sceneInfo.bathRoomCount));
                updateEditTextIfNeed(binding.sceneItem.getEditTextView(), sceneInfo.title);
                updateBudgetEditText(sceneInfo.budget);
                updateAreaEditText(sceneInfo.area);
                onFormItemUpdate();
            }
        });

        // The style label is driven separately from SceneInfo, so it re-evaluates the next button
        // on its own.
        viewModel.getStyleName().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String styleName) {
                binding.styleItem.setOptionFormItemContent(styleName);
                onFormItemUpdate();
            }
        });
    }
}
