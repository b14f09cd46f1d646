/*
 * Builds and drives the catalog screen: a three-column product grid with a loading indicator, an
 * empty-or-error label and a slide-in search panel. createUIView must run first, since it inflates
 * the binding that every other method reads through mViewHolder and creates the adapter.
 * updateData and showErrorData switch between the grid and the label. initSearchView and
 * setSearchViewAction wire the search trigger, the dismiss control and the keyboard action, which
 * closes the panel and passes the typed text to a handler. startTranslation fades the panel
 * backdrop in or out to match.
 */
package com.valrinor.talvario.catalog.views;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.Utils;
import com.valrinor.common.data.GrowingIOAPI;
import com.valrinor.talvario.catalog.models.CatalogDisplayItem;
import com.valrinor.talvario.catalog.models.CatalogSimpleItem;
import com.valrinor.talvario.helpers.interfaces.ISearchViewHandler;
import com.valrinor.talvario.helpers.simple.SimpleAPI;
import com.valrinor.talvario.helpers.simple.SimpleAnimationListener;
import com.valrinor.talvario.helpers.views.ILoadMoreHandler;
import com.valrinor.talvario.helpers.views.RecyclerGridSpaceItemDecoration;
import com.talvario.android.designer.R;
import com.talvario.android.designer.databinding.ProductsCatalogBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogView {
    public CatalogsViewAdapter mAdapter;

    public ProductsCatalogBinding mViewHolder;

    public View createUIView(final Context context,
                             final View.OnClickListener listener, final ILoadMoreHandler handler) {
        mViewHolder = ProductsCatalogBinding.inflate(LayoutInflater.from(context));
        View rootView = mViewHolder.getRoot();

        mAdapter = new CatalogsViewAdapter();
        mAdapter.setOnClickListener(listener);
        mAdapter.setLoadMoreHandler(mViewHolder.recyclerView, handler);
        mViewHolder.recyclerView.setAdapter(mAdapter);
        // The cast requires the layout to supply a GridLayoutManager; the span is then forced to
        // three columns.
        GridLayoutManager layoutManager = (GridLayoutManager)mViewHolder.recyclerView.getLayoutManager();
        layoutManager.setSpanCount(3);
        int space = context.getResources().getDimensionPixelSize(R.dimen.general_margin_grid_item);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerGridSpaceItemDecoration(space);
        mViewHolder.recyclerView.addItemDecoration(itemDecoration);
        int categoryWidth = context.getResources().getDimensionPixelSize(
                R.dimen.catalog_categories_width);
        Point windowSize = SimpleAPI.getWindowSize(SimpleAPI.getActivity(context));
        // The icon height equals the width of one column beside the category list. With a 1080 px
        // window and a 240 px category column, (1080 - 240) / 3 = 280 px, and integer division
        // drops any remainder.
        int surplusWidth = windowSize.x - categoryWidth;
        int width = surplusWidth/3;
        // The adapter applies this height in onCreateViewHolder, so it must be set before the grid
        // creates its cells.
        mAdapter.setItemHeight(width);
        initSearchView();
        return rootView;
    }

    public void showWaitingBar() {
        mViewHolder.containerLoadingIndicator.getRoot().setVisibility(View.VISIBLE);
    }

    public void updateData(final ArrayList<CatalogSimpleItem> items) {
        mViewHolder.containerLoadingIndicator.getRoot().setVisibility(View.GONE);
        // items must not be null. An empty list shows the no-data label and hides the grid with
        // INVISIBLE, which keeps its layout space.
        if(items.isEmpty()) {
            mViewHolder.gridListNoData.setVisibility(View.VISIBLE);
            mViewHolder.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.gridListNoData.setVisibility(View.GONE);
            mViewHolder.recyclerView.setVisibility(View.VISIBLE);
            // Each simple item is wrapped in a display item, then the whole set is handed to
            // setNewData followed by a full refresh.
            final ArrayList<CatalogDisplayItem> objects = new ArrayList<>(
                    items.size());

            for (final CatalogSimpleItem item : items) {
                final CatalogDisplayItem catalogDisplayItem = new CatalogDisplayItem();
                catalogDisplayItem.attachData(item);
                objects.add(catalogDisplayItem);
            }

            mAdapter.setNewData(objects);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showErrorData() {
        mViewHolder.containerLoadingIndicator.getRoot().setVisibility(View.GONE);
        mViewHolder.gridListNoData.setVisibility(View.VISIBLE);
        // The label keeps this text afterwards, because updateData only toggles its visibility.
        mViewHolder.gridListNoData.setText(R.string.catalog_maintain);
        mViewHolder.recyclerView.setVisibility(View.INVISIBLE);
    }

    public void listenRecyclerViewScrollChanged(final RecyclerView.OnScrollListener scrollListener) {
        mViewHolder.recyclerView.addOnScrollListener(scrollListener);
    }

    public void clearSearchEdtValue() {
        // Only a non-empty field is cleared, and the shared cached search key is reset along with
        // it.
        if (!mViewHolder.edtSearchValue.getText().toString().equals("")) {
            mViewHolder.edtSearchValue.setText("");
            AppCache.cachedSearchKey = "";
        }
    }

    public void scrollToPosition(final int position) {
        mViewHolder.recyclerView.scrollToPosition(position);
    }

    public final void initSearchView() {
        // Returning true consumes every touch, so the trigger never receives a click. The panel
        // opens only on ACTION_UP: the input animates in, gains focus, the keyboard shows, the
        // group appears and its backdrop fades in.
        mViewHolder.productSearchTriggerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        Animation animation;

                        animation = AnimationUtils.loadAnimation(v.getContext(),
                                R.anim.catalog_show_animate);

                        mViewHolder.productSearchInputContainer.startAnimation(animation);
                        mViewHolder.edtSearchValue.requestFocus();
                        Utils.showSoftInputFromWindow(v.getContext());
                        mViewHolder.productSearchGroup.setVisibility(View.VISIBLE);
                        startTranslation(mViewHolder.productSearchGroup, true);
                    }
                    break;
                    default:
                        break;
                }
                return true;
            }

        });

        // Reverses the trigger. The group is made invisible only in the animation end callback, so
        // it stays on screen while the close animation and the backdrop fade play.
        mViewHolder.productLastSearchWords.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Animation animation;
                animation = AnimationUtils.loadAnimation(v.getContext(),
                        R.anim.catalog_dis_animate);

                mViewHolder.productSearchInputContainer.startAnimation(animation);
                mViewHolder.edtSearchValue.clearFocus();
                Utils.hideSoftInputFromWindow(v.getContext(), mViewHolder.edtSearchValue);
                startTranslation(mViewHolder.productSearchGroup, false);
                animation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mViewHolder.productSearchGroup.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    public final void startTranslation(final View v, final boolean isTouched) {
        int color1 = Color.parseColor("#00696969");
        int color2 = Color.parseColor("#80696969");

        int start = isTouched ? color1 : color2;
        int end = isTouched ? color2 : color1;

        // Animates the view's backgroundColor between gray with alpha 0x00 and the same gray with
        // alpha 0x80 over 300 ms; isTouched picks the direction.
        ObjectAnimator animator = ObjectAnimator.ofInt(v, "backgroundColor", start, end);
        animator.setDuration(300L);
        // ArgbEvaluator interpolates each colour channel separately, whereas plain int
        // interpolation of the packed value would pass through unrelated colours.
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }

    public void setSearchViewAction(final ISearchViewHandler handler) {
        mViewHolder.edtSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {

                // Every editor action first logs the current text as a search event, then clicks
                // the dismiss control to close the panel and hide the keyboard.
                JSONObject mJsonObject = new JSONObject();
                try {
                    mJsonObject.put("SearchStr", mViewHolder.edtSearchValue.getText()
                            .toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GrowingIOAPI.customEvent("eSearchStr", mJsonObject);
                mViewHolder.productLastSearchWords.performClick();
                String value = mViewHolder.edtSearchValue.getText().toString();
                // Empty text closes the panel without searching; returning true marks the action
                // as handled.
                if (!value.equals(""))
                    handler.searchContent(value);
                return true;
            }
        });
    }
}
