/*
 * Fetches the space tags, groups them by parent tag name and shows them in a bottom popup, one
 * list row per chunk of up to four groups. The static select call runs the request, builds the
 * chunks and only then creates and shows the popup. The popup keeps the preselected tag and its
 * parent name in currentSpace and currentName, and onCreate binds the chunks to a list whose rows
 * are GroupHolder instances given this popup. Dismissal is reported through the listener.
 */
package com.talvario.android.contribution.publish.ui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.model.ContributionSpaceTag;
import com.talvario.android.contribution.publish.request.ContributionPublishApi;
import com.talvario.commonview.SimpleRecyclerAdapter;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.BottomPopupView;
import com.talvario.commonview.xpopup.util.XPopupUtils;
import com.talvario.network.interf.IRequestCallback;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//所有标签面板
public class SpaceTagSelectPop extends BottomPopupView {
    private final List<Map<String, List<ContributionSpaceTag>>> datas;
    String currentName;
    ContributionSpaceTag currentSpace;

    final ISpaceSelectListener iSpaceSelectListener;

    public SpaceTagSelectPop(@NonNull Context context, ISpaceSelectListener iSpaceSelectListener,
                             List<Map<String, List<ContributionSpaceTag>>> datas, ContributionSpaceTag selected) {
        super(context);
        this.iSpaceSelectListener = iSpaceSelectListener;
        this.datas = datas;
        // With no preselected tag the name is empty; a non-null selection must have a non-null
        // parentTag.
        this.currentName = selected != null ? selected.parentTag.name : "";
        this.currentSpace = selected;
    }

    public static void select(final Activity activity, ISpaceSelectListener iSpaceSelectListener, final ContributionSpaceTag currentSpace) {
        ContributionPublishApi.getSpaceTags(new IRequestCallback<List<ContributionSpaceTag>>() {
            @Override
            public void onSuccess(List<ContributionSpaceTag> contributionSpaceTags) {
                // LinkedHashMap keeps parent names in first-seen order, so tags sharing a parent
                // name merge into one list in response order.
                Map<String, List<ContributionSpaceTag>> groupMap = new LinkedHashMap<>();
                for (ContributionSpaceTag tag : contributionSpaceTags) {
                    List<ContributionSpaceTag> children = groupMap.get(tag.parentTag.name);
                    if (children == null) {
                        children = new ArrayList<>();
                    }
                    children.add(tag);
                    groupMap.put(tag.parentTag.name, children);
                }
                List<Map<String, List<ContributionSpaceTag>>> empty = new ArrayList<>();
                Map<String, List<ContributionSpaceTag>> currentGroup = new LinkedHashMap<>();
                int num = 0;
                // Packs groups into maps of at most four: parents A to F give [{A,B,C,D},{E,F}]. A
                // new map joins the list only when its first group arrives, so an empty response
                // yields an empty list.
                for (String p : groupMap.keySet()) {
                    if (num == 0) {
                        empty.add(currentGroup);
                    }
                    num++;
                    currentGroup.put(p, groupMap.get(p));
                    // After the fourth group a fresh map is started and the counter restarts.
                    if (num == 4) {
                        currentGroup = new LinkedHashMap<>();
                        num = 0;
                    }
                }
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.dismissOnTouchOutside(true);
                // The popup is destroyed on dismiss, so each select call builds a new one.
                builder.isDestroyOnDismiss(true);
                SpaceTagSelectPop view = new SpaceTagSelectPop(activity, iSpaceSelectListener, empty, currentSpace);
                builder.asCustom(view);
                view.show();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        // The listener may be null, so dismissal is then not reported.
        if (iSpaceSelectListener != null) {
            iSpaceSelectListener.onDismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.contribution_space_select_pop;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the panel at 85% of the window height, for example 1700 pixels in a 2000-pixel
        // window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    SimpleRecyclerAdapter<Map<String, List<ContributionSpaceTag>>> groupAdapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.imgClose).setOnClickListener(v -> {
            dismiss();
        });
        final TRecyclerView mListView = (TRecyclerView) findViewById(R.id.recycler_view);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row binds one chunk map, so a row shows up to four parent groups.
        groupAdapter = new SimpleRecyclerAdapter<>(datas, () -> new GroupHolder(SpaceTagSelectPop.this, R.layout.item_spacetag_group));
        mListView.setAdapter(groupAdapter);
    }

    public interface ISpaceSelectListener {
        void onSpaceSelected(ContributionSpaceTag space);

        void onDismiss();
    }
}
