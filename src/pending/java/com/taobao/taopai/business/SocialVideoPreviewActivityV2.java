/*
 * Hosts the video preview step: it makes sure the session project has a video, filling one in from
 * the first passed element if needed. It builds a preview container that owns the screen and
 * receives the lifecycle, back and orientation events. Editing, cover selection and publishing are
 * reached through router calls that carry the session and the shared mTaopaiParams in a bundle,
 * and a chosen cover comes back through onActivityResult. Publishing also logs a completion event
 * built from the project and the intent extras read in init. mTaopaiParams is shared with the
 * model and is replaced when the edit page returns through onNewIntent.
 */
package com.taobao.taopai.business;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.bizrouter.BizRouter;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectHelper;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.session.SessionBundle;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.share.model.ShareVideoInfoBuilder;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.MediaInfoUtil;
import com.taobao.taopai.business.util.EnvUtil;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.Track;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import tb.SocialVideoModel;
import tb.VideoPreviewContainer;
import tb.VideoPreviewContainerImpl;
import tb.TrackHelper;

public class SocialVideoPreviewActivityV2 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Request code for the cover picker; onActivityResult only acts on this code when the result
	 * is RESULT_OK.
	 */
	private static final int ACTION_REQUEST_CODE_SELECT_COVER = 111;
	/**
	 * Set once the activity is re-entered through onNewIntent; while it is false, publishing
	 * clears the extra params first.
	 */
	private boolean mIsFromEdit = false;
	/**
	 * mSegmentCount, mPasterId and mLevel are read from the intent in init and used only to build
	 * the completion event.
	 */
	private int mSegmentCount;
	private String mPasterId;
	
	private VideoPreviewContainer mContainer;
	
	private SocialVideoModel model;
	private int mLevel;

	/**
	 * Refers to this activity so that the anonymous listener in init can finish it.
	 */
	private SocialVideoPreviewActivityV2 thiz;

	@Override
	public void onBackPressed() {
		// The container gets the first chance to consume back; the activity closes only when the
		// container declines.
		if (!mContainer.handleBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void init() {
		thiz = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		mSegmentCount = intent.getIntExtra("SEGMENT_COUNT", 0);
		mPasterId = intent.getStringExtra("PASTER_ID");
		mLevel = intent.getIntExtra("SPEED_LEVEL", 0);
		DataService service = DataService.newInstance(this);
		// The model holds the same params object, and onNewIntent hands it the replacement when
		// the params change.
		this.model = new SocialVideoModel(this, mTaopaiParams, service);

		mContainer = new VideoPreviewContainerImpl(this, 
				getSupportFragmentManager(), 
				session, 
				mTaopaiParams, 
				bootstrap, 
				new VideoPreviewContainer.Listener() {
			@Override
			public void onSelectCover() {
				startSelectCoverIntent();
			}
			
			@Override
			public void onPublish() {
				gotoMergeActivity();
			}
			
			@Override
			public void onClose() {
				thiz.finish();
			}
		});
		
		// The container's view becomes the content before initialize runs. The current orientation
		// is passed at once because onConfigurationChanged only reports later changes.
		setContentView(mContainer.getView());
		mContainer.initialize();
		mContainer.onOrientationChanged(getResources().getConfiguration().orientation);
	}

	@Override
	public boolean isParamsAvailable(Intent intent) {
		// Only a project without a video needs filling; otherwise the params are accepted as they
		// are.
		if(ProjectHelper.hasNoVideo(session.getProject())){
			// take the video from the first element passed in the params
			if(mTaopaiParams.elements!=null && !mTaopaiParams.elements.equals("")){
				List<Elements> result = JSONObject.parseArray(mTaopaiParams.elements, Elements.class);
				// An empty JSON array fails the check; when there are several elements, only the
				// first is used.
				if (result.isEmpty()) {
					return false;
				}
				Elements obj = result.get(0);
				VideoInfo videoInfo = MediaInfoUtil.getVideoInfo(obj.getFileUrl());
				if(videoInfo != null){
					Project project = session.getProject();
					ProjectHelper.setSize(project, videoInfo.getWidth(), videoInfo.getHeight());
					ProjectHelper.setRatioType(project, videoInfo.getRatioType());	
					// Size, ratio type and path all come from the probed file; if the file cannot
					// be probed, the check fails rather than leaving the project with no video.
					ProjectHelper.setVideoPath(project, videoInfo.getPath(), 0);	
				}else{
					return false;
				}
			}else {
				return false;
			}
		}
		return true;
	}

	@Override
	protected Bundle createResult() {
		return new SessionBundle.Builder().setParams(mTaopaiParams).setSession(session).build();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if (resultCode != Activity.RESULT_OK)
			return;
		
		switch (requestCode) {
			case ACTION_REQUEST_CODE_SELECT_COVER: {
				String cover = intent.getStringExtra("coverPath");
				// A cover is taken only when the path is non-empty and the file is readable. It is
				// stored in both the model and the params so that later bundles carry it.
				if (TextUtils.isEmpty(cover) == false) {
					if (new File(cover).canRead()) {
						this.model.setCoverPath(cover);
						mTaopaiParams.coverImagePath = cover;
					}
				}
				break;
			}
			
		}
	}

	@Override
	protected void goToNormalNext() {
		gotoMergeActivity();
	}

	protected void gotoMergeActivity() {
		// Params that arrived back from the edit page keep their extras, while a first pass clears
		// them.
		if (!mIsFromEdit) {
			mTaopaiParams.clearExtraParam();
		}
		
		Bundle param = new Bundle();
		this.session.writeToBundle(param);
		param.putSerializable("tp_share_info", collectShareInfo());
		param.putSerializable("taopai_enter_param", mTaopaiParams);

		boolean beforeMerged = EnvUtil.isMergeBeforePublish();

		// When merging before publish, the router's own merge handler is skipped and the merge
		// page always opens; otherwise that page opens only when handleMerge returns false.
		boolean toHybrid = beforeMerged ? true : !BizRouter.from(this).handleMerge(param);
		if (toHybrid || beforeMerged) {
			BizRouter.from(this).open("http://h5.m.taobao.com/taopai/merge_video.html", param);
		}
        // The completion event is logged whichever route was taken.
        commitCompleteEvent();
	}

	private ShareVideoInfo collectShareInfo() {
		return new ShareVideoInfoBuilder().setParams(mTaopaiParams).setSession(this.session).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (this.mContainer != null) {
			this.mContainer.onStart();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TrackHelper.pageAppear(this, mTaopaiParams);
		if (this.mContainer != null) {
			this.mContainer.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TrackHelper.pageDisappear(this);
		if (this.mContainer != null) {
			this.mContainer.onPause();
		}
	}

	@Override
	protected void onStop() {
		if (this.mContainer != null) {
			this.mContainer.onStop();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.mContainer != null) {
			this.mContainer.onDestroy();
		}
	}

	private Intent initIntent() {
		Intent intent = new Intent(this, TPEditVideoActivity.class);
		this.session.writeToIntent(intent);

		return intent;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == ResourceIds.id.img_share_back) {
			finish();
		} else if (id == ResourceIds.id.share_to_edit_cut) {
			TrackHelper.clickEditCut(mTaopaiParams);
			// The edit type goes into the params before gotoEditPage serializes them, so the
			// bundle records which button was tapped.
			mTaopaiParams.put("to_edit_type", "cut");
			gotoEditPage();
		} else if (id == ResourceIds.id.share_to_edit_filter) {
			TrackHelper.clickEditFilter(mTaopaiParams);
			mTaopaiParams.put("to_edit_type", "filter");
			gotoEditPage();
		} else if (id == ResourceIds.id.share_to_edit_selectmusic) {
			TrackHelper.clickEditMusic(mTaopaiParams);
			mTaopaiParams.put("to_edit_type", "music");
			gotoEditPage();
		} else if (id == ResourceIds.id.share_to_edit_effect) {
			TrackHelper.clickEditEffect(mTaopaiParams);
			mTaopaiParams.put("to_edit_type", "effect");
			gotoEditPage();
		} else if (id == ResourceIds.id.btn_share_publish) {
			gotoMergeActivity();
		} else if (id == ResourceIds.id.share_to_select_cover) {
			startSelectCoverIntent();
			TrackHelper.clickSelectCover(mTaopaiParams);
		}
	}

	private void startSelectCoverIntent() {
		Bundle param = new Bundle();
		this.session.writeToBundle(param);
		BizRouter.from(this).openForResult("http://h5.m.taobao.com/taopai/share_video_cover.html", param, ACTION_REQUEST_CODE_SELECT_COVER);
	}
	
	private void gotoEditPage() {
		Bundle bundle = new Bundle();
		this.session.writeToBundle(bundle);

		bundle.putSerializable("taopai_enter_param", mTaopaiParams);
		BizRouter.from(this).open("http://h5.m.taobao.com/taopai/videoedit.html", bundle);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == ResourceIds.id.share_save_textview) {
			TPUTUtil.SharePage.clickSave();
			this.model.setSaveToLocal(isChecked);
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mIsFromEdit = true;
		// The returned params replace the current object, so the model is given the new one as
		// well, keeping both in step for later publishing.
		mTaopaiParams = (TaopaiParams) intent.getSerializableExtra("taopai_enter_param");
		model.setTaopaiParams(mTaopaiParams);

		this.session.readFromIntent(intent);
	}
	
	private void commitCompleteEvent() {
		Project project = this.session.getProject();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("biz_type", mTaopaiParams.bizType);
		params.put("time", String.valueOf(ProjectHelper.getDuration(project)));
		params.put("template_id", mTaopaiParams.materialId);
		float ratio = ProjectHelper.getAspectRatio(project);
		int ratioValue;
		// These are exact float comparisons: the aspect ratio must equal one of the constants to
		// map to 1, 2 or 3. Any other value, including a near miss, maps to 0, the same as the
		// first case.
		if (ratio == 1.7777778F) {
			ratioValue = 0;
		} else if (ratio == 0.5625F) {
			ratioValue = 1;
		} else if (ratio == 0.75F) {
			ratioValue = 2;
		} else if (ratio == 1.0F) {
			ratioValue = 3;
		} else {
			ratioValue = 0;
		}
		params.put("frame_switch", String.valueOf(ratioValue));
		int speedSwitch;
		// Level -2 maps to 0 and each step up adds one, so level 2 gives 4; any level outside
		// -2..2 reports 2, the same as level 0.
		switch (mLevel) {
		case -2:
			speedSwitch = 0;  // 极慢
			break;
		case -1:
			speedSwitch = 1;  // 慢
			break;
		case 0:
			speedSwitch = 2;  // 正常
			break;
		case 1:
			speedSwitch = 3;  // 快
			break;
		case 2:
			speedSwitch = 4;  // 极快
			break;
		default:
			speedSwitch = 2; 
		}
		params.put("speed_switch", String.valueOf(speedSwitch));
		AudioTrack audioTrack = ProjectHelper.getAudioTrack(project);
		// Music and filter ids are added only when the project has such a track.
		if (audioTrack != null) {
			params.put("music_id", ProjectHelper.getTrackId((Track) audioTrack));
		}
		FilterTrack filterTrack = ProjectHelper.getFilterTrack(project);
		if (filterTrack != null) {
			params.put("filter_id", ProjectHelper.getFilterId(filterTrack));
		}
		// Put even when no paster id was passed, in which case the value is null.
		params.put("magicTool_id", mPasterId);
		// A segment count of 0, which is also the intent default, leaves the key out.
		if (mSegmentCount != 0) {
			params.put("segment", String.valueOf(mSegmentCount));
		}
		
		TPUTUtil.commit("Page_VideoPreview", "Button", "Editing_Done", params);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = newConfig.orientation;
		// Forwards each later orientation change; the first one is sent from init.
		mContainer.onOrientationChanged(orientation);
	}
}
