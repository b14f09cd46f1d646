/*
 * Drives the title bar, which shows the page text and space name received on KEY_TITLE and
 * KEY_SPACE_NAME, plus an arrow that toggles the top preview strip. Each click flips
 * arrowExpanded, plays the matching rotation and publishes the new state on the preview plugin's
 * EDIT_TOP_VIEW_APPER key. The arrow is hidden and the bar disabled whenever one image or fewer is
 * being edited.
 */
package com.talvario.android.contribution.edit.plugin;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

public class ContributionActionBarTitlePlugin extends LCPlugin {

    public static final String KEY_TITLE = "ActionBarTitle";
    public static final String KEY_SPACE_NAME = "SpaceName";

    /**
     * The next plugin publishes this when its checks fail; it only ever expands the arrow and
     * never collapses it.
     */
    public static final String TITLE_ARROW_CHANGE = "title_arrow_change";
    public static final String DELETE_KEY = "title_arrow_delete";

    public TextView indexText;
    public View arrowView;
    /**
     * True while the preview strip has been asked to show; every publish on EDIT_TOP_VIEW_APPER
     * here sends this value.
     */
    public boolean arrowExpanded;
    private TextView spaceNameText;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    @Override
    protected void initParams(JSONObject params) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_action_title;
    }

    @Override
    public void bindClick() {
        super.bindClick();
        indexText = getView().findViewById(R.id.tv_index);
        arrowView = getView().findViewById(R.id.v_arrow);
        spaceNameText = getView().findViewById(R.id.tv_space_name);

        // With one image or fewer there is no other page to switch to, so the arrow is hidden.
        if (getEditorManager().getEditorCount() <= 1) {
            arrowView.setVisibility(View.GONE);
            getView().setEnabled(false);
        }

        rotateDownAnimation = AnimationUtils.loadAnimation(context, com.talvario.designercontributionbase.R.anim.tm_imlab_rotate_down);
        rotateUpAnimation = AnimationUtils.loadAnimation(context, com.talvario.designercontributionbase.R.anim.tm_imlab_rotate_up);

        subscribe(KEY_TITLE, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                indexText.setText(s);
            }
        });

        subscribe(KEY_SPACE_NAME, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                spaceNameText.setText(s);
            }
        });

        subscribe(TITLE_ARROW_CHANGE, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (getEditorManager().getEditorCount() <= 1) {
                    return;
                }
                // When already expanded nothing is republished, so repeated check failures do not
                // replay the rotation.
                if (!arrowExpanded) {
                    arrowExpanded = true;
                    arrowView.startAnimation(rotateDownAnimation);
                    publish(ContributionEditTopPreviewPlugin.EDIT_TOP_VIEW_APPER, arrowExpanded);
                }
            }
        });

        subscribe(DELETE_KEY, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Runs after a deletion; it hides the arrow only once the count drops to one, and
                // leaves arrowExpanded as it was.
                if (getEditorManager().getEditorCount() <= 1) {
                    arrowView.setVisibility(View.GONE);
                    getView().setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onPluginClick() {
        super.onPluginClick();
        if (arrowExpanded) {
            arrowExpanded = false;
            arrowView.startAnimation(rotateUpAnimation);

        } else {
            arrowExpanded = true;
            arrowView.startAnimation(rotateDownAnimation);
        }
        publish(ContributionEditTopPreviewPlugin.EDIT_TOP_VIEW_APPER, arrowExpanded);
    }
}
