/*
 * Manages the text overlays drawn over the video editor. Each overlay pairs a FontModel (text
 * style, a rectangle stored as fractions of the layer, and start/end stamps in both timeline and
 * raw source time) with a TPSingleTouchView placed in the editor's text layer. New text arrives
 * through onTextInputResult after the Client is asked for input; saved models are rebuilt into
 * views by reconstructExistFont whenever the layer's size differs from the last one used. A seek
 * bar scrolls the timeline and drags the start and end of currentModel, the one overlay its
 * handles act on. onTimeChanged shows only overlays whose interval holds the current time, and
 * saveFonts writes view positions back to the EditorModel.
 */
package com.taobao.taopai.business.edit.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.edit.EditorHost;
import com.taobao.taopai.business.edit.EditorModel;
import com.taobao.taopai.business.edit.Timeline;
import com.taobao.taopai.business.edit.font.model.FontViewModel;
import com.taobao.taopai.business.edit.view.TPVideoClipAreaView;
import com.taobao.taopai.business.edit.view.TPVideoHorizonScrollView;
import com.taobao.taopai.business.project.FontModel;
import com.taobao.taopai.business.view.TPSingleTouchView;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.stage.text.TextRasterizer;

import java.util.ArrayList;

/*
 *
 *  FontLayer
 *    ┌───────────────────┐
 *    │ ┌─────────────┐   │
 *    │ │             │   │
 *    │ │    Font1    │   │
 *    │ │             │   │
 *    │ └─────────────┘   │
 *    │     ┌────────────────────┐
 *    │     │                    │
 *    │     │       Font2        │
 *    │     │                    │
 *    │     └────────────────────┘
 *    │                  ┌────────────────┐
 *    │                  │                │
 *    │                  │    Font3       │
 *    │                  │                │
 *    │                  └────────────────┘
 *    └───────────────────┘
 * */

public class TPFontManager implements View.OnLayoutChangeListener {

    /**
     * Asked to collect text for a new overlay; the int it receives is the index given to
     * showInputPanel, and the edit button passes -1.
     */
    public static interface Client {
        void onInputText(TPFontManager manager, int typeface);
    }

    /**
     * Milliseconds of timeline that must remain after the current time before new text may be
     * added; also the length of the drag overlay shown once a text is created.
     */
    public final static int K_INIT_OVERLAY_DURATION = 3000;
    /**
     * Passed to the seek bar's init as the duration covered by each thumbnail.
     */
    public final static int DURATION_PER_IMG = 1000;
    public final static int K_MAX_LIMIT = 4;  //最多支持4个

    private TextView tvEditFont;
    /**
     * Layer size the views were last rebuilt for; reconstructExistFont compares against these to
     * skip rebuilding at an unchanged size.
     */
    private int layerWidth;
    private int layerHeight;
    /**
     * Overlay whose stamps the seek bar handles write; stays null until a text is rebuilt or
     * created, which is why the drag callbacks check it.
     */
    private FontViewModel currentModel;
    /**
     * Kept in the same order as the views added to textEditorLayer and the lines written by
     * saveFonts.
     */
    private ArrayList<FontViewModel> fontViewModels = new ArrayList<FontViewModel>();
    private final EditorModel model;
    private final Timeline timeline;

    private Context context;


    private final FrameLayout textEditorLayer;
    private final TextRasterizer textRasterizer = new TextRasterizer();
    private TPVideoHorizonScrollView fontSeekBar;
    private TPEditVideoInfo editVideoInfo;//片段
    private String videoPath;

    private final Client client;

    /**
     * The context must be an EditorHost. editVideoInfo, videoPath and timeline are set before
     * initViews because the seek bar's init reads them.
     */
    public TPFontManager(Context context, View parent, Client client, EditorModel model) {

        this.context = context;
        this.textEditorLayer = ((EditorHost)context).getTextEditorLayer();
        textEditorLayer.addOnLayoutChangeListener(this);
        editVideoInfo = model.getMutableEditInfo();
        videoPath = editVideoInfo.videoPath;
        this.client = client;
        this.model = model;
        this.timeline = model.getTimeline();
        initViews(context, parent);
        int width = textEditorLayer.getWidth();
        int height = textEditorLayer.getHeight();
        // If the layer is not laid out yet, width and height are 0 and match the fields' initial
        // 0, so nothing is rebuilt here; onLayoutChange does it later.
        reconstructExistFont(width, height);
    }

    // Maps the current font's timeline stamps back to raw source time
    public void calculateRawTime(boolean isStart) {
        //开始时间，结束时间
          if (editVideoInfo != null) {
              // Running totals of the raw and trimmed durations of every clip before clip i, each
              // divided by 1000 to match the stamps.
              int rawTime = 0;
              int durTime = 0;
              for (int i = 0; i < editVideoInfo.videos.size(); ++i) {
                  TPVideo video = editVideoInfo.videos.get(i);
                  if (i > 0) {

                      rawTime += editVideoInfo.videos.get(i-1).rawDuration()/1000;
                      durTime += editVideoInfo.videos.get(i-1).duration()/1000;
                  }

                  // Only a true argument does any work, and it maps both start and end stamps; a
                  // false call changes nothing. Example: clip 0 has trimmed duration 5000 and raw
                  // duration 8000, clip 1 has offset 1000 after scaling; startStamp 6000 lies in
                  // clip 1, so startRawStamp = 1000 + (6000 - 5000) + 8000 = 10000.
                  if (isStart) {//开始时间计算
                      // The bounds are strict, so a stamp exactly on a clip boundary (0, or equal
                      // to durTime) matches no clip and keeps its old raw value. currentModel must
                      // be non-null here.
                      if (currentModel.fontModel.startStamp < durTime + video.duration()/1000
                              &&currentModel.fontModel.startStamp > durTime) {
                          //在当前片段中间
                          currentModel.fontModel.startRawStamp = (int)(video.offset()/1000 + (currentModel.fontModel.startStamp - durTime)) + rawTime;
                      }

                      if (currentModel.fontModel.endStamp < durTime + video.duration()/1000
                              &&currentModel.fontModel.endStamp > durTime) {
                          //在当前片段中间
                          currentModel.fontModel.endRawStamp = (int)(video.offset()/1000 + (currentModel.fontModel.endStamp - durTime)) + rawTime;
                      }

                  }
              }
          }

    }

    //片段有变化时会Update动画时间点，特效时间显示以播放时间轴时间为准
    public void updateEffectPoint(TPEditVideoInfo videoInfo) {
        // Maps each overlay's raw stamps back onto the edited timeline after the clip list
        // changes; with no overlays there is nothing to update.
        if (fontViewModels.size() >= 1) {
            long rawTime = 0;
            long durTime = 0;
            for (int i = 0; i < videoInfo.videos.size(); ++i) {
                if (i > 0) {
                    rawTime += videoInfo.videos.get(i-1).rawDuration()/1000;
                    durTime += videoInfo.videos.get(i-1).duration()/1000;
                }
                TPVideo video = videoInfo.videos.get(i);
                // maxRawTime is the clip's end in raw time; minRawTime is where the clip's
                // startTime falls in raw time.
                long maxRawTime = rawTime + video.rawDuration()/1000;
                long minRawTime = video.startTime/1000 + rawTime;
                for (FontViewModel animationModel:fontViewModels){
                    FontModel frontModel = animationModel.fontModel;
                    if (frontModel != null) {
                        // Example: rawTime 8000, startTime 2000 after scaling gives minRawTime
                        // 10000, and with durTime 5000 a raw start of 11000 maps to 6000. A raw
                        // start of 9000, before startTime, is clamped to durTime 5000. Past the
                        // clip's played length it snaps to the clip's end on the timeline; exactly
                        // equal to that end, neither branch runs and the stamp is left as it was.
                        if (frontModel.startRawStamp < maxRawTime && frontModel.startRawStamp > rawTime ) {
                            //开始时间在当前片段中
                            if (frontModel.startRawStamp <  video.duration()/1000 + minRawTime) {
                                //在动画播放片段中, start
                                frontModel.startStamp = frontModel.startRawStamp - minRawTime > 0 ? (int)(frontModel.startRawStamp - minRawTime + durTime) : (int)durTime;
                            } else if (frontModel.startRawStamp > (int)(video.duration()/1000 + minRawTime)) {
                                //动画时间在视频播放结束后，start
                                frontModel.startStamp = (int)(video.duration()/1000 + durTime);
                            }

                        }

                        // Same mapping and clamping as the start stamp above, applied to the end
                        // stamp.
                        if (frontModel.endRawStamp < maxRawTime && frontModel.endRawStamp > rawTime ) {
                            //结束时间在当前片段中
                            if (frontModel.endRawStamp <  video.duration()/1000 + minRawTime) {
                                //在动画播放片段中, end
                                frontModel.endStamp = frontModel.endRawStamp - minRawTime > 0 ? (int)(frontModel.endRawStamp - minRawTime + durTime) : (int)durTime;

                            } else if (frontModel.endRawStamp > (int)(video.duration()/1000 + minRawTime)) {
                                //动画时间在视频播放结束后， end
                                frontModel.endStamp = (int)(video.duration()/1000 + durTime);
                            }
                        }
                    }
                }
            }
        }

    }

    private void initViews(Context context, View parent) {
        // The layout is inflated into parent, so parent must be a ViewGroup.
        LayoutInflater.from(context).inflate(R.layout.tp_edit_font_edit_layout, (ViewGroup) parent);
        fontSeekBar = (TPVideoHorizonScrollView)parent.findViewById(R.id.tp_edit_font_seekbar);
        int duration = timeline.getDurationMillis();
        fontSeekBar.init(videoPath, duration, DURATION_PER_IMG , new TPVideoClipAreaView.VideoClipAreaChangedListener() {
            //VideoClipAreaChangedListener
            @Override
            public void onClipStartChanged(long startTimeMiles) {
                if (currentModel != null) {
                    // Both handle callbacks pass true, because only that branch of
                    // calculateRawTime recomputes the raw stamps, and it does so for start and end
                    // together.
                    currentModel.fontModel.startStamp = (int) startTimeMiles;
                    calculateRawTime(true);
                }
            }

            @Override
            public void onClipEndChanged(long endTimeMiles) {
                if (currentModel != null) {
                    currentModel.fontModel.endStamp = (int) endTimeMiles;
                    calculateRawTime(true);
                }
            }

            @Override
            public void onDragStart() {
                // While a handle is dragged, the scroll view stops intercepting touches so it does
                // not take over the drag.
                fontSeekBar.disableInterceptTouchEvent();
            }

            @Override
            public void onDragEnd() {
                fontSeekBar.enableInterceptTouchEvent();
            }
        });
        // The range overlay stays hidden until an overlay is selected or created.
        fontSeekBar.hideDragOverlay();
        fontSeekBar.setScrollListener(new TPVideoHorizonScrollView.IHorizonScrollListener() {
            @Override
            public void onScrollChanged(final float percent) {
                // percent is the scroll position as a fraction of the whole timeline; 0.25 of a
                // 20000 ms timeline seeks to 5000.
                int currentMillis =(int) (timeline.getDurationMillis() * percent);
                model.getTimeline().seekToMillis(currentMillis);

            }

            @Override
            public void onVideoClipTouched() {
                timeline.pause();
            }
        });

        tvEditFont = (TextView) parent.findViewById(R.id.tev_edit_font);
        tvEditFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPanel(-1);
            }
        });
        // Posting runs this after the pending layout pass, so the recorded size is the laid-out
        // one. It can also make the first onLayoutChange at the same size skip the rebuild.
        tvEditFont.post(new Runnable() {
            @Override
            public void run() {
                layerWidth = textEditorLayer.getWidth();
                layerHeight = textEditorLayer.getHeight();
            }
        });

    }

    /**
     * Deselects every overlay and hides the seek bar range.
     */
    private void hideCurrentFontStyle() {
        for (FontViewModel viewModel : fontViewModels) {
            viewModel.touchView.setEditable(false);
        }
        fontSeekBar.hideDragOverlay();
    }



    private void showInputPanel(int index) {
        int currentMillis = timeline.getCurrentTimeMillis();
        int duration = timeline.getDurationMillis();
        // Checked before pausing: with duration 10000 and current time 7500, only 2500 ms remain,
        // so the toast shows and playback continues.
        if (duration - currentMillis < K_INIT_OVERLAY_DURATION) {
            Toast.makeText(context, context.getResources().getString(R.string.tp_edit_font_not_enough_time_left), Toast.LENGTH_SHORT).show();
            return;
        }
        timeline.pause();
        // Reached only after the time check has passed, so playback is already paused when the
        // limit toast shows.
        if (fontViewModels.size() == K_MAX_LIMIT ) { //新建text，判定最大数量
            Toast.makeText(context, context.getResources().getString(R.string.tp_edit_font_max_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        hideCurrentFontStyle();
        // The Throwable makes the log carry the caller's stack.
        Log.d("FontManager","showInputPanel", new Throwable());
        client.onInputText(this, index);
    }


    public void saveFonts() {
        int width = textEditorLayer.getWidth();
        int height = textEditorLayer.getHeight();
        saveFonts(width, height);
    }

    /**
     * Clears the model's text lines and re-adds every overlay in list order, replacing any lines
     * added earlier. width and height must be nonzero, since the rectangle is stored as fractions
     * of them.
     */
    public void saveFonts(int width, int height) {

        model.clearTextLines();
        for (FontViewModel fontViewModel:fontViewModels){

            TPSingleTouchView touchView = fontViewModel.touchView;
            // The view bounds include the control handles, so half the control size is trimmed
            // from each side to get the text rectangle. Example: left 100, control width 40 and
            // layer width 1000 give 120, stored as 0.12.
            int left = touchView.getLeft() + (touchView.getControlWidth())/2;
            int top = touchView.getTop() + (touchView.getControlHeight())/2;
            int right = touchView.getRight() - (touchView.getControlWidth())/2;
            int bottom = touchView.getBottom() - (touchView.getControlHeight())/2;
            fontViewModel.fontModel.left = (float) left / width;
            fontViewModel.fontModel.top = (float) top / height;
            fontViewModel.fontModel.right = (float) right / width;
            fontViewModel.fontModel.bottom = (float) bottom / height;
            model.addTextLine(fontViewModel.fontModel);
        }


    }

    public void reconstructExistFont(int layerWidth, int layerHeight) {

        // Nothing is done when there are no saved models or the size equals the one last used.
        ArrayList<FontModel>fontModelList = model.getFontModels();
        if (fontModelList == null || fontModelList.size() ==  0) {
            return;
        } else if (this.layerWidth == layerWidth && this.layerHeight == layerHeight) {
            //不需要初始化
            return;
        }
        this.layerWidth = layerWidth;
        this.layerHeight = layerHeight;
        // The old views are dropped from the layer by fontAttachViews below, which removes every
        // child before adding the new ones.
        fontViewModels.clear();
        for (FontModel fontModel: fontModelList) {
            TPSingleTouchView touchView = new TPSingleTouchView(context);
            Bitmap bitmap = textRasterizer.getTextLine(fontModel.text, fontModel.textSize, fontModel.textColor, fontModel.typeface);
            touchView.setImageBitmap(bitmap);
            // The scale makes the bitmap fill the stored rectangle: with layer width 1000, left
            // 0.3 and right 0.7, the rectangle is 400 px, so a 200 px bitmap gets scale 2.
            float bitmapWidth = (float)layerWidth * ((float) fontModel.right - fontModel.left )/(float)bitmap.getWidth();
            touchView.setImageScale(bitmapWidth);

            // The center is the midpoint of the normalized edges, converted to layer pixels.
            float px = (fontModel.left + fontModel.right) *(float) layerWidth /2 ;
            float py = (fontModel.top + fontModel.bottom) * (float)layerHeight / 2;
            touchView.setCenterPoint(new PointF(px, py));
            FontViewModel viewModel = new FontViewModel();
            viewModel.fontModel = fontModel;
            viewModel.touchView = touchView;
            fontViewModels.add(viewModel);
            touchView.setOnDeleteListener(new FontViewDeleteListenerImpl(touchView));
            touchView.setOnClickListener(new FontViewClickListenerImpl(touchView));
            touchView.setEditable(false);

        }
        // The last model becomes the seek bar's target. preViewFonts below turns off editing on
        // every view, including this one.
        currentModel = fontViewModels.get(fontModelList.size() -1);
        currentModel.touchView.setEditable(true);
        fontAttachViews(fontViewModels);
        int nowMillis = timeline.getCurrentTimeMillis();
        preViewFonts(nowMillis);
    }

    public void onTextInputResult(String text, float textSize, int textColor, int typeface) {

        // A new overlay starts centered, sized as a fraction of the model's width and height
        // rather than the layer's.
        FontModel fontModel = new FontModel();
        fontModel.textSize = textSize;
        fontModel.textColor = textColor;
        fontModel.text = text;
        fontModel.typeface = typeface;
        currentModel = new FontViewModel();
        currentModel.fontModel = fontModel;


        TPSingleTouchView touchView = new TPSingleTouchView(context);
        Bitmap bitmap = textRasterizer.getTextLine(text, textSize, textColor, typeface);
        touchView.setImageBitmap(bitmap);
        touchView.setOnDeleteListener(new FontViewDeleteListenerImpl(touchView));
        touchView.setOnClickListener(new FontViewClickListenerImpl(touchView));
        int modleWidth = model.getWidth();
        int modelHeigth = model.getHeight();
        int layerWidth = textEditorLayer.getWidth();

        float centerX = 0.5f;
        float centerY = 0.5f;
        // Example: a 200 px bitmap with model width 720 gives about 0.278, so left is about 0.361
        // and right about 0.639.
        float normalWidth = (float)bitmap.getWidth()/(float)modleWidth;
        float normalHeight = (float)bitmap.getHeight()/(float) modelHeigth;
        fontModel.left = centerX - normalWidth/2;
        fontModel.right = centerX + normalWidth/2;
        fontModel.top = centerY - normalHeight/2;
        fontModel.bottom = centerY + normalHeight/2;
        //model里保存百分比数据，view的大小为view真实大小
        float bitmapWidth = (float)layerWidth * normalWidth/(float)bitmap.getWidth();
        touchView.setCenterPoint(new PointF(layerWidth/2f, textEditorLayer.getHeight()/2f));
        touchView.setImageScale(bitmapWidth);
        currentModel.touchView = touchView;
        fontViewModels.add(currentModel);
        // The line is added to the model at once; the next saveFonts clears and rewrites all lines
        // with current positions.
        model.addTextLine(fontModel);
        fontViewCreated(currentModel);
        // Shows a drag range of K_INIT_OVERLAY_DURATION on the seek bar for the new text.
        fontSeekBar.showInitDragOverlay(K_INIT_OVERLAY_DURATION);
    }

    private class FontViewDeleteListenerImpl implements TPSingleTouchView.OnDeleteListener {
        TPSingleTouchView singleTouchView;

        public FontViewDeleteListenerImpl(TPSingleTouchView view) {
            singleTouchView = view;
        }

        @Override
        public void onDelete() {
            fontSeekBar.hideDragOverlay();
            // The view must still be attached, since its parent is cast and used directly.
            ViewGroup parent = (ViewGroup) singleTouchView.getParent();
            parent.removeView(singleTouchView);
            for (int i = 0; i < fontViewModels.size(); i++) {
                FontViewModel viewModel = fontViewModels.get(i);
                if (viewModel.touchView == singleTouchView) {
                    // Only the first matching entry is removed; the break stops the index loop
                    // from running on over the shifted list.
                    fontViewModels.remove(viewModel);
                    model.removeTextLine(viewModel.fontModel);
                    break;
                }
            }
        }
    }


    private class FontViewClickListenerImpl implements View.OnClickListener {
        TPSingleTouchView singleTouchView;

        public FontViewClickListenerImpl(TPSingleTouchView view) {
            singleTouchView = view;
        }

        @Override
        public void onClick(View v) {
            // Pauses, turns off editing on every other overlay and makes the clicked one current,
            // with its range shown on the seek bar.
            timeline.pause();
            for (FontViewModel viewModel : fontViewModels) {
                if (viewModel.touchView != singleTouchView) {
                    viewModel.touchView.setEditable(false);
                    continue;
                }
                currentModel = viewModel;
                setFontEditable(viewModel, true);
            }
        }
    }


    private void setFontEditable(@NonNull FontViewModel fontViewModel, boolean isEditable) {

        fontViewModel.touchView.setEditable(isEditable);
        if (isEditable) {
            // The seek bar range is drawn from the model's timeline stamps, not its raw stamps.
            fontSeekBar.showDragOverlayRange(fontViewModel.fontModel.startStamp, fontViewModel.fontModel.endStamp);
        } else {
            fontSeekBar.hideDragOverlay();
        }

    }



    private void preViewFonts(int time) {
        if (fontViewModels == null || fontViewModels.size() ==  0) {
            return;
        }
        for (FontViewModel fontViewModel:fontViewModels) {

            // The bounds are strict: for start 1000 and end 4000, time 1000 hides the view and
            // 2000 shows it.
            if (fontViewModel.fontModel.startStamp < time && fontViewModel.fontModel.endStamp > time) {
                //說明在區間內
                fontViewModel.touchView.setVisibility(View.VISIBLE);
            } else {
                fontViewModel.touchView.setVisibility(View.GONE);
            }

            // Previewing always leaves every overlay non-editable.
            if (fontViewModel.touchView.isEditable()) {
                fontViewModel.touchView.setEditable(false);
            }
        }
    }

    public void onTimeChanged(long timeMillis){
        // The seek bar takes a fraction of the duration: 5000 ms of a 20000 ms timeline slides it
        // to 0.25.
        fontSeekBar.slideViewTo(1.f *  timeMillis / timeline.getDurationMillis());
        preViewFonts((int) timeMillis);
        fontSeekBar.hideDragOverlay();

    }

    /**
     * Adds a single view without clearing the layer, unlike fontAttachViews.
     */
    public void fontViewCreated(FontViewModel fontViewModel){
        textEditorLayer.addView(fontViewModel.touchView);

    }

    /**
     * An empty list returns early and leaves the layer's current children in place.
     */
    public void fontAttachViews(ArrayList<FontViewModel> fontViewModels) {
        if (fontViewModels == null || fontViewModels.size() == 0 ){
            return;
        }

        textEditorLayer.removeAllViews();
        for (FontViewModel viewModel:fontViewModels) {
            textEditorLayer.addView(viewModel.touchView);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs on every layout pass; reconstructExistFont rebuilds the views only when this size
        // differs from the last one used.
        int layerWidth = right - left;//layer的实际宽高，并非屏幕宽高
        int layerHeight = bottom - top;
        reconstructExistFont(layerWidth, layerHeight);
    }
}
