/*
 * Lets the user crop a list of images, one per page of a pager that cannot be swiped, with a strip
 * of thumbnails to jump between them. onCreate reads the images and crop limits from the intent
 * extras, then builds the views, the pager, the thumbnail strip and the click handlers, in that
 * order. The pages report crops through one shared callback. That callback stores each result in
 * outputModels, marks the matching thumbnail in previewModels and moves to the next page. All of
 * these lists are indexed by image position, and currentIndex tracks the shown page. Results go
 * out through the crop listener registered in ContributionEventCenter, and the shared
 * CropImageStateManager is cleared whenever the screen ends.
 */
package com.talvario.designercontributionbase.crop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.gallery.widget.NoScrollViewPager;
import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.BaseModel;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.base.BasePresenter;
import com.talvario.designercontributionbase.base.BaseUI;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.crop.adapter.CropPreViewAdapter;
import com.talvario.android.gallery.crop.model.AspectRatio;
import com.talvario.designercontributionbase.crop.model.ImageCropOutputModel;
import com.talvario.designercontributionbase.crop.model.ImageCropPreviewModel;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ImageCropActivity extends BaseMvpActivity {

	private NoScrollViewPager viewPager;
	private FragmentStatePagerAdapter pagerAdapter;
	private int currentIndex;
	private ArrayList<AspectRatio> aspectRatioList;
	private int minWidth;
	private int minHeight;
	private ArrayList<ImageModel> imageList;
	private TRecyclerView recyclerView;
	private CropPreViewAdapter previewAdapter;
	private List<ImageCropPreviewModel> previewModels;
	private TextView indexText;
	private LinearLayout indexLayout;
	private FrameLayout previewLayout;
	/**
	 * Read from the "image_crop_from" extra and 0 when absent; the value 1 hands the results over
	 * right after any single crop.
	 */
	public int cropFrom;
	private Animation topInAnim;
	private Animation topOutAnim;
	private Animation rotateDownAnim;
	private Animation rotateUpAnim;
	/**
	 * Whether the thumbnail strip is shown; the index tap uses it to choose between showPreview
	 * and hidePreview.
	 */
	private boolean previewVisible;
	private View arrowView;
	private ImageView closeButton;
	private TextView nextButton;
	/**
	 * One entry per image, in the same order as imageList; cropImage stays null until that image
	 * is cropped.
	 */
	private ArrayList<ImageCropOutputModel> outputModels;
	public FrameLayout cropCompleteTips;
	/**
	 * Makes the completion tips appear only the first time all images are cropped; any later
	 * all-done crop hides them instead.
	 */
	public boolean cropCompleteShown;

	/**
	 * No model, presenter or UI object is created; this activity drives its views directly.
	 */
	@Override
	protected BaseModel createModel() {
		return null;
	}

	@Override
	protected BasePresenter createPresenter(BaseModel baseModel, BaseUI baseUI) {
		return null;
	}

	@Override
	protected BaseUI createUi() {
		return null;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.gallery_activity_image_crop;
	}

	/**
	 * readIntentExtras must run before setupUi, because the pager count, the labels and both model
	 * lists are built from imageList.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyStatusBarStyle();
		readIntentExtras();
		setupUi();
	}

	/**
	 * Returns false at the first entry with no crop. For example, with three images where only the
	 * first two are cropped, it returns false at index 2; with an empty list it returns true.
	 */
	public boolean allImagesCropped() {
		for (int i = 0; i < outputModels.size(); i++) {
			if (outputModels.get(i).cropImage == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The shared crop state is cleared after finishing, and again in onDestroy.
	 */
	@Override
	public void finish() {
		super.finish();
		CropImageStateManager.getInstance().clear();
	}

	/**
	 * Creates one output per image, holding the original image; a null or empty imageList leaves
	 * the list empty.
	 */
	public void initOutputModels() {
		if (outputModels == null) {
			outputModels = new ArrayList<>();
		}

		if (imageList != null && imageList.size() > 0) {
			for (int i = 0; i < imageList.size(); i++) {
				ImageCropOutputModel model = new ImageCropOutputModel();
				model.orignalImage = imageList.get(i);
				outputModels.add(model);
			}
		}
	}

	/**
	 * The layout is set to GONE only when the slide-out ends, so it stays visible while animating,
	 * but previewVisible flips at once so a quick second tap shows the strip again.
	 */
	public void hidePreview() {
		previewLayout.startAnimation(topOutAnim);
		arrowView.startAnimation(rotateUpAnim);
		topOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				previewLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		previewVisible = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CropImageStateManager.getInstance().clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page-tracking span that onResume opens, using the same page name and id.
		UTUtil.pageTrack(this,"Page_photoCrop",false,"a2157c.b78319309");
	}

	@Override
	protected void onResume() {
		super.onResume();
		UTUtil.pageTrack(this,"Page_photoCrop",true,"a2157c.b78319309");
	}

	/**
	 * Close and next only act when a crop listener is registered; a tap does nothing otherwise,
	 * and neither handler calls finish itself.
	 */
	public void setClickListeners() {
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContributionEventCenter.CropEventListener listener = ContributionEventCenter.getInstance().getCropEventListener();
				if (listener != null) {
					listener.onCropCancelled(ImageCropActivity.this);
					CropImageStateManager.getInstance().clear();
				}
			}
		});
		indexLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With one image the strip and arrow are hidden in initRecyclerView, so toggling
				// is ignored.
				if (imageList.size() > 1) {
					if (previewVisible) {
						hidePreview();
					} else {
						showPreview();
					}
				}
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ContributionEventCenter.CropEventListener listener = ContributionEventCenter.getInstance().getCropEventListener();
				if (listener != null) {
					listener.onCropFinished(ImageCropActivity.this, outputModels);
					CropImageStateManager.getInstance().clear();
				}
			}
		});
	}

	public void setupUi() {
		initViews();
		setupViewPager();
		initRecyclerView();
		setClickListeners();
	}

	/**
	 * The adapter is created only once; the pager setup, page listener and labels below run on
	 * every call.
	 */
	public void setupViewPager() {
		if (pagerAdapter == null) {
			pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(),
					FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
				@Override
				public int getCount() {
					return imageList.size();
				}

				@Override
				public int getItemPosition(@NonNull Object object) {
					// Returning POSITION_NONE makes the pager rebuild every page whenever the
					// adapter's data is reported changed.
					return POSITION_NONE;
				}

				@Override
				@NonNull
				public Fragment getItem(int position) {
					// Each page gets its image, the aspect ratios, the minimum size and its own
					// index, all passed as fragment arguments.
					Bundle args = new Bundle();
					args.putParcelable("image_crop_item", imageList.get(position));
					args.putParcelableArrayList("image_crop_aspectration_list", aspectRatioList);
					args.putInt("image_crop_min_height", minHeight);
					args.putInt("image_crop_min_width", minWidth);
					args.putInt("image_crop_item_index", position);

					return ImageCropItemFragment.newInstance(args);
				}

				// One callback is shared by all pages and receives the cropped image together with
				// the index of the image it belongs to.
				private final ImageCropItemFragment.CropCallback cropCallback = new ImageCropItemFragment.CropCallback() {
						@Override
						public void onImageCropped(ImageModel path, int imageIndex) {
							// Out-of-range indexes are skipped, so a crop for an unknown image
							// changes no output.
							if (outputModels != null && outputModels.size() > imageIndex) {
								outputModels.get(imageIndex).cropImage = path;
							}

							// opened with from == 1: hand the result over right after the first crop
							if (cropFrom == 1 && ContributionEventCenter.getInstance().getCropEventListener() != null) {
								ContributionEventCenter.CropEventListener listener = ContributionEventCenter.getInstance()
									.getCropEventListener();
								listener.onCropFinished(ImageCropActivity.this, outputModels);
								return;
							}

							// The thumbnail now shows the cropped image and is marked done.
							if (previewModels != null && previewModels.size() > imageIndex) {
								ImageCropPreviewModel model = previewModels.get(imageIndex);
								model.imagePath = path.path;
								model.done = true;
							}

							// A crop on another page only refreshes that thumbnail. A crop on the
							// shown page moves the selection and the pager forward. For example,
							// with 3 images and currentIndex 1, thumbnail 1 is deselected,
							// thumbnail 2 is selected and the pager goes to page 2. On the last
							// page, the selection and the page stay where they are.
							if (imageIndex != currentIndex) {
								previewAdapter.notifyItemChanged(imageIndex);
							} else {
								if (previewModels != null && previewModels.size() > currentIndex) {
									ImageCropPreviewModel model = previewModels.get(currentIndex);

									if (currentIndex + 1 < previewModels.size()) {
										model.selected = false;
									}
									previewAdapter.notifyItemChanged(currentIndex);
								}

								if (currentIndex + 1 < previewModels.size()) {
									previewModels.get(currentIndex + 1).selected = true;
									previewAdapter.notifyItemChanged(currentIndex + 1);
								}

								if (currentIndex + 1 < previewModels.size()) {
									viewPager.setCurrentItem(currentIndex + 1);
								}
							}

							// The next button turns on only when every image has a crop and turns
							// off otherwise.
							if (allImagesCropped()) {
								nextButton.setEnabled(true);
								nextButton.setSelected(true);

								if (!cropCompleteShown) {
									cropCompleteTips.setVisibility(View.VISIBLE);
									cropCompleteShown = true;
								} else {
									cropCompleteTips.setVisibility(View.GONE);
								}
							} else {
								nextButton.setEnabled(false);
								cropCompleteTips.setVisibility(View.GONE);
							}
						}

				};

				@NonNull
				@Override
				public Object instantiateItem(@NonNull ViewGroup container, int position) {
					// Setting the callback here covers each page's fragment, whether getItem just
					// made it or the adapter already held it.
					Object item = super.instantiateItem(container, position);
					if (item instanceof ImageCropItemFragment) {
						((ImageCropItemFragment) item).setCropCallback(cropCallback);
					}
					return item;
				}
			};
		}
		viewPager.setNoScroll(true);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {}

			@Override
			public void onPageSelected(int i) {
				// The label is 1-based; the int sum is worked out before the string join, so index
				// 1 of 3 images shows "2/3".
				currentIndex = i;
				indexText.setText(currentIndex + 1 + "/" + imageList.size());
			}

			@Override
			public void onPageScrollStateChanged(int i) {}
		});
		currentIndex = 0;
		viewPager.setCurrentItem(currentIndex);
		indexText.setText(currentIndex + 1 + "/" + imageList.size());
		// The output models are created once the pager is set, with one entry per image to match
		// the page indexes.
		initOutputModels();
	}

	/**
	 * If no extras are present, imageList stays null and the later setup needs it; the minimum
	 * sizes default to 0 and cropFrom to 0.
	 */
	public void readIntentExtras() {
		if (getIntent() != null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				imageList = extras.getParcelableArrayList("image_crop_list");
				aspectRatioList = extras.getParcelableArrayList("image_crop_aspectration_list");
				minWidth = extras.getInt("image_crop_min_width");
				minHeight = extras.getInt("image_crop_min_height");
				cropFrom = extras.getInt("image_crop_from", 0);
			}
		}
	}

	public void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);

		if (previewModels == null) {
			previewModels = new ArrayList<>();
		}

		// Each thumbnail starts from the original image path, and only the first one is selected,
		// matching the start at page 0.
		for (int i = 0; i < imageList.size(); i++) {
			ImageCropPreviewModel model = new ImageCropPreviewModel();
			model.imagePath = imageList.get(i).path;
			if (i == 0) {
				model.selected = true;
			}
			previewModels.add(model);
		}

		previewAdapter = new CropPreViewAdapter(this, previewModels);
		previewAdapter.setItemClickListener(new CropPreViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int index) {
				// Tapping the current thumbnail does nothing. Otherwise the "refresh_state"
				// payload lets the adapter rebind only the selection state of the old and new
				// items.
				if (index == currentIndex) {
					return;
				}

				previewModels.get(currentIndex).selected = false;
				previewAdapter.notifyItemChanged(currentIndex, "refresh_state");
				currentIndex = index;
				previewModels.get(currentIndex).selected = true;
				previewAdapter.notifyItemChanged(currentIndex, "refresh_state");
				viewPager.setCurrentItem(currentIndex);
			}
		});
		recyclerView.setAdapter(previewAdapter);
		// The strip starts open with the arrow turned down, and is hidden again right away when
		// there is at most one image.
		previewLayout.setVisibility(View.VISIBLE);
		arrowView.startAnimation(rotateDownAnim);
		previewVisible = true;
		if (imageList.size() <= 1) {
			previewLayout.setVisibility(View.GONE);
			arrowView.setVisibility(View.GONE);
		}
	}

	/**
	 * The four animations loaded here are reused by showPreview and hidePreview on every toggle.
	 */
	public void initViews() {
		topInAnim = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_top_in);
		topOutAnim = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_top_out);
		rotateDownAnim = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_rotate_down);
		rotateUpAnim = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_rotate_up);
		closeButton = findViewById(R.id.iv_close);
		viewPager = findViewById(R.id.viewpager);
		recyclerView = findViewById(R.id.recyclerview);
		indexText = findViewById(R.id.tv_index);
		indexLayout = findViewById(R.id.ll_index);
		previewLayout = findViewById(R.id.fl_preview);
		arrowView = findViewById(R.id.v_arrow);
		nextButton = findViewById(R.id.next);
		cropCompleteTips = findViewById(R.id.crop_complete_tips);
	}

	public void showPreview() {
		// The visibility is set at once so the slide-in can be seen; the arrow rotates opposite to
		// hidePreview.
		previewLayout.startAnimation(topInAnim);
		previewLayout.setVisibility(View.VISIBLE);
		arrowView.startAnimation(rotateDownAnim);
		previewVisible = true;
	}
}
