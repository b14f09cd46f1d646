/*
 * Shows a bottom sheet where the user drags a music waveform horizontally to choose the playback
 * start point of a track, previews the track from that point, and reports the choice to a
 * registered TPMusicInterface. onViewCreated builds the waveform view and a SimpleMusicPlayer, and
 * the player's prepared callback sizes the waveform from the track length. After that, two loops
 * share mUpdateHander. One follower runnable scrolls the waveform along with playback. A polling
 * message loop waits for a drag to settle and then turns the scroll offset into musicStartMS. The
 * arguments must carry a MusicInfo, and the interface must be registered before the view is
 * created.
 */
package com.taobao.taopai.business.module.music;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.music.IAudioPlayListener;
import com.taobao.taopai.business.music.SimpleMusicPlayer;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.DateUtil;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.taopai.business.view.MusicDrawView;

public class TPMusicDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys read in onCreate: the initial start offset in milliseconds, and the serialized
     * MusicInfo.
     */
    public static String TP_MUSIC_STARTMS_ID = "tp_music_startms_id";
    public static String TP_MUSIC_MUSIC_INFO = "music_info";
    TPMusicInterface mTPMusicInterface;
    private SimpleMusicPlayer musicPlayer;
    private FrameLayout mDealMusicLayout;
    private TextView mDealMusicBackTextView, mDealMusicConfimTextView, mDealMusicStarttimeTipTextView;
    private LinearLayout llDragArea;
    private MusicInfo musicInfo;
    private int musicStartMS;
    private TPMusicHorizontalScrollView hsvMusic;
    private MusicDrawView imgMusicWave;
    /**
     * totalMusicDur is the track length in seconds. videoDurS is how many seconds of music one
     * scroll-width of waveform represents.
     */
    private long totalMusicDur, videoDurS = 5;
    /**
     * Starts at -1 so the first poll after a touch never matches scrollX, which is never negative,
     * and at least one more poll runs.
     */
    int lastX = -1;
    public static int TP_MUSIC_UPDATE_MSG = 100;
    /**
     * On each message it compares scrollX with the previous poll 10 ms earlier. Only an unchanged
     * value ends the loop and commits a new start time.
     */
    Handler mUpdateHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == TP_MUSIC_UPDATE_MSG){
                //在此用于大致判定scrollview是否已经停止滑动
                int curX = hsvMusic.getScrollX();
                if(curX == lastX){
                    // Posting to the waveform view defers the window-location reads until pending
                    // layout has run.
                    imgMusicWave.post(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroyView nulls the handler, so a runnable still queued after
                            // teardown stops here.
                            if (mUpdateHander == null) {
                                return;
                            }
                            int[] location = new int[2];
                            imgMusicWave.getLocationInWindow(location);
                            int[] locationScroll = new int[2];
                            hsvMusic.getLocationInWindow(locationScroll);

                            // The scroll view's left edge sits at mid-screen, so its window x
                            // minus the waveform's window x is how far the waveform has been
                            // dragged past that edge. As a fraction of the waveform width times
                            // the seconds, ×1000, this gives ms. With 120 s, 1800 px and 450 px,
                            // the start is 120×450/1800×1000 = 30000 ms.
                            musicStartMS = (int) (totalMusicDur * ((double) locationScroll[0] - location[0]) / imgMusicWave.getLayoutParams().width * 1000.0);
                            musicPlayer.start();
                            musicPlayer.seekTo(musicStartMS);
                            // getResources throws once the fragment is detached, so the text
                            // update is skipped then, though playback has already been
                            // repositioned.
                            if (!isAdded()) {
                                return;
                            }
                            mDealMusicStarttimeTipTextView.setText(String.format(getResources().getString(R.string.tp_music_starttime_tip), DateUtil.ms2HMS(musicStartMS)));
                            // Both overlay edges are set to the drag offset, which resets the
                            // played-region highlight to start at the new start point.
                            imgMusicWave.setXformodeLeft(locationScroll[0] - location[0]);
                            imgMusicWave.setXformodeRight(locationScroll[0] - location[0]);
                            // Playback and the follower loop resume after a short pause, once the
                            // user has stopped dragging.
                            startUpdaterRunableDelay(300);
                        }
                    });
                }
                else {
                    lastX = curX;
                    mUpdateHander.sendEmptyMessageDelayed(TP_MUSIC_UPDATE_MSG,10);
                }
            }
        }
    };

    /**
     * Runs every 20 ms. It scrolls the waveform in proportion to playback progress, so the current
     * position stays under the scroll view's left edge. At 30000 of 120000 ms on a 1800 px wave,
     * it scrolls to 450 px.
     */
    Runnable mUpdateRunnable = new Runnable(){
        @Override
        public void run() {
            // A position this close to zero means playback is back at the start of the track, so
            // the highlight's left edge is reset to the waveform's start.
            if (musicPlayer.getCurrentPosition() <= 40) {
                imgMusicWave.setXformodeLeft(0);
            }
            float realScrollWidth = (musicPlayer.getCurrentPosition() / (float) musicPlayer.getDuration())  //多媒体时长比例
                    * imgMusicWave.getLayoutParams().width;
            hsvMusic.scrollTo((int) (realScrollWidth), 0);
            imgMusicWave.setXformodeRight(realScrollWidth);
            mUpdateHander.postDelayed(this,20);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Taopai_Dialog_Bottom_Translucent);
        // getArguments must be non-null here. A missing start offset reads as 0 ms.
        musicInfo = (MusicInfo) getArguments().getSerializable(TP_MUSIC_MUSIC_INFO);
        musicStartMS = getArguments().getInt(TP_MUSIC_STARTMS_ID);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is resized here, on each start, to full width and a fixed height anchored at
        // the bottom.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Resources res = getResources();
        params.height = res.getDimensionPixelSize(R.dimen.taopai_music_dialog_height);
        win.setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);   // Tap the outside of the dialog to cancel the Dialog. The default is true.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        wlp.dimAmount = 0f;
        window.setAttributes(wlp);
        // A window feature must be requested before the dialog's content is set, which
        // DialogFragment does later.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.taopai_dialog_fragment_music, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDealMusicLayout = (FrameLayout) view.findViewById(R.id.fragment_dealmusic_layout);
        mDealMusicBackTextView = (TextView) view.findViewById(R.id.fragment_dealmusic_back_textview);
        mDealMusicConfimTextView = (TextView) view.findViewById(R.id.fragment_dealmusic_confim_textview);
        mDealMusicStarttimeTipTextView = (TextView) view.findViewById(R.id.fragment_dealmusic_starttime_tip_textview);
        mDealMusicBackTextView.setOnClickListener(this);
        mDealMusicConfimTextView.setOnClickListener(this);
        view.findViewById(R.id.fragment_changemusic_textview).setOnClickListener(this);

        llDragArea = (LinearLayout) view.findViewById(R.id.ll_music_drag);
        hsvMusic = (TPMusicHorizontalScrollView) view.findViewById(R.id.hsv);
        // Deferred until the scroll view is attached. The half-screen left margin places its left
        // edge, the start-time marker, at the screen's horizontal centre.
        hsvMusic.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hsvMusic.getLayoutParams();
                layoutParams.setMargins(ScreenUtils.getScreenWidth(getContext()) / 2, 0, 0, 0);
                hsvMusic.setLayoutParams(layoutParams);
            }
        });
        // Loads the argument's track immediately, with no waveform file path.
        musicSelected(musicInfo, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes preview playback whenever the fragment returns to the foreground. onPause pauses
        // it.
        if(musicPlayer != null)
            musicPlayer.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_dealmusic_back_textview) {
            if (mTPMusicInterface != null) {
                // Back reports a null selection with start 0 before dismissing, but only if a
                // listener is registered.
                mTPMusicInterface.save(null, null, 0);
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.fragment_dealmusic_confim_textview) {
            RecordPageTracker.TRACKER.musicConfirmClick(musicInfo.musicId, "" + musicInfo.type);
            // Confirm reports the current selection, converting the millisecond start to seconds.
            mTPMusicInterface.save(musicInfo, null, musicStartMS / 1000f);
            dismissAllowingStateLoss();
        } else if (id == R.id.fragment_changemusic_textview) {
            // Leaves track choice to the listener and closes this sheet.
            mTPMusicInterface.changeMusic();
            dismissAllowingStateLoss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void musicSelected(MusicInfo music, String wavPath) {
        initMusicAndWave(music.filePath);
        // This runs from onViewCreated, so a TPMusicInterface must be registered before the view
        // is created. The start is passed in seconds as a float, so 15500 ms becomes 15.5.
        mTPMusicInterface.save(music, wavPath, musicStartMS / 1000f);
    }

    private void initMusicAndWave(String musicPath) {
        // Each call replaces the waveform view. Its width stays at MATCH_PARENT until
        // audioPrepared sets it from the track length.
        llDragArea.removeAllViews();

        imgMusicWave = new MusicDrawView(getActivity());
        imgMusicWave.setmShowXfermode(true);
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.custom_attr_color, typedValue, true);
        imgMusicWave.setmXformodeColor( ContextCompat.getColor(getActivity(),typedValue.resourceId));
        llDragArea.addView(imgMusicWave,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 16));

        // The previous player is released first, so only one player is alive and its listener
        // drives the layout.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        musicPlayer = new SimpleMusicPlayer(new MusicPlayStateListenerImpl());
        musicPlayer.playAudio(musicPath, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(musicPlayer != null)
            musicPlayer.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is stopped and released with the view. The follower is then cancelled while the
        // handler is still non-null, because stopUpdaterRunable skips a null handler.
        if (musicPlayer != null) {
            if(musicPlayer.isPlaying()){
                musicPlayer.stop();
            }
            musicPlayer.release();
        }
        stopUpdaterRunable();
        mUpdateHander.removeMessages(TP_MUSIC_UPDATE_MSG);
        // Cleared last so any runnable still posted to the waveform view returns early.
        mUpdateHander = null;
    }

    private class MusicPlayStateListenerImpl implements IAudioPlayListener {
        @Override
        public void audioPrepared(int currentPosition) {
            // Runs once the duration is known, and does all duration-dependent layout before
            // starting the follower loop.
            Resources res = getResources();
            int scrollwidth = res.getDimensionPixelSize(R.dimen.taopai_music_dialog_scroll_width);
            totalMusicDur = musicPlayer.getDurationS();
             // Longer tracks get more seconds per scroll-width, which keeps the waveform from
             // growing without bound. A 120 s track falls in the 100–200 band, so videoDurS is 20.
             if(totalMusicDur<50){
                 videoDurS = 5;
             }else if(totalMusicDur<100){
                 videoDurS = 10;
             }else if(totalMusicDur<200){
                 videoDurS = 20;
             }else if(totalMusicDur<300){
                 videoDurS = 30;
             }else if(totalMusicDur<400){
                 videoDurS = 40;
             }else if(totalMusicDur<500){
                 videoDurS = 50;
             }

            // With a 300 px scroll width, the 120 s example gives 300×120/20 = 1800 px of
            // waveform.
            int imgWidth =  (int)(scrollwidth * totalMusicDur / videoDurS) ;
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams)imgMusicWave.getLayoutParams();
            llParams.width = imgWidth;
            imgMusicWave.setLayoutParams(llParams);
            // Playback begins from the start offset passed in, and the highlight's left edge is
            // placed at the matching x position.
            musicPlayer.seekTo(musicStartMS);
            imgMusicWave.setXformodeLeft(musicStartMS / (float)musicPlayer.getDuration() * imgMusicWave.getLayoutParams().width);
            // The scroll view is reset to offset 0 first, and the follower then moves it to the
            // current playback position.
            hsvMusic.scrollTo(0,0);
            mDealMusicStarttimeTipTextView.setText(String.format(getResources().getString(R.string.tp_music_starttime_tip), DateUtil.ms2HMS(musicStartMS)));
            startUpdaterRunableDelay(125);
            hsvMusic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A press pauses preview and the follower so they do not fight the drag. A
                    // release starts polling for the scroll to settle.
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            musicPlayer.pause();
                            stopUpdaterRunable();
                            break;
                        case MotionEvent.ACTION_UP:
                            mUpdateHander.sendEmptyMessageDelayed(TP_MUSIC_UPDATE_MSG,10);
                            break;
                    }
                    // Returning false lets the scroll view handle the touch and scroll normally.
                    return false;
                }
            });
        }

        @Override
        public void audioPlay(int currentPosition) {}

        @Override
        public void audioComplete(int currentPosition) {}

        @Override
        public void audioReleased(int currentPosition) {}

        @Override
        public void audioReset(int currentPosition) {}
    }

    /**
     * Removing any pending follower before posting keeps just one follower loop queued.
     */
    private void startUpdaterRunableDelay(long delay){
        stopUpdaterRunable();
        mUpdateHander.postDelayed(mUpdateRunnable,delay);
    }

    private void stopUpdaterRunable(){
        if(mUpdateHander != null)
            mUpdateHander.removeCallbacks(mUpdateRunnable);
    }

    /**
     * Implemented by the host. save receives null music when the user backs out, and otherwise the
     * start time in seconds.
     */
    public interface TPMusicInterface {
        void changeMusic();

        void save(MusicInfo music, String wavSavePath, float startTime);
    }

    /**
     * Replaces any earlier listener. musicSelected and the buttons all call whichever one is set.
     */
    public void registerTpMusicFragment(TPMusicInterface tpMusicFragment) {
        mTPMusicInterface = tpMusicFragment;
    }
}
