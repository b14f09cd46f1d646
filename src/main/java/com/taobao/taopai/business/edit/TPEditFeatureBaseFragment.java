/*
 * Base for the editor's tab fragments: once the activity exists it obtains the shared EditorModel
 * from the host, registers itself as a module and listens to the effect track editor, undoing both
 * in onDestroy. Subclasses override the empty EditorModule callbacks they need, plus initFeature,
 * run when the tab is shown, and utTabVisible, run whenever it becomes visible.
 */
package com.taobao.taopai.business.edit;

import android.app.Activity;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.TPEditVideoActivity;

import javax.inject.Provider;

public abstract class TPEditFeatureBaseFragment extends Fragment implements EditorModule

{

    public static final String VIDEO_INFO = "video_info";

    private EditorModel model;

    // region Accessors

    protected EditorModel getModel()
    {
        return model;
    }

    // endregion

    // region Android Lifecycle

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement javax.inject.Provider and return an EditorModel, or
        // these casts fail.
        model = (EditorModel) ((Provider) getActivity()).get();
        model.addModule(this);
        model.getEffectTrack().addOnPropertyChangedCallback(onEffectTrackChanged);
    }

    @Override
    public void onDestroy()
    {
        if (model != null) {
            model.removeModule(this);
            // Uses the same callback instance as registration, so the removal matches it.
            model.getEffectTrack().removeOnPropertyChangedCallback(onEffectTrackChanged);
        }
        super.onDestroy();
    }

    // endregion

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // A host that is not TPEditVideoActivity counts as non-default, leaving setup to
        // setUserVisibleHint.
        boolean defaultTab = activity instanceof TPEditVideoActivity ? ((TPEditVideoActivity) activity).getDefaultTabIndex() == 0 : false;
        if (getUserVisibleHint() && defaultTab) {
            initFeature();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (getActivity() != null) {
                // Without an activity the fragment is not attached yet, so setup is left to
                // onViewCreated; the tracking call below still runs.
                initFeature();
            }

            utTabVisible();
        }
    }

    // region EditorModule

    @Override
    public void onTimelineChanged()
    {

    }

    @Override
    public void videoCut(TPEditVideoInfo tpEditVideoInfo)
    {

    }

    @Override
    public void save()
    {

    }

    @Override
    public void onTimeChanged(long timeMillis)
    {

    }

    @Override
    public void onPlaybackStateChanged(boolean isPlaying)
    {

    }

    @Override
    public void onPlaybackCompleted()
    {

    }

    // endregion

    // region Feature Life Cycle

    void initFeature()
    {
    }

    void utTabVisible()
    {
    }

    protected void onEffectTrackOverlayChanged()
    {
    }

    protected void onEffectTrackChanged()
    {
    }

    private final Observable.OnPropertyChangedCallback onEffectTrackChanged = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId)
        {
            // Any property change runs both hooks, overlay first, without checking which property
            // changed.
            onEffectTrackOverlayChanged();
            onEffectTrackChanged();
        }

    };

    // endregion

}
