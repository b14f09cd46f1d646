/*
 * Shows a bottom-anchored picker dialog for paint colors and wallpapers (wall mode) or flooring
 * (floor mode), with a vendor list beside a swatch or texture grid. build() reads the vendor
 * tables from LocalVendors into parallel name and VendorData lists, then fills the grid for
 * currentVendor, either from the vendor data already stored in GlobalProperties holders or by
 * starting a download task. Downloaded JSON comes back through setResult, which stores it in the
 * matching holder and rebuilds the grid. Tab buttons and vendor rows change m_isColor and
 * currentVendor, which every later pick handler reads to find the chosen item before calling the
 * registered listener and dismissing.
 */
package com.evrinex.valrinor.controls.colorPicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrinex.valrinor.comms.GetColorsVendor;
import com.evrinex.valrinor.comms.GetFloorVendors;
import com.evrinex.valrinor.comms.GetWallpapersVendor;
import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.evrinex.valrinor.interfaces.Changeable;
import com.evrinex.valrinor.interfaces.OnColorPickListener;
import com.evrinex.valrinor.interfaces.OnFloorPickListener;
import com.evrinex.valrinor.interfaces.OnTexturePickListener;
import com.evrinex.valrinor.util.GlobalProperties;
import com.evrinex.valrinor.util.ServerApiManager;
import com.evrinex.valrinor.util.UITools;
import com.evrinex.valrinor.util.parsedObjects.ColorsParser;
import com.evrinex.valrinor.util.parsedObjects.FlooringParser;
import com.evrinex.valrinor.util.parsedObjects.LocalVendors;
import com.evrinex.valrinor.util.parsedObjects.WallpapersParser;
import com.valrinor.sdk.view.HSImmersiveDialog;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.talvario.android.designer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class ColorPickerDialog implements Changeable {

    /**
     * Created in build(); every pick handler below dismisses it, so build() must run before any of
     * them can fire.
     */
    public Dialog d;

    /**
     * Set the listener for the active mode before the user can pick; each pick path calls its
     * listener directly.
     */
    public OnColorPickListener m_color_listener;
    public OnTexturePickListener m_texture_listener;
    public OnFloorPickListener m_floor_listener;

    public TexturePickerAdapter m_TexturesAdapter;
    public FloorPickerAdapter m_FloorAdapter;

    public HorizontalScrollView gridViewColors;

    public HorizontalGridViewTextures gridViewTextures;

    public HorizontalListView gridViewFlooring;

    public VendorsAdapter m_vendorAdapter;

    public IconAndTextViewExtended btnColors;
    public IconAndTextViewExtended btnTextures;
    public IconAndTextViewExtended btnFlooring;

    /**
     * Id of the last picked wallpaper or flooring item, overwritten on each texture or floor tap.
     */
    public String m_currentTexture;
    /**
     * Raw JSON of the most recent vendor download, replaced by each successful setResult.
     */
    public String json;

    public Activity mContext;
    /**
     * Starting position passed in by the caller: a horizontal pixel offset for scrollTo on the
     * colors row, but an item index for setSelection on the textures and flooring grids.
     */
    public int m_position;
    /**
     * Chooses the dialog mode once in build(): true shows the colors and textures tabs, false
     * shows only flooring.
     */
    public boolean m_isWalls;
    /**
     * Tracks which walls tab is active; the tab click handlers flip it and return early when their
     * tab is already active.
     */
    public boolean m_isColor;

    public ListView vendorsList;

    /**
     * Index of the shown vendor, shared by the vendor name lists, the adapter rows and the
     * GlobalProperties holders; item click handlers read it to find the picked product.
     */
    public int currentVendor;

    /**
     * Per-dialog cache of built color rows keyed by vendor index, so switching back to a vendor
     * reuses its views instead of inflating them again.
     */
    public HashMap<Integer, LinearLayout> vendorsColorsHashLinearLayout = new HashMap<Integer, LinearLayout>();

    /**
     * Filled in build() in the iteration order of the LocalVendors tables; index i here matches
     * index i in the corresponding ForAdapter list and the vendor index used by the holders.
     */
    public ArrayList<String> colorsVendorsNames = new ArrayList<String>();
    public ArrayList<String> wallpapersVendorsNames = new ArrayList<String>();
    public ArrayList<String> flooringVendorsNames = new ArrayList<String>();

    /**
     * Row data for VendorsAdapter, built in the same loop as the name lists so a tapped row
     * position maps to the name at that position.
     */
    public ArrayList<VendorData> colorsVendorsForAdapter = new ArrayList<VendorData>();
    public ArrayList<VendorData> wallpapersVendorsForAdapter = new ArrayList<VendorData>();
    public ArrayList<VendorData> flooringVendorsForAdapter = new ArrayList<VendorData>();

    /**
     * Icon and url strings read from one vendor entry of a LocalVendors table.
     */
    public static class VendorData {
        public String icon;
        public String url;

        public VendorData(String icon, String url) {
            this.icon = icon;
            this.url = url;
        }
    }

    /**
     * Only stores arguments; no views exist until build() is called, and
     * setOnListVendorsItemSelected and setResult use views and the vendor adapter that build()
     * creates.
     */
    public ColorPickerDialog(Activity context, int position, boolean isWalls, boolean isColor, int vendor) {
        this.mContext = context;
        this.m_position = position;
        this.m_isColor = isColor;
        this.m_isWalls = isWalls;

        this.currentVendor = vendor;
    }

    /**
     * Starts a download of one color vendor's data. The vendor index is handed to the task, and
     * setResult later reads an index from the tag suffix to store the result at that slot.
     */
    public final void getVendorColors(String vendorName, int vendor) {

        // The vendor entry is looked up by name in the same table build() iterated, so vendorName
        // must come from colorsVendorsNames.
        JSONObject vendorColors = LocalVendors.getColorVendors().getJSONObject(vendorName);
        if (vendorColors != null) {
            String path = vendorColors.getString("json_url");
            // A missing or empty json_url does nothing at all: no wait indicator is shown and no
            // request starts.
            if (!TextUtils.isEmpty(path)) {
                // The wait indicator started here is stopped in setResult once a non-null result
                // is stored.
                ServerApiManager.getInstance().startWaiting(mContext, true);
                new GetColorsVendor(this, mContext, vendor).executeOnExecutorWithVersionCheck(GlobalProperties.threadPoolExecutor, path);
            }
        }
    }

    /**
     * Same flow as getVendorColors, using the wallpaper vendor table and GetWallpapersVendor.
     */
    public final void getVendorWallpapers(String vendorName, int vendor) {
        JSONObject vendorColors = LocalVendors.getWallpaperVendors().getJSONObject(vendorName);
        if (vendorColors != null) {
            String path = vendorColors.getString("json_url");
            if (!TextUtils.isEmpty(path)) {
                ServerApiManager.getInstance().startWaiting(mContext, true);
                new GetWallpapersVendor(this, mContext, vendor).executeOnExecutorWithVersionCheck(GlobalProperties.threadPoolExecutor, path);
            }
        }
    }

    /**
     * Same flow as getVendorColors, using the floor vendor table and GetFloorVendors.
     */
    public final void getVendorFlooring(String vendorName, int vendor) {
        JSONObject vendorColors = LocalVendors.getFloorVendors().getJSONObject(vendorName);
        if (vendorColors != null) {
            String path = vendorColors.getString("json_url");
            if (!TextUtils.isEmpty(path)) {
                ServerApiManager.getInstance().startWaiting(mContext, true);
                new GetFloorVendors(this, mContext, vendor).executeOnExecutorWithVersionCheck(GlobalProperties.threadPoolExecutor, path);
            }
        }
    }

    /**
     * Builds the picker dialog for colors, wallpapers or flooring.
     * 
     * @return the built dialog
     */
    public Dialog build() {
        // Builds the whole dialog and wires all handlers; call once per instance, because the
        // vendor lists are appended to, not cleared, so a second call would duplicate every vendor
        // row.
        d = new HSImmersiveDialog(mContext);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ColorDrawable background = new ColorDrawable();
        background.setColor(Color.TRANSPARENT);

        // A transparent window background lets the inflated layout define the visible shape of the
        // dialog.
        d.getWindow().setBackgroundDrawable(background);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.color_picker, null);

        d.setContentView(layout);
        d.getWindow().setGravity(Gravity.BOTTOM);
        // Full screen width with a fixed height from dialog_pick_color_height, anchored to the
        // bottom by the gravity set above.
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.dialog_pick_color_height));
        gridViewColors = (HorizontalScrollView) layout.findViewById(R.id.gridViewColors);
        gridViewTextures = (HorizontalGridViewTextures) layout.findViewById(R.id.gridViewTextures);
        gridViewFlooring = (HorizontalListView) layout.findViewById(R.id.gridViewFloor);

        btnColors = (IconAndTextViewExtended) layout.findViewById(R.id.btnColors);
        btnTextures = (IconAndTextViewExtended) layout.findViewById(R.id.btnTextures);
        btnFlooring = (IconAndTextViewExtended) layout.findViewById(R.id.btnFlooring);
        vendorsList = (ListView) layout.findViewById(R.id.vendorsList);

        // All three vendor tables are read in every mode, even though floor mode only shows
        // flooring vendors.
        JSONObject colorsVendors = LocalVendors.getColorVendors();
        Iterator<Entry<String, Object>> colorsIterator = colorsVendors.entrySet().iterator();

        while (colorsIterator.hasNext()) {
            Entry<String, Object> entry = colorsIterator.next();
            // Entries whose value is not a JSONObject are skipped and get no row, so indices count
            // only object entries.
            if (entry.getValue() instanceof JSONObject) {

                JSONObject vendors = ((JSONObject) entry.getValue());

                VendorData vendor = new VendorData(vendors.getString("icon"), vendors.getString("url"));
                colorsVendorsForAdapter.add(vendor);
                colorsVendorsNames.add(entry.getKey());
            }
        }
        JSONObject wallpapersVendors = LocalVendors.getWallpaperVendors();
        Iterator<Entry<String, Object>> wallpaperIterator = wallpapersVendors.entrySet().iterator();

        while (wallpaperIterator.hasNext()) {
            Entry<String, Object> entry = wallpaperIterator.next();
            if (entry.getValue() instanceof JSONObject) {

                JSONObject vendors = ((JSONObject) entry.getValue());

                VendorData vendor = new VendorData(vendors.getString("icon"), vendors.getString("url"));
                wallpapersVendorsForAdapter.add(vendor);
                wallpapersVendorsNames.add(entry.getKey());
            }
        }

        JSONObject floorVendors = LocalVendors.getFloorVendors();
        Iterator<Entry<String, Object>> floorIterator = floorVendors.entrySet().iterator();

        while (floorIterator.hasNext()) {
            Entry<String, Object> entry = floorIterator.next();
            if (entry.getValue() instanceof JSONObject) {

                JSONObject vendors = ((JSONObject) entry.getValue());

                VendorData vendor = new VendorData(vendors.getString("icon"), vendors.getString("url"));
                flooringVendorsForAdapter.add(vendor);
                flooringVendorsNames.add(entry.getKey());
            }
        }

        // Wall mode: the flooring tab is hidden and the start tab depends on m_isColor.
        if (m_isWalls) {
            btnColors.setVisibility(View.VISIBLE);
            btnTextures.setVisibility(View.VISIBLE);
            btnFlooring.setVisibility(View.GONE);

            if (m_isColor) {
                // An out-of-range currentVendor skips all colors setup here, leaving no adapter on
                // the vendor list and the grids at their layout defaults.
                if (currentVendor >= 0 && currentVendor < colorsVendorsNames.size()) {
                    setSelected(btnColors, true);
                    setSelected(btnFlooring, false);
                    setSelected(btnTextures, false);

                    m_vendorAdapter = new VendorsAdapter(mContext, colorsVendorsForAdapter, this);
                    vendorsList.setAdapter(m_vendorAdapter);
                    m_vendorAdapter.setPressedRow(this.currentVendor);

                    // A null slot in the holder means this vendor was never downloaded; otherwise
                    // the stored data is drawn without a request.
                    if (GlobalProperties.colorsHolder.getVendors().get(currentVendor) == null) {
                        getVendorColors(colorsVendorsNames.get(currentVendor), currentVendor);
                    } else {
                        // The stored vendor is drawn after a 200 ms delay through a Handler bound
                        // to the calling thread's looper.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gridViewColors.removeAllViews();
                                gridViewColors.addView(getColorsAsRelativeLayout(
                                        (ColorsParser.C_Vendor) GlobalProperties.getInstance().colorsHolder.getVendors().get(currentVendor), currentVendor));
                                // Posting to gridViewColors queues the scroll after the new row is
                                // added, so scrollTo applies to the new content; m_position is a
                                // pixel x offset here.
                                gridViewColors.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        gridViewColors.scrollTo(m_position, 0);
                                        vendorsList.smoothScrollToPosition(currentVendor);
                                    }
                                });
                            }
                        }, 200);
                    }

                    gridViewColors.setVisibility(View.VISIBLE);
                    gridViewTextures.setVisibility(View.INVISIBLE);
                }
            } else {
                setSelected(btnColors, false);
                setSelected(btnFlooring, false);
                setSelected(btnTextures, true);

                m_vendorAdapter = new VendorsAdapter(mContext, wallpapersVendorsForAdapter, this);
                vendorsList.setAdapter(m_vendorAdapter);
                m_vendorAdapter.setPressedRow(this.currentVendor);
                // No range check is done here, so currentVendor must be a valid index into
                // wallpapersVendorsNames.
                if (GlobalProperties.wallpapersHolder.getVendors().get(currentVendor) == null) {
                    getVendorWallpapers(wallpapersVendorsNames.get(currentVendor), currentVendor);
                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_TexturesAdapter = new TexturePickerAdapter(mContext, ((WallpapersParser.W_Vendor) GlobalProperties.getInstance().wallpapersHolder.getVendors()
                                    .get(currentVendor)).m_wallpapersList);
                            gridViewTextures.setAdapter(m_TexturesAdapter);
                            // The selection is applied again after requestFocusFromTouch, so
                            // m_position is the selection left once focus moves to the grid.
                            gridViewTextures.setSelection(m_position);
                            gridViewTextures.requestFocusFromTouch();
                            gridViewTextures.setSelection(m_position);
                            vendorsList.smoothScrollToPosition(currentVendor);
                        }
                    });
                }
                gridViewColors.setVisibility(View.INVISIBLE);
                gridViewTextures.setVisibility(View.VISIBLE);
            }

            // Switching to colors always resets to vendor 0 and rebuilds the vendor list, dropping
            // the previous vendor selection.
            btnColors.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (m_isColor) {
                        return;
                    }
                    setSelected(btnColors, true);
                    setSelected(btnFlooring, false);
                    setSelected(btnTextures, false);

                    // A new adapter is created on each tab switch.
                    m_vendorAdapter = new VendorsAdapter(mContext, colorsVendorsForAdapter, ColorPickerDialog.this);
                    vendorsList.setAdapter(m_vendorAdapter);

                    gridViewColors.setVisibility(View.VISIBLE);
                    gridViewTextures.setVisibility(View.INVISIBLE);

                    m_isColor = true;

                    currentVendor = 0;
                    // Vendor 0 is drawn from the holder when stored, else downloaded and drawn
                    // later by setResult.
                    if (GlobalProperties.colorsHolder.getVendors().get(0) == null) {
                        currentVendor = 0;
                        getVendorColors(colorsVendorsNames.get(currentVendor), currentVendor);
                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gridViewColors.removeAllViews();
                                gridViewColors.addView(getColorsAsRelativeLayout(
                                        (ColorsParser.C_Vendor) GlobalProperties.getInstance().colorsHolder.getVendors().get(0), 0));
                            }
                        }, 200);
                    }

                }
            });

            // Mirror of the colors tab: ignored when textures already show, otherwise resets to
            // wallpaper vendor 0.
            btnTextures.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!m_isColor) {
                        return;
                    }
                    setSelected(btnColors, false);
                    setSelected(btnFlooring, false);
                    setSelected(btnTextures, true);

                    m_vendorAdapter = new VendorsAdapter(mContext, wallpapersVendorsForAdapter, ColorPickerDialog.this);
                    vendorsList.setAdapter(m_vendorAdapter);

                    gridViewTextures.setVisibility(View.VISIBLE);
                    gridViewColors.setVisibility(View.INVISIBLE);

                    m_isColor = false;

                    currentVendor = 0;
                    if (GlobalProperties.wallpapersHolder.getVendors().get(0) == null) {
                        currentVendor = 0;
                        getVendorWallpapers(wallpapersVendorsNames.get(currentVendor), currentVendor);
                    } else {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                m_TexturesAdapter = new TexturePickerAdapter(mContext, ((WallpapersParser.W_Vendor) GlobalProperties.getInstance().wallpapersHolder.getVendors()
                                        .get(0)).m_wallpapersList);
                                gridViewTextures.setAdapter(m_TexturesAdapter);
                            }
                        });
                    }
                }
            });

            // A texture tap reads the product from the vendor at currentVendor, so the grid's
            // adapter and currentVendor must refer to the same vendor.
            gridViewTextures.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(TwoWayAdapterView<?> parent, final View view, final int position, long id) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ServerApiManager.getInstance().startWaiting(mContext);
                        }
                    });
                    try {
                        m_currentTexture = m_TexturesAdapter.getItem(position);
                        WallpapersParser.W_Vendor vendor = (WallpapersParser.W_Vendor) GlobalProperties.getInstance().wallpapersHolder.getVendors().get(currentVendor);
                        String sku = vendor.m_titleList.get(position);
                        String skuId = vendor.m_wallpapersList.get(position);
                        // The title is the tracked product name unless empty; for example title ""
                        // and id "W12" track "W12".
                        String productName = !sku.isEmpty() ? sku : skuId;
                        V1AnalyticsUtils.trackEvent("Paint_Picker", new String[] {
                                "Product_Name", "Product_Brand" }, new String[] { productName, vendor.mBrandName });
                        // Passes the tile size at the same position, so m_titleList,
                        // m_wallpapersList and mTileSize must be index-aligned.
                        m_texture_listener.onTextureSet(view, m_currentTexture, sku, vendor.mTileSize.get(position), position, currentVendor);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Only the failure path stops the wait indicator here.
                        ServerApiManager.getInstance().stopWaiting();
                    } finally {
                        // The dialog closes after every texture tap, whether the pick succeeded or
                        // threw.
                        d.dismiss();
                    }
                }
            });

        } else {
            // Floor mode: only the flooring tab shows, and it is forced selected since there is no
            // other tab.
            btnColors.setVisibility(View.GONE);
            btnTextures.setVisibility(View.GONE);
            btnFlooring.setVisibility(View.VISIBLE);

            setSelected(btnColors, false);
            setSelected(btnTextures, false);
            setSelected(btnFlooring, true);

            m_vendorAdapter = new VendorsAdapter(mContext, flooringVendorsForAdapter, this);
            vendorsList.setAdapter(m_vendorAdapter);
            // Highlights the caller's vendor row before the grid loads.
            m_vendorAdapter.setPressedRow(this.currentVendor);

            gridViewFlooring.setVisibility(View.VISIBLE);
            gridViewColors.setVisibility(View.INVISIBLE);
            gridViewTextures.setVisibility(View.INVISIBLE);

            // As with colors and wallpapers, a null holder slot triggers a download and setResult
            // fills the grid later.
            if (GlobalProperties.flooringHolder.getVendors().get(currentVendor) == null) {
                getVendorFlooring(flooringVendorsNames.get(currentVendor), currentVendor);
            } else {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        m_FloorAdapter = new FloorPickerAdapter(mContext, ColorPickerDialog.this, (FlooringParser.F_Vendor) GlobalProperties.getInstance().flooringHolder
                                .getVendors().get(currentVendor));
                        gridViewFlooring.setAdapter(m_FloorAdapter);
                        gridViewFlooring.setSelection(m_position);
                        gridViewFlooring.requestFocusFromTouch();
                        gridViewFlooring.setSelection(m_position);
                        vendorsList.smoothScrollToPosition(currentVendor);
                    }
                });
            }
            btnFlooring.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }

        // Registered in both modes, outside the wall/floor branch.
        gridViewFlooring.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // ignore the tap while the item is not yet clickable, only re-enable it
                RelativeLayout rl = (RelativeLayout) view;
                // A row whose second child is not clickable therefore needs two taps: the first
                // makes it clickable and returns, the second picks.
                if (!rl.getChildAt(1).isClickable()) {
                    rl.getChildAt(1).setClickable(true);
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ServerApiManager.getInstance().startWaiting(mContext);
                    }
                });
                try {
                    // The title for the tracked event and the listener comes from the vendor at
                    // currentVendor, at the tapped position.
                    V1AnalyticsUtils.trackAnalyticsEventWithCategory("Flooring", "uuidSerial",
                            ((FlooringParser.F_Vendor) GlobalProperties.getInstance().flooringHolder.getVendors().get(currentVendor)).m_titleList.get(position));
                    // The item id is read at the tapped position from the list the adapter returns
                    // for that position.
                    m_currentTexture = m_FloorAdapter.getItem(position).m_flooringList.get(position);
                    m_floor_listener.onFloorPickListener(view, m_currentTexture,
                            ((FlooringParser.F_Vendor) GlobalProperties.getInstance().flooringHolder.getVendors().get(currentVendor)).m_titleList.get(position), position,
                            currentVendor, ((FlooringParser.F_Vendor) GlobalProperties.getInstance().flooringHolder.getVendors().get(currentVendor)).m_tileSizeList.get(position));
                } catch (Exception e) {
                    // A failure is only logged; the finally block still dismisses the dialog.
                    e.printStackTrace();
                } finally {
                    d.dismiss();
                }
            }
        });

        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });

        return d;
    }

    /**
     * Marks a tab button selected or not and tints both of its text lines to match.
     */
    public final void setSelected(IconAndTextViewExtended btnColors2, boolean b) {
        btnColors2.setSelected(b);
        // Selected tabs use the gallery_bg color, unselected ones use the text color.
        int textColor = b ? mContext.getResources().getColor(R.color.gallery_bg) : mContext.getResources().getColor(R.color.text);
        btnColors2.text1.setTextColor(textColor);
        btnColors2.text2.setTextColor(textColor);
    }

    /**
     * Receives a vendor row index; it indexes the same list the current adapter was built from,
     * because adapters and name lists share order.
     */
    public void setOnListVendorsItemSelected(final int position) {

        m_vendorAdapter.setPressedRow(position);
        // currentVendor is updated before loading, so later item taps and stored data refer to the
        // newly chosen vendor.
        currentVendor = position;
        // The branch follows the current mode and tab, matching which vendor list is on screen.
        if (m_isWalls) {

            if (m_isColor) {
                // Tracked with the vendor name at the tapped row.
                V1AnalyticsUtils.trackAnalyticsEventWithCategory("paint option",
                        "paint_option", colorsVendorsNames.get(position));

                // Not yet downloaded: start the request; setResult draws the row when data
                // arrives.
                if (GlobalProperties.colorsHolder.getVendors().get(position) == null) {
                    getVendorColors(colorsVendorsNames.get(position), position);
                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removing all views first lets a cached row from
                            // getColorsAsRelativeLayout be attached again without already having a
                            // parent.
                            gridViewColors.removeAllViews();
                            gridViewColors.addView(getColorsAsRelativeLayout(
                                    (ColorsParser.C_Vendor) GlobalProperties.getInstance().colorsHolder.getVendors().get(position), position));
                        }
                    });
                }
            } else {
                V1AnalyticsUtils.trackAnalyticsEventWithCategory("paint option",
                        "paint_option", wallpapersVendorsNames.get(position));
                // Same cache-or-download choice for wallpaper vendors.
                if (GlobalProperties.wallpapersHolder.getVendors().get(position) == null) {
                    getVendorWallpapers(wallpapersVendorsNames.get(position), position);
                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_TexturesAdapter = new TexturePickerAdapter(mContext, ((WallpapersParser.W_Vendor) GlobalProperties.getInstance().wallpapersHolder.getVendors()
                                    .get(position)).m_wallpapersList);
                            gridViewTextures.setAdapter(m_TexturesAdapter);
                        }
                    });
                }
            }

        } else {
            // Floor mode has one tab, so only the position decides which flooring vendor is
            // loaded.
            if (GlobalProperties.flooringHolder.getVendors().get(position) == null) {
                getVendorFlooring(flooringVendorsNames.get(position), position);
            } else {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        m_FloorAdapter = new FloorPickerAdapter(mContext, ColorPickerDialog.this, (FlooringParser.F_Vendor) GlobalProperties.getInstance().flooringHolder
                                .getVendors().get(position));
                        gridViewFlooring.setAdapter(m_FloorAdapter);
                    }
                });
            }
        }

    }

    /**
     * Stores the listener called when a color swatch or title is tapped.
     */
    public void setOnColorPickListener(OnColorPickListener listener) {
        m_color_listener = listener;
    }

    /**
     * Stores the listener called when a wallpaper texture is tapped.
     */
    public void setOnTexturePickListener(OnTexturePickListener listener) {
        m_texture_listener = listener;
    }

    /**
     * Stores the listener called when a flooring item is tapped.
     */
    public void setOnFloorPickListener(OnFloorPickListener listener) {
        m_floor_listener = listener;
    }

    /**
     * Receives download results tagged by kind. Each branch stores the JSON in its holder at the
     * index parsed from the tag, redraws on the UI thread and stops the wait indicator.
     */
    @Override
    public void setResult(Object result, String tag) {
        // A null result shows the connection error dialog and nothing is stored, so the holder
        // slot stays null and the next selection retries the download.
        if (result == null) {

            UITools.showConnectionErrorDialog(mContext);

        } else if (tag.startsWith("vendorColors")) {

            json = (String) result;

            // The index is the text after the first underscore: for example tag "vendorColors_3"
            // gives pos 3; a suffix that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            final int  pos = Integer.valueOf(tag.substring(tag.indexOf("_") + 1));
            // Storing the vendor before redrawing lets the runnable read it back from the holder
            // at pos.
            GlobalProperties.getInstance().colorsHolder.addVendor(json, pos);

            // UI changes go through runOnUiThread so the result can be delivered from another
            // thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gridViewColors.removeAllViews();
                    gridViewColors.addView(getColorsAsRelativeLayout((ColorsParser.C_Vendor) GlobalProperties.getInstance().colorsHolder.getVendors().get(pos), pos));
                }
            });

            // Runs right after the redraw is queued, not after it has finished.
            ServerApiManager.getInstance().stopWaiting();

        } else if (tag.startsWith("vendorWallpapers")) {

            json = (String) result;

            // Same tag parsing as the colors branch, for wallpaper results.
            final int pos = Integer.valueOf(tag.substring(tag.indexOf("_") + 1));
            GlobalProperties.getInstance().wallpapersHolder.addVendor(json, pos);

            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The textures grid gets a fresh adapter over the downloaded vendor's
                    // wallpaper ids.
                    m_TexturesAdapter = new TexturePickerAdapter(mContext, ((WallpapersParser.W_Vendor) GlobalProperties.getInstance().wallpapersHolder.getVendors().get(pos)).m_wallpapersList);
                    gridViewTextures.setAdapter(m_TexturesAdapter);
                }
            });

            ServerApiManager.getInstance().stopWaiting();
        } else if (tag.startsWith("vendorFlooring")) {

            json = (String) result;

            // Same tag parsing as the colors branch, for flooring results.
            final int pos = Integer.valueOf(tag.substring(tag.indexOf("_") + 1));
            GlobalProperties.getInstance().flooringHolder.addVendor(json, pos);

            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    m_FloorAdapter = new FloorPickerAdapter(mContext, ColorPickerDialog.this, (FlooringParser.F_Vendor) GlobalProperties.getInstance().flooringHolder.getVendors()
                            .get(pos));
                    gridViewFlooring.setAdapter(m_FloorAdapter);
                }
            });

            ServerApiManager.getInstance().stopWaiting();

        }
    }

    /**
     * Builds one horizontal row for a color vendor: each package of the vendor becomes an inflated
     * column of four swatches with titles, followed by a spacer. The result is cached by
     * vendorIndex and returned unchanged on later calls.
     */
    public final LinearLayout getColorsAsRelativeLayout(ColorsParser.C_Vendor vendor, final int vendorIndex) {

        // reuse the layout already built for this vendor
        try {
            // The cache is keyed only by index, so a later call with the same index returns the
            // stored row even if a different vendor is passed.
            if (vendorsColorsHashLinearLayout.get(vendorIndex) != null) {
                return vendorsColorsHashLinearLayout.get(vendorIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created with the colors view's context, so the row can be added to gridViewColors.
        LinearLayout newLinearLayout = new LinearLayout(gridViewColors.getContext());
        newLinearLayout.setPadding((int) mContext.getResources().getDimension(R.dimen.color_picker_gridview_colors_margin_left), (int) mContext.getResources()
                .getDimension(R.dimen.color_picker_gridview_colors_margin_top), 0, 0);
        newLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Every column gets the same fixed width and height from dimension resources.
        int viewWidth = (int) mContext.getResources().getDimension(R.dimen.color_picker_list_item_color_width);
        int viewHeight = (int) mContext.getResources().getDimension(R.dimen.color_picker_list_height);

        // A null vendor still produces and caches an empty row.
        if (vendor != null) {
            int vendorCount = vendor.getVendroQuads().size();

            for (int i = 0; i < vendorCount; i++) {

                // The inflated column layout must have eight children in order: swatch, title,
                // swatch, title, and so on.
                final RelativeLayout column = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.lst_color_picker_test, null);
                column.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewHeight));
                ColorsParser.Vendor4ColorsPackage cp = (ColorsParser.Vendor4ColorsPackage) vendor.getVendroQuads().get(i);
                int size = cp.getQuad().size();

                // each column shows the last four colors of the package: swatch at even child, title at odd child
                for (int j = 0; j < 4; j++) {

                    // Takes the last four colors of the package: with size 6, j = 0..3 reads
                    // indices 2, 3, 4, 5. A package with fewer than four colors gives a negative
                    // index and get throws.
                    final ColorsParser.VendorColor currentItem = (ColorsParser.VendorColor) cp.getQuad().get(size - (4 - j));

                    // Swatches sit at even children 0, 2, 4, 6, and their titles at the odd child
                    // that follows; Color.parseColor throws IllegalArgumentException for a color
                    // string it cannot parse.
                    column.getChildAt(j * 2).setBackgroundColor(Color.parseColor(currentItem.getColor()));
                    column.getChildAt(j * 2).invalidate();
                    // A swatch tap shows the wait indicator, dismisses the dialog and reports the
                    // color, title, column x offset and currentVendor.
                    column.getChildAt(j * 2).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            try {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ServerApiManager.getInstance().startWaiting(mContext, true);
                                    }
                                });
                                d.dismiss();
                                // column.getX() is the column's horizontal offset inside the row,
                                // read at tap time.
                                m_color_listener.onColorSet(v, Color.parseColor(currentItem.getColor()), currentItem.getTitle(), (int) column.getX(),
                                        currentVendor);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    ((TextView) column.getChildAt(j * 2 + 1)).setText(currentItem.getTitle());
                    ((TextView) column.getChildAt(j * 2 + 1)).setOnClickListener(new OnClickListener() {
                        // A title tap reports the same color as its swatch and also tracks a Paint
                        // analytics event with the title.
                        @Override
                        public void onClick(final View v) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ServerApiManager.getInstance().startWaiting(mContext, true);
                                }
                            });
                            // The dialog is dismissed before the listener runs.
                            d.dismiss();
                            m_color_listener.onColorSet(v, Color.parseColor(currentItem.getColor()), currentItem.getTitle(), (int) column.getX(),
                                    currentVendor);
                            // Tracking happens after the listener, so it runs only if onColorSet
                            // returns normally.
                            V1AnalyticsUtils.trackAnalyticsEventWithCategory("Paint",
                                    "uuidSerial", currentItem.getTitle());
                        }
                    });

                }

                newLinearLayout.addView(column);

                // A spacer as wide as the left padding is added after each column to separate
                // columns.
                View view = new View(newLinearLayout.getContext());
                view.setLayoutParams(new RelativeLayout.LayoutParams((int) mContext.getResources().getDimension(
                        R.dimen.color_picker_gridview_colors_margin_left), 0));
                newLinearLayout.addView(view);
            }
        }
        // The row is cached even when empty, so a later call with the same index returns it as is.
        vendorsColorsHashLinearLayout.put(vendorIndex, newLinearLayout);

        return newLinearLayout;
    }
}
