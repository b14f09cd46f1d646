/*
 * Shows a three-level product category tree (root, category, subcategory) in a single ListView. As
 * the user drills down, the activity swaps adapters and click listeners and asks the presenter to
 * refresh the product view for the chosen category id. Navigation state lives in static AppCache
 * fields: the level, the root and category positions, the default category id and the search key.
 * This lets onCreate restore the last drill-down and lets onResume replay clicks along the path
 * found for mCatalogTabId. The title bar climbs one level per click or finishes. onCatalogClick
 * either returns the chosen catalog id as a result or opens the design tool, depending on the
 * launching intent.
 */
package com.valrinor.talvario.catalog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrinex.gson.SimpleCat;
import com.evrinex.valrinor.database.obj.Categories;
import com.evrinex.valrinor.prods.RootProductCategoryAdapter;
import com.evrinex.valrinor.prods.SubProductCategoryAdapter;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.GlobalProperties;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.UITools;
import com.evrinex.valrinor.util.Utils;
import com.valrinor.common.data.DataAPI;
import com.valrinor.common.data.GrowingIOAPI;
import com.valrinor.common.utils.CatalogHandler;
import com.valrinor.talvario.catalog.views.ProductCategoryAdapter;
import com.valrinor.talvario.designing.ToolActivity;
import com.valrinor.talvario.helpers.DataAnalyticsHelper;
import com.valrinor.talvario.helpers.activity.HSActivity;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.talvario.android.designer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductsCatalogActivity extends HSActivity implements ICatalogPageHelper {

    /**
     * The one list view reused for every level; each level installs its own adapter and replaces
     * the item click listener.
     */
    public ListView categoryListView;
    public ArrayList<SimpleCat> simpleCatArrayList;
    /**
     * Children of the selected root, possibly filtered by handleTempNullData; cached category
     * positions index into this filtered list.
     */
    public ArrayList<Categories> productCategoriesList;
    /**
     * Children of the selected category; clickSubCategoryAdapter indexes into it, so it must be
     * set before that call.
     */
    public ArrayList<Categories> subProductCategoriesList;
    public TextView texTitle;
    public RootProductCategoryAdapter rootProductCategoryAdapter;
    public ProductCategoryAdapter productCategoryAdapter;
    public SubProductCategoryAdapter subProductCategoryAdapter;
    /**
     * Created during field initialisation with a reference to this activity, before onCreate runs.
     */
    public CatalogPresenter mPresenter = new CatalogPresenter(this);

    public boolean showRequestProduct = false;

    /**
     * Its tag decides the title click: "back" finishes the activity, any other value climbs one
     * level.
     */
    public ImageView imgBack;

    public ProductsCatalogActivity() {
        // Read again in onCreate, which also loads the product list file when the cache is still
        // null here.
        simpleCatArrayList = AppCache.getSimpleCatArrayList();
    }

    /**
     * Launches this class itself; the overload below lets another activity class receive the same
     * extras.
     */
    public static void startActivityForResult(Activity activity, boolean fromToolActivity, boolean transparentBG,
                                              boolean preLoad) {
        startActivityForResult(activity, fromToolActivity, transparentBG, preLoad, ProductsCatalogActivity.class);
    }

    public static void startActivityForResult(Activity activity, boolean fromToolActivity, boolean transparentBG,
                                              boolean preLoad, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("triggerDesignTool", fromToolActivity);
        intent.putExtra("transparentBG", transparentBG);
        intent.putExtra("preloadCatalog", preLoad);
        // Request code 1; onCatalogClick answers with result code 13 and the "added_catalog"
        // extra.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Static, so it outlives instances: onResume looks it up to replay a path, and onDestroy
     * clears it so a later instance does not replay a stale path.
     */
    public static String mCatalogTabId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter builds the root view, so transparency is applied to it before it becomes
        // the content view.
        View mRoot = mPresenter.createView(this);
        if (getIntent().getBooleanExtra("transparentBG", false)) {
            mRoot.setBackgroundColor(Color.TRANSPARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(mRoot);

        // Returning here leaves categoryListView null, which onResume checks before replaying
        // clicks.
        if (!Utils.isConnected(this)) {
            UITools.showConnectionErrorDialogAndFinish(this);
            return;
        }

        llBackOnclick();
        texTitle = (TextView) findViewById(R.id.title);
        imgBack = (ImageView) findViewById(R.id.icon_back);
        texTitle.setText(R.string.select_category);

        simpleCatArrayList = AppCache.getSimpleCatArrayList();

        if (simpleCatArrayList == null) {
            Utils.initProductListFile(this);
            simpleCatArrayList = AppCache.getSimpleCatArrayList();
        }

        categoryListView = (ListView) findViewById(R.id.lv_category);

        // Restores the cached drill-down level. A cached root position past the end of the current
        // list, for example position 5 with four roots, drops back to level 0 and the root list.
        if (AppCache.cachedCategoryOnclickLevel == 1
                && AppCache.cachedRootCategoryOnclickPosition >= simpleCatArrayList.size()) {
            AppCache.cachedCategoryOnclickLevel = 0;
        } else if (AppCache.cachedCategoryOnclickLevel == 1) {
            imgBack.setVisibility(View.VISIBLE);
            texTitle.setText(simpleCatArrayList.get(AppCache.cachedRootCategoryOnclickPosition)
                    .getName());
            productCategoriesList = simpleCatArrayList
                    .get(AppCache.cachedRootCategoryOnclickPosition).getCategories();
            // Filtered before any index is used, so the cached category position matches the list
            // the user clicked on.
            handleTempNullData(simpleCatArrayList.get(AppCache.cachedRootCategoryOnclickPosition)
                    .getName(), Arrays.asList("Pocket", "Cornice", "Baseboard", "Mechanics"));
            productCategoryAdapter = new ProductCategoryAdapter(this, productCategoriesList);
            categoryListView.setAdapter(productCategoryAdapter);
            productCategoryAdapterOnclick();
        } else if (AppCache.cachedCategoryOnclickLevel == 2) {
            imgBack.setVisibility(View.VISIBLE);
            if (AppCache.cachedRootCategoryOnclickPosition >= simpleCatArrayList.size()) {
                AppCache.cachedCategoryOnclickLevel = 0;
            } else {
                productCategoriesList = simpleCatArrayList
                        .get(AppCache.cachedRootCategoryOnclickPosition).getCategories();
                handleTempNullData(simpleCatArrayList.get(AppCache.cachedRootCategoryOnclickPosition)
                        .getName(), Arrays.asList("Pocket", "Cornice", "Baseboard", "Mechanics"));
                // Same fallback as for the root: a stale category position resets to level 0.
                if (AppCache.cachedCategoryOnclickPosition >= productCategoriesList
                        .size()) {
                    AppCache.cachedCategoryOnclickLevel = 0;
                } else {
                    subProductCategoriesList = productCategoriesList
                            .get(AppCache.cachedCategoryOnclickPosition).getCategories();
                    if (subProductCategoriesList.size() > 0) {
                        texTitle.setText(productCategoriesList.get(AppCache.cachedCategoryOnclickPosition)
                                .getName());
                        subProductCategoryAdapter = new SubProductCategoryAdapter(
                                ProductsCatalogActivity.this, subProductCategoriesList);
                        categoryListView.setAdapter(subProductCategoryAdapter);
                        subCategoryAdapterOnclick();
                        clickSubCategoryAdapter(0);
                    }
                }
            }
        }

        // Covers both a cached level 0 and every stale-position fallback above.
        if (AppCache.cachedCategoryOnclickLevel == 0) {
            createRootCateList();
        }

        boolean fromToolActivity = getIntent().getBooleanExtra("triggerDesignTool", false);
        // The third argument is true only when the intent did not come from the design tool.
        mPresenter.updateProductsView(AppCache.cachedDefaultCategoryId, AppCache.cachedSearchKey, !fromToolActivity);
    }

    /**
     * Climbs one level per click. From level 2 it shows the category list again and sets level 1.
     * From level 1 it shows the roots and tags the icon "back", leaving the level at 1, so the
     * next click finishes. At level 0 it finishes directly.
     */
    public final void llBackOnclick() {
        LinearLayout ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_title.setOnClickListener(v -> {
            if ("back".equals(imgBack.getTag())) {
                ProductsCatalogActivity.this.finish();
            } else {
                if (AppCache.cachedCategoryOnclickLevel == 1) {
                    imgBack.setTag("back");
                    texTitle.setText(R.string.select_category);
                    createRootCateList();
                } else if (AppCache.cachedCategoryOnclickLevel == 2) {
                    texTitle.setText(simpleCatArrayList.get(AppCache.cachedRootCategoryOnclickPosition)
                            .getName());
                    productCategoryAdapter = new ProductCategoryAdapter(
                            ProductsCatalogActivity.this, productCategoriesList);
                    categoryListView.setAdapter(productCategoryAdapter);
                    AppCache.cachedCategoryOnclickLevel = 1;
                    productCategoryAdapterOnclick();
                } else if (AppCache.cachedCategoryOnclickLevel == 0) {
                    ProductsCatalogActivity.this.finish();
                }
            }
        });
    }

    /**
     * Only swaps the adapter and listener; callers set the level themselves.
     */
    public final void createRootCateList() {
        rootProductCategoryAdapter = new RootProductCategoryAdapter(
                ProductsCatalogActivity.this, simpleCatArrayList);
        categoryListView.setAdapter(rootProductCategoryAdapter);
        rootProductCategoryAdapterOnclick();
    }

    public final void rootProductCategoryAdapterOnclick() {
        // Clicking a root with children moves to level 1. Clicking a root without children stays
        // at level 0 and loads products for the root's own id with an empty search key.
        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            imgBack.setTag("not back");
            JSONObject joProperty = new JSONObject();
            try {
                joProperty.put("CatelogName", DataAPI.getBean(simpleCatArrayList, position).getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GrowingIOAPI.customEvent("eSearchCategory", joProperty);

            mPresenter.clearSearchEdtValue();

            // Indexed directly; the analytics lookup above goes through DataAPI.getBean instead.
            SimpleCat simpleCat = simpleCatArrayList.get(position);
            productCategoriesList = simpleCat.getCategories();

            handleTempNullData(simpleCat.getName(), Arrays.asList("Pocket", "Cornice", "Baseboard", "Mechanics"));

            // Stored before the branch, so a leaf root still records which root was chosen.
            AppCache.cachedRootCategoryOnclickPosition = position;

            rootProductCategoryAdapter.setPosition(position);
            if (productCategoriesList.size() > 0) {
                AppCache.cachedCategoryOnclickLevel = 1;
                imgBack.setVisibility(View.VISIBLE);
                texTitle.setText(simpleCatArrayList.get(position).getName());
                productCategoryAdapter = new ProductCategoryAdapter(
                        ProductsCatalogActivity.this, productCategoriesList);
                categoryListView.setAdapter(productCategoryAdapter);
                productCategoryAdapterOnclick();
                // If the first category is a leaf, it is selected at once, which records its id
                // and updates the products without a second tap.
                if (productCategoriesList.get(0).getCategories().size() == 0) {
                    categoryListClick(0, productCategoriesList.get(0));
                }
            } else if (productCategoriesList.size() == 0) {
                // if user click the category item, when return to   CurrentActivity, should show the current catalog
                AppCache.cachedCategoryOnclickLevel = 0;
                AppCache.cachedDefaultCategoryId = simpleCatArrayList.get(position).getId();
                mPresenter.updateProductsView(AppCache.cachedDefaultCategoryId, "", false);
            }
            V1AnalyticsUtils.trackEvent("Root_Catalog_Clicked", "Catalog_Name", simpleCat.getName());
        });
    }

    /**
     * Acts only on the root named "Building Elements". It builds a new list without the children
     * whose names appear in tempNullCategory, so the root's own cached list is not modified. For
     * example, children Wall, Pocket, Door become Wall, Door, and position 1 then means Door.
     */
    public final void handleTempNullData(String category, List<String> tempNullCategory) {

        if ("Building Elements".equals(category)) {
            int size = productCategoriesList.size();
            ArrayList<Categories> data = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (!tempNullCategory.contains(productCategoriesList.get(i).getName())) {
                    data.add(productCategoriesList.get(i));
                }
            }
            // Replaces the field, so every later lookup by position uses the filtered order.
            productCategoriesList = data;
        }
    }

    public final void productCategoryAdapterOnclick() {
        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            imgBack.setTag("not back");
            // A null result means there is no usable item at that position, so the click is
            // ignored.
            Categories category = DataAPI.getBean(productCategoriesList, position);
            if (category == null) {
                return;
            }
            JSONObject joProperty = new JSONObject();
            try {
                joProperty.put("CatelogName", category.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GrowingIOAPI.customEvent("eSearchCategory", joProperty);

            categoryListClick(position, category);
            V1AnalyticsUtils.trackEvent("Catalog_Clicked", "Catalog_Name", category.getName());
        });
    }

    /**
     * Shared by real clicks and the automatic first-item selection. The highlight and the cached
     * position are recorded before the guard, so they are set even when the method returns early.
     */
    public final void categoryListClick(int position, Categories category) {
        productCategoryAdapter.setPosition(position);
        AppCache.cachedCategoryOnclickPosition = position;

        mPresenter.clearSearchEdtValue();

        if (productCategoriesList == null || productCategoriesList.isEmpty() || category == null) {
            return;
        }

        subProductCategoriesList = category.getCategories();
        // A category with children opens level 2 with its first subcategory selected;
        // clickSubCategoryAdapter sets the level. A leaf category keeps level 1 and loads products
        // for its own id.
        if (subProductCategoriesList.size() > 0) {
            texTitle.setText(category.getName());
            subProductCategoryAdapter = new SubProductCategoryAdapter(
                    ProductsCatalogActivity.this, subProductCategoriesList);
            categoryListView.setAdapter(subProductCategoryAdapter);
            // Called before the listener is swapped; it acts directly on the adapter and list and
            // does not depend on the listener.
            clickSubCategoryAdapter(0);
            subCategoryAdapterOnclick();
        } else if (subProductCategoriesList.size() == 0) {
            // if user click the category item, when return to   CurrentActivity, should show the current catalog
            AppCache.cachedCategoryOnclickLevel = 1;
            AppCache.cachedDefaultCategoryId = category.getId();
            mPresenter.updateProductsView(AppCache.cachedDefaultCategoryId, "", false);
        }
    }

    public final void subCategoryAdapterOnclick() {
        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            clickSubCategoryAdapter(position);
            JSONObject joProperty = new JSONObject();
            try {
                joProperty.put("CatelogName", DataAPI.getBean(subProductCategoriesList, position).getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GrowingIOAPI.customEvent("eSearchCategory", joProperty);
        });
    }

    /**
     * Needs subProductCategoryAdapter and subProductCategoriesList from the same level-2 setup,
     * and a position within that list.
     */
    public final void clickSubCategoryAdapter(int position) {
        subProductCategoryAdapter.setPosition(position);
        AppCache.cachedCategoryOnclickLevel = 2;

        // if user click the category item, when return to   CurrentActivity, should show the current catalog
        AppCache.cachedDefaultCategoryId = subProductCategoriesList.get(position).getId();
        mPresenter.updateProductsView(AppCache.cachedDefaultCategoryId, "", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        DataAnalyticsHelper.onPause(this);
        // Sets the global isRedesign flag on every pause, whether or not a catalog was chosen.
        GlobalProperties.getInstance().isRedesign = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        DataAnalyticsHelper.onResume(this);

        // Maps the static tab id to a position path within the root list.
        String level = CatalogHandler.findLevel(mCatalogTabId, simpleCatArrayList);
        // A level of "-1" or an empty level means mCatalogTabId was not found in the catalog. The
        // current list is then left as it is.
        // Without wired views (onCreate stopped early) nothing is replayed either.
        if (DataAPI.isEqual(level, "-1") || DataAPI.isEmpty(level) || categoryListView == null) {
            return;
        }

        // Starts the replay from the root list so the first position is handled by the root click
        // listener.
        resetInit();
        Log.e("sdasdas", level);
        // replay the clicks down the category path
        for (Integer position : CatalogHandler.getPositions(level)) {
            // Fetched again on each step, because each replayed click installs the next level's
            // listener. For a path of 2 then 0, the root listener opens root 2 and the category
            // listener then selects category 0.
            AdapterView.OnItemClickListener l = categoryListView.getOnItemClickListener();
            if (l != null) {
                l.onItemClick(categoryListView, null, position, 0L);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCatalogTabId = "";
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.scrollToLastPosition();
    }

    @Override
    public void onCatalogClick(String catalogId) {
        // Without the design-tool extra, the chosen id goes back to the caller with result code 13
        // and this activity closes. Otherwise the design tool opens with the catalog and this
        // activity stays open.
        if (!getIntent().getBooleanExtra("triggerDesignTool", false)) {
            Intent intent = new Intent();
            intent.putExtra("added_catalog", catalogId);
            setResult(13, intent);
            finish();
        } else {
            ToolActivity.startActivityWithCatalog(this, catalogId);
            V1AnalyticsUtils.trackEvent("Load_design_tool", "Click_Origin", "Catalog");
        }
    }

    @Override
    public boolean isForceLandscapeMode() {
        return true;
    }

    @Override
    public boolean isPreloadNeeded() {
        // False unless the launcher passed preLoad as true.
        return getIntent().getBooleanExtra("preloadCatalog", false);
    }

    /**
     * Sets level 1 while showing the root list, so a title click from here rebuilds the roots and
     * tags the icon for the next click to finish.
     */
    public final void resetInit() {
        AppCache.cachedCategoryOnclickLevel = 1;
        texTitle.setText(R.string.select_category);
        simpleCatArrayList = AppCache.getSimpleCatArrayList();
        createRootCateList();
    }
}
