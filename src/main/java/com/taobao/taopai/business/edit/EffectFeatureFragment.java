/*
 * Builds the effect editing panel: a thumbnail timeline strip that also draws the effect track
 * over its items, and a list of selectable effects wired to the shared EffectTrackEditor. Setup
 * happens in onActivityCreated after the base class has obtained the EditorModel, and the two
 * track hooks run once at the end so the strip shows the current state before any change arrives.
 * Later, the base class's property callback re-runs those hooks whenever the editor notifies.
 * Timeline changes reload the thumbnail source and the strip's maximum, and playback time moves
 * the strip in seconds.
 */
package com.taobao.taopai.business.edit;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.effect.EffectListAdapter;
import com.taobao.taopai.business.edit.effect.EffectRes;
import com.taobao.taopai.business.edit.effect.EffectTrackVisualizer;
import com.taobao.taopai.business.edit.effect.TimelineAdapter;
import com.taobao.taopai.business.edit.effect.TimelineBinding;
import com.taobao.taopai.business.media.VideoThumbnailer;
import com.taobao.taopai.business.view.RecyclerViewHorizontalCenterHelper;

public class EffectFeatureFragment extends TPEditFeatureBaseFragment

{

    /**
     * Supplies frames for the timeline strip; its video path is set in onTimelineChanged, not when
     * it is constructed.
     */
    private VideoThumbnailer thumbnailer;

    private TimelineAdapter timelineAdapter;

    private EffectListAdapter effectListAdapter;

    /**
     * Registered as an item decoration on the timeline RecyclerView, so it draws against the
     * strip's own layout and scroll position.
     */
    private EffectTrackVisualizer effectTrackVisualizer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Must run first: the base class fetches the EditorModel here, and getModel() returns null
        // until it has.
        super.onActivityCreated(savedInstanceState);

        final EditorModel model = getModel();
        final Timeline timeline = model.getTimeline();
        final EffectTrackEditor editor = model.getEffectTrack();
        final Context context = getContext();
        final EffectRes[] effectList = getEffectList(context);

        thumbnailer = new VideoThumbnailer();

        timelineAdapter = new TimelineAdapter(context, thumbnailer);

        effectTrackVisualizer = new EffectTrackVisualizer(timelineAdapter);

        effectListAdapter = new EffectListAdapter(editor, effectList);
        // The visualizer gets the same array as the list adapter, so both map an effect id to the
        // same color and name.
        effectTrackVisualizer.setEffectList(effectList, 240);

        final View view = getView();

        final RecyclerView rvTimeline = (RecyclerView) view.findViewById(R.id.rv_timeline);
        rvTimeline.setAdapter(timelineAdapter);
        final RecyclerViewHorizontalCenterHelper centerHelper = new RecyclerViewHorizontalCenterHelper();
        rvTimeline.addItemDecoration(centerHelper);
        rvTimeline.addItemDecoration(effectTrackVisualizer);
        final TimelineBinding timelineBinding = new TimelineBinding(timeline, timelineAdapter);
        // The binding receives the strip's scroll events and holds both the Timeline and the
        // adapter it is linked to.
        rvTimeline.addOnScrollListener(timelineBinding);

        final RecyclerView rvEffectList = (RecyclerView) view.findViewById(R.id.rv_effect_list);
        rvEffectList.setHasFixedSize(true);
        rvEffectList.setAdapter(effectListAdapter);

        // The base class's callback only fires on later changes, so the committed track and any
        // live overlay are pushed once here.
        onEffectTrackChanged();
        onEffectTrackOverlayChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.tp_edit_effect_fragment, container, false);
    }

    @Override
    void utTabVisible()
    {
    }

    @Override
    public void onTimelineChanged()
    {
        final String videoPath = getModel().getVideoPath();
        thumbnailer.setVideoPath(videoPath);
        final float duration = getModel().getTimeline().getDuration();
        // Duration is in seconds from Timeline.getDuration, which gives 0 while no player is
        // attached.
        timelineAdapter.setMax(duration);
    }

    @Override
    public void onTimeChanged(long timeMillis)
    {
        // Converts to seconds for the adapter; for example 1500 ms becomes 1.5f.
        final float time = timeMillis / 1000.f;
        timelineAdapter.onTimeChanged(time);
    }

    @Override
    protected void onEffectTrackOverlayChanged()
    {
        final EffectTrackEditor track = getModel().getEffectTrack();
        final float duration = track.getDuration();
        // The overlay is the preview built by beginEffect and is null when no effect is being
        // recorded.
        effectTrackVisualizer.setEffectTrackOverlay(track.getEffectTrackOverlay(), duration);
    }

    @Override
    protected void onEffectTrackChanged()
    {
        final EffectTrackEditor track = getModel().getEffectTrack();
        final float duration = track.getDuration();
        // The committed track comes from the project and is null while no project is set.
        effectTrackVisualizer.setEffectTrack(track.getEffectTrack(), duration);
    }

    /*
     * Effect resources.
     */

    static final EffectRes[] getEffectList(Context context)
    {
        // Each entry pairs a numeric effect id with its icon, name and color resources; this array
        // order is what both adapters receive.
        return new EffectRes[]{
                newEffect(
                        context,
                        401,
                        R.drawable.taopai_ic_effect_soulstuff,
                        R.string.taopai_effect_soulstuff,
                        R.color.taopai_effect_soulstuff),

                newEffect(
                        context,
                        402,
                        R.drawable.taopai_ic_effect_jitter,
                        R.string.taopai_effect_jitter,
                        R.color.taopai_effect_jitter),

                newEffect(
                        context,
                        403,
                        R.drawable.taopai_ic_effect_graffiti,
                        R.string.taopai_effect_graffiti,
                        R.color.taopai_effect_graffiti),
        };
    }

    private static EffectRes newEffect(
            Context context,
            int effect,
            @DrawableRes int icon,
            @StringRes int name,
            @ColorRes int color)
    {
        // Color and name are resolved to values now, while the icon stays a drawable resource id.
        final Resources res = context.getResources();

        final EffectRes item = new EffectRes();
        item.effect = effect;
        item.color = res.getColor(color);
        item.name = res.getString(name);
        item.icon = icon;
        return item;
    }

}
