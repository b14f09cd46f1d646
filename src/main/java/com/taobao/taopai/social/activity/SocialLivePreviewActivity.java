/*
 * Shows a full-screen playback of one recorded clip and lets the user either close the screen or
 * ask the caller to delete that clip. onCreate builds a session from the saved state and the
 * launching intent, and creates a compositing player bound to the surface. It finishes at once if
 * the session reports itself broken. Otherwise the project's aspect ratio sizes the surface
 * parent, and the player receives the clip path, a music offset and the project. The lifecycle
 * callbacks forward resume, pause and destroy to the player and report page appearance to the
 * analytics tracker.
 */
package com.taobao.taopai.social.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.AspectRatioBinding;
import com.taobao.taopai.business.edit.CompositingPlayer;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.DefaultTrackerFactory;
import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.util.TPUTUtil;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

public class SocialLivePreviewActivity extends AppCompatActivity {

    /**
     * Intent extra keys. The remove button returns the launching intent unchanged, so every extra
     * the caller set, such as a VIDEO_POSITION, comes back with the result.
     */
    public static final String KEY_VIDEO_PATH = "VIDEO_PATH";
    public static final String KEY_VIDEO_POSITION = "VIDEO_POSITION";
    public static final String KEY_MUSIC_SEEK_TO = "MUSIC_SEEK_TO";
    public static final String KEY_BIZ_TYPE = "BIZ_TYPE";

    private SurfaceView mSurfaceView;
    private CompositingPlayer mCompositingPlayer;
    private AspectRatioBinding mAspectRatioBinding;
    private String mBizType;

    private SessionBootstrap boostrap;
    private SessionClient session;

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so the no-title and full-screen
        // flags are set before anything else.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        boostrap = new SessionBootstrap(this, savedInstanceState);
        boostrap.setTrackerFactory(new DefaultTrackerFactory(new TaopaiParams()));
        session = boostrap.createSessionClient();
        session.initialize(getIntent());

        setContentView(R.layout.social_taopai_activity_live_preview);
        View vSurfaceParent = findViewById(R.id.taopai_preview_surface_parent);
        mAspectRatioBinding =  new AspectRatioBinding(vSurfaceParent);
        mSurfaceView = findViewById(R.id.taopai_preview_surface);
        // The player is created before the broken-session check, so this field is already assigned
        // when onDestroy runs after an early finish.
        mCompositingPlayer = boostrap.createPlayer(session, mSurfaceView.getHolder(), null);

        // The seek offset arrives as a long and is narrowed to int; it is 0 when the extra is
        // absent.
        int mMusicOffset = (int)getIntent().getLongExtra(KEY_MUSIC_SEEK_TO, 0L);
        if (session.isBroken()) {
            finish();
            return;
        }

        Project mProject = session.getProject();
        float aspectRatio = mProject.getAspectRatio();
        mBizType = getIntent().getStringExtra(KEY_BIZ_TYPE);
        mAspectRatioBinding.setAspectRatio(aspectRatio);
        mCompositingPlayer.setVideoDataSource(getIntent().getStringExtra(KEY_VIDEO_PATH),mMusicOffset);

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
                // can tell an exit from a delete request.
                finish();
            }
        });
        findViewById(R.id.btn_remove_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TPUTUtil.onVideoRecordingPreviewDeleteSelectedClip();
                // No clip is removed here: this screen only reports RESULT_OK with the intent it
                // was started with, and the caller acts on it.
                setResult(RESULT_OK,getIntent());
                finish();
            }
        });

        mCompositingPlayer.setProject(mProject);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mCompositingPlayer.onPageResume();

        UTAnalytics.getInstance().getDefaultTracker().pageAppear(this);

        UTAnalytics.getInstance().getDefaultTracker().updatePageName(this, "Page_SocialVideoSampleModePreview");
        Map<String, String> properties = new HashMap<>();
        properties.put("spm-cnt", "a2116i.11910820");
        // biz_type comes from the launching intent and is null if that extra was not supplied.
        properties.put("biz_type", mBizType);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this, properties);
    }


    @Override
    protected void onPause() {
        // The player and tracker are paused before super.onPause, mirroring onResume, which starts
        // them after super.onResume.
        mCompositingPlayer.onPagePause();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
        super.onPause();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        mCompositingPlayer.onDestroy();
    }

}
