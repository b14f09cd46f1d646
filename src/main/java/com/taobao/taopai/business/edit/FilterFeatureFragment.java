/*
 * Hosts the filter picker tab, passing the project's current filter index, filter resources and a
 * channel code through fragment arguments. A TPEditFilterController is built from them the first
 * time the base class calls initFeature. When the host activity implements the controller's
 * listener interface, it receives filter changes.
 */
package com.taobao.taopai.business.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.filter.TPEditFilterController;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.util.TPUTUtil;

public class FilterFeatureFragment extends TPEditFeatureBaseFragment

{

    private static final String FILTER_INDEX = "filter_ndex";

    private static final String FILTER_RES = "filter_res";

    private static final String FILTER_CHANNEL_CODE = "channel_code";

    private TPEditFilterController filterController;

    private TPEditFilterController.IFilterChangedListener listener;

    /**
     * Values are copied from the project and params into the Bundle now, so later project changes
     * are not seen through these arguments.
     */
    public static FilterFeatureFragment newInstance(Project project, TaopaiParams taopaiParams)
    {
        final Bundle args = new Bundle();
        args.putInt(FILTER_INDEX, project.getCurrentFilterIndex());
        args.putSerializable(FILTER_RES, project.getFilterRes());
        args.putInt(FILTER_CHANNEL_CODE, taopaiParams.getFilterChannelCode());
        final FilterFeatureFragment fragment = new FilterFeatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Otherwise listener stays null and the controller is given null.
        if (context instanceof TPEditFilterController.IFilterChangedListener) {
            listener = (TPEditFilterController.IFilterChangedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root is cast to LinearLayout here and again in initFeature, so the layout's root
        // must be a LinearLayout.
        return (LinearLayout) inflater.inflate(R.layout.tp_edit_filter_fragment, container, false);
    }

    @Override
    void initFeature()
    {
        // The null check makes setup run once, though the base class calls this each time the tab
        // becomes visible.
        if (filterController == null) {
            final FilterRes1 filterRes = (FilterRes1) getArguments().getSerializable(FILTER_RES);
            filterController = new TPEditFilterController(getActivity(), getArguments().getInt(FILTER_INDEX), filterRes, (LinearLayout) getView(), getArguments().getInt(FILTER_CHANNEL_CODE));
            filterController.setIFilterChangedListener(listener);
        }
    }

    @Override
    void utTabVisible()
    {
        TPUTUtil.filterEntryClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
