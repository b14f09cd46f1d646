/*
 * Demonstrates an image-search screen over a scrollable background image, using three hard-coded
 * anchors. initData fills queryResponse.anchors with bounding boxes and anchorPoints with one
 * marker per box, in the same order, so a marker's index also indexes its box. A RectView overlay
 * starts with the first box selected and gets a drag area that follows the scroll view; tapping a
 * marker moves the selection to that marker's box. Below, a horizontal list shows the first box
 * cropped from the background bitmap, and a two-column grid shows placeholder text.
 */
package com.talvario.designersearch.imgsearch.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.base.components.BaseActivity;
import com.talvario.designersearch.R;
import com.talvario.designersearch.imgsearch.adapter.SearchGroupAdapter;
import com.talvario.designersearch.imgsearch.beans.AnchorBean;
import com.talvario.designersearch.imgsearch.beans.ImageSearchEntry;
import com.talvario.designersearch.imgsearch.beans.RecommendQueryResponse;
import com.talvario.designersearch.imgsearch.widget.ObservableScrollView;
import com.talvario.designersearch.imgsearch.widget.RectView;
import com.talvario.designersearch.imgsearch.widget.ScrollViewListener;

import java.util.ArrayList;
import java.util.List;

public class ImgSearchDemoActivity extends BaseActivity {

    private FrameLayout rectViewLayer = null;

    private FrameLayout anchorLayer = null;

    private List<AnchorBean> anchorList = new ArrayList<>();
    private List<ImageSearchEntry> resultTabDataList = new ArrayList<>();

    private RecommendQueryResponse queryResponse = null;

    /**
     * Marker centres in screen pixels, one per anchor and in the same order as
     * queryResponse.anchors; selectAnchor relies on that pairing.
     */
    private final List<Point> anchorPoints = new ArrayList<>();


    private RectView rectView = null;

    private View searchResultView = null;
    private ImageView backgroundImage = null;

    private ObservableScrollView scrollView = null;

    /**
     * Crops the first anchor's box out of the background bitmap and wraps it as a one-bitmap
     * entry. The background drawable must be a BitmapDrawable, and queryResponse must hold at
     * least one anchor.
     */
    private ImageSearchEntry buildCropEntry() {

        final List<Bitmap> bitmaps = new ArrayList<>();

        Bitmap bitmap = ((BitmapDrawable) backgroundImage.getDrawable()).getBitmap();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();


        // Box coordinates are treated as display pixels and scaled by bitmap size over display
        // size. For box (100,100,500,400) on a 1080x1920 display and a 2160x3840 bitmap, the crop
        // starts at (200,200) and is 800x600; Bitmap.createBitmap throws if the region falls
        // outside the bitmap.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();


        // Reading the box into floats makes the divisions below floating point; with ints, left /
        // screenWidth would truncate to 0 for any box inside the screen.
        float left = queryResponse.anchors.get(0).bbox.get(0);
        float top = queryResponse.anchors.get(0).bbox.get(1);
        float right = queryResponse.anchors.get(0).bbox.get(2);
        float bottom = queryResponse.anchors.get(0).bbox.get(3);

        // map the anchor's screen coordinates onto the bitmap's pixel coordinates
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap,
                (int) (left / screenWidth * bitmapWidth),
                (int) (top / screenHeight * bitmapHeight),
                (int) ((right - left) / screenWidth * bitmapWidth),
                (int) ((bottom - top) / screenHeight * bitmapHeight));

        bitmaps.add(resultBitmap);

        ImageSearchEntry imageSearchEntry = new ImageSearchEntry();
        imageSearchEntry.bitmapList = bitmaps;
        return imageSearchEntry;
    }

    /**
     * Places a 60x60 search icon on anchorLayer for each anchor point, centred by subtracting half
     * the size from both margins, so point (300,250) gives margins 270 and 220. Each click
     * listener captures its own copy of the index, because the loop variable is not effectively
     * final.
     */
    private void addAnchorMarkers() {
        for (int n = 0; n < anchorPoints.size(); n++) {

            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setImageResource(R.drawable.icon_search);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(60, 60);

            int cornerX = anchorPoints.get(n).x;
            int cornerY = anchorPoints.get(n).y;

            marginLayoutParams.leftMargin = cornerX - 60 / 2;
            marginLayoutParams.topMargin = cornerY - 60 / 2;
            imageView.setLayoutParams(marginLayoutParams);
            anchorLayer.addView(imageView);

            final int index = n;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAnchor(index);
                }
            });
        }
    }

    /**
     * Creates the full-size overlay with the first anchor's box as the selection. queryResponse
     * and scrollView must already be set, because updateDragRect reads the scroll view.
     */
    private void addRectView() {
        rectView = new RectView(getApplicationContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rectView.setLayoutParams(lp);
        int left = queryResponse.anchors.get(0).bbox.get(0);
        int top = queryResponse.anchors.get(0).bbox.get(1);
        int right = queryResponse.anchors.get(0).bbox.get(2);
        int bottom = queryResponse.anchors.get(0).bbox.get(3);
        RectF selectRect = new RectF(left, top, right, bottom);
        rectView.setSelectRect(selectRect);

        updateDragRect();
        rectView.setVisibility(View.VISIBLE);

        rectViewLayer.addView(rectView);
    }

    /**
     * Fills the result panel: recyclerview gets the cropped bitmap through SearchGroupAdapter, and
     * rv_result gets a two-column vertical grid of text1 to text169, since the loop stops before
     * 170.
     */
    private void setupResultList(View contentView) {
        ImageSearchEntry pair = buildCropEntry();


        RecyclerView groupList = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        groupList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        SearchGroupAdapter adapter = new SearchGroupAdapter();
        groupList.setAdapter(adapter);
        adapter.setBitmaps(pair.bitmapList);

        RecyclerView rv_result = (RecyclerView) contentView.findViewById(R.id.rv_result);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),  2, GridLayoutManager.VERTICAL,false);
        rv_result.setLayoutManager(layoutManager);


        List<String> textList = new ArrayList<>();
        for (int i=1; i< 170; i++) {
            textList.add("text" + i);
        }
        TextAdapter textAdapter = new TextAdapter(this, textList);
        rv_result.setAdapter(textAdapter);
    }

    /**
     * Registers for action_rect_changed locally; onDestroy undoes this through
     * unregisterRectReceiver with the same receiver instance.
     */
    private void registerRectReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("action_rect_changed"));
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Moves the overlay's selection to anchor n's box. The index comes from a marker's position in
     * anchorPoints, so an index past the anchors throws IndexOutOfBoundsException.
     */
    private void selectAnchor(int n) {

        int left = queryResponse.anchors.get(n).bbox.get(0);
        int top = queryResponse.anchors.get(n).bbox.get(1);
        int right = queryResponse.anchors.get(n).bbox.get(2);
        int bottom = queryResponse.anchors.get(n).bbox.get(3);
        RectF selectRect = new RectF(left, top, right, bottom);
        rectView.setSelectRect(selectRect);
    }

    /**
     * Looks up the TextView once per inflated row, so binding does not search the view tree again.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        TextView textView = null;

        public TextViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    class TextAdapter extends RecyclerView.Adapter<TextViewHolder> {

        private final Context context;
        private final List<String> items;

        public TextAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }
        @Override
        public int getItemCount() {

            // A null list counts as empty instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(TextViewHolder viewHolder, int i) {
            viewHolder.textView.setText(items.get(i));
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.item_recycler, parent, false);
            return new TextViewHolder(itemView);
        }
    }

    private void unregisterRectReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Sets the overlay's drag area to the visible part of the scroll view, in its own scrolled
     * coordinates, widened by 15 pixels on each side. A visible area of (0,200,1080,1200) gives
     * (-15,185,1095,1215). It runs at setup and on every scroll change, so the area follows the
     * scroll offset.
     */
    private void updateDragRect() {
        Rect rect = new Rect();
        scrollView.getLocalVisibleRect(rect);

        int drag = 15;
        int left = rect.left - drag;
        int top = rect.top - drag;

        int right = rect.right + drag;
        int bottom = rect.bottom + drag;

        RectF rectF = new RectF(left, top, right, bottom);
        rectView.setDragRect(rectF);
    }

    /**
     * Builds three fixed anchors, each box given as left, top, right, bottom. Each marker is added
     * right after its box, so the two lists share indices, and each marker sits at its box's
     * centre: (300,250) for (100,100,500,400).
     */
    private void initData() {
        queryResponse = new RecommendQueryResponse();
        AnchorBean anchorBean = new AnchorBean();
        ArrayList<Integer> bbox = new ArrayList<>();
        bbox.add(100);
        bbox.add(100);
        bbox.add(500);
        bbox.add(400);
        anchorBean.bbox = bbox;

        queryResponse.anchors.add(anchorBean);

        anchorPoints.add(new Point(300, 250));

        anchorBean = new AnchorBean();
        bbox = new ArrayList<>();
        bbox.add(100);
        bbox.add(600);
        bbox.add(500);
        bbox.add(800);
        anchorBean.bbox = bbox;

        queryResponse.anchors.add(anchorBean);

        anchorPoints.add(new Point(300, 700));

        anchorBean = new AnchorBean();
        bbox = new ArrayList<>();
        bbox.add(600);
        bbox.add(200);
        bbox.add(700);
        bbox.add(400);
        anchorBean.bbox = bbox;

        queryResponse.anchors.add(anchorBean);

        anchorPoints.add(new Point(650, 300));
    }

    /**
     * Views are looked up before any setup runs. initData must come before addRectView and
     * addAnchorMarkers, which read the anchors. setupResultList needs the background image to
     * already hold a bitmap drawable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rect);

        rectViewLayer = (FrameLayout) findViewById(R.id.rect_view_layer);
        anchorLayer = (FrameLayout) findViewById(R.id.anchor_layer);

        backgroundImage = (ImageView) findViewById(R.id.img_bg);



        searchResultView = findViewById(R.id.search_result);
        scrollView = (ObservableScrollView) findViewById(R.id.top_container);

        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                updateDragRect();
            }
        });

        initData();
        addRectView();
        addAnchorMarkers();

        setupResultList(searchResultView);
        registerRectReceiver();
    }

    /**
     * Unregisters the receiver from onCreate so LocalBroadcastManager drops its reference once
     * this activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterRectReceiver();
    }
}
