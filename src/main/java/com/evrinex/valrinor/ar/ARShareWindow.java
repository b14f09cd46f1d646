/*
 * Popup grid of share targets. The constructor asks the package manager which activities accept
 * the given send intent, getList turns them into one map each (icon, label, ActivityInfo), and
 * MoreAdapter shows them. A tap in image mode launches through startActivityForLink. In video mode
 * it launches through startActivityForVideo, or shows a not-installed toast for the Facebook
 * placeholder entry. Each launch sets isShared, dismisses the window and reports through
 * onDisapper, which then clears the flag.
 */
package com.evrinex.valrinor.ar;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrinex.valrinor.util.GlobalProperties;
import com.talvario.android.designer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ARShareWindow extends PopupWindow {
    public Intent intent;
    public List<Map<String, Object>> list;
    public Activity mContext;
    /**
     * Set to the tapped index only on image shares; otherwise it stays -1.
     */
    public int hitPos = -1;
    public static String KEY_ACTIVITYINFO = "activityInfo";
    public static String KEY_IMAGE = "image";
    public static String KEY_TITLE = "title";
    public static String KEY_WECHAT = "com.tencent.mm";
    /**
     * Click handling tests bmpUri first, while getList filters only on videoUri, so with both set
     * the list is Facebook-only but taps take the link path.
     */
    public Uri bmpUri, videoUri;
    public boolean isUpload = false;

    @SuppressWarnings("deprecation")
    public ARShareWindow(final Activity context, final Intent intent, Uri bmpUri, Uri videoUri) {
        super(context);
        this.mContext = context;
        this.bmpUri = bmpUri;
        this.videoUri = videoUri;
        this.intent = intent;
        if (videoUri != null) {
            intent.setType("video/*");
        }
        // With a component set, queryIntentActivities would return only that one target, so the
        // component is cleared to list every matching activity.
        this.intent.setComponent(null);
        LayoutInflater inflater = (LayoutInflater) context
                .getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        View yourActions = inflater.inflate(R.layout.popwindow_share_more, null);
        GridView gridview = (GridView) yourActions.findViewById(R.id.gridview);
        // The adapter keeps the same list object that click handling indexes, so positions line
        // up; a null list yields zero items and therefore no clicks.
        gridview.setAdapter(new MoreAdapter(getList(intent), inflater));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                if (bmpUri != null) {
                    hitPos = i;
                    startActivityForLink((ActivityInfo) list.get(i).get(KEY_ACTIVITYINFO), intent);
                } else if (videoUri != null) {
                    Map<String, Object> map = list.get(i);
                    // A null ActivityInfo marks the placeholder that getList adds when no Facebook
                    // activity resolved.
                    if (map.get(KEY_ACTIVITYINFO) == null) {
                        Toast.makeText(mContext, mContext.getString(R.string.un_install_tip, (String) map.get(KEY_TITLE)), Toast.LENGTH_SHORT).show();
                        dismiss();
                        return;
                    }
                    startActivityForVideo((ActivityInfo) list.get(i).get(KEY_ACTIVITYINFO), intent);
                }
            }
        });
        setContentView(yourActions);

        // Fixed size of 324 by 284 dp, converted to pixels.
        this.setWidth(com.evrinex.valrinor.util.Utils.dip2px(mContext, 324));
        this.setHeight(com.evrinex.valrinor.util.Utils.dip2px(mContext, 284));
        this.setFocusable(true);
        // Transparent background, together with focusable and outside-touchable, so a tap outside
        // dismisses the window.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * Whether to share
     */
    public boolean isShared = false;

    /**
     * Both launch methods call this after dismiss, so the listener sees true. Resetting isShared
     * afterwards makes the next report start from false.
     */
    public final void onDisapper() {
        if (listener != null) {
            listener.onDisapper(isShared);
        }
        isShared = false;
    }

    public void setDisapperListener(DisapperListener listener) {
        this.listener = listener;
    }

    public DisapperListener listener;

    public interface DisapperListener {
        public void onDisapper(boolean isShare);
    }

    /**
     * Skips any package containing the WeChat id. In video mode it keeps only packages containing
     * com.facebook and stops once one is kept. For example, resolved [tencent.mm, facebook.katana,
     * facebook.orca] gives just katana. If none is kept, it adds a bundled-icon Facebook entry
     * with null ActivityInfo. The result is also stored in the list field.
     */
    public final List<Map<String, Object>> getList(Intent intent) {
        PackageManager pm = mContext.getPackageManager();

        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        if (!activities.isEmpty()) {
            int data = activities.size();
            list = new ArrayList<>(data);
            for (int i = 0; i < data; i++) {
                ResolveInfo ri = activities.get(i);
                if (ri.activityInfo.packageName.contains(KEY_WECHAT)) {
                    continue;
                }
                if (videoUri != null && !ri.activityInfo.packageName.contains("com.facebook")){
                    continue;
                }
                // This check comes after the Facebook filter, so non-matching entries are skipped
                // rather than ending the loop early.
                if (videoUri != null && !list.isEmpty()) {
                    break;
                }
                String label = ri.loadLabel(mContext.getPackageManager()).toString();
                Drawable icon = ri.loadIcon(mContext.getPackageManager());
                Map<String, Object> temp = new HashMap<>();
                temp.put(KEY_IMAGE, icon);
                temp.put(KEY_TITLE, label);
                temp.put(KEY_ACTIVITYINFO, ri.activityInfo);
                list.add(temp);
            }
            if (videoUri != null && list.isEmpty()) {
                Map<String, Object> temp = new HashMap<>();
                temp.put(KEY_IMAGE, mContext.getResources().getDrawable(R.drawable.facebook));
                temp.put(KEY_TITLE, "Facebook");
                temp.put(KEY_ACTIVITYINFO, null);
                list.add(temp);
            }
            return list;
        } else {
            // Nothing resolved: the field is returned unchanged, which is null if no list was ever
            // built.
            return list;
        }
    }

    public static class MoreAdapter extends BaseAdapter {
        public List<Map<String, Object>> data;
        public LayoutInflater inflater;

        public MoreAdapter(List<Map<String, Object>> data, LayoutInflater inflater) {
            this.data = data;
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            // A null list shows as empty instead of throwing.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? null : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Inflates and caches the two child views only for new rows; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.popwindow_share_gridview_item, null);
                mViewHolder.image = (ImageView) convertView.findViewById(R.id.image);
                mViewHolder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            mViewHolder.image.setImageDrawable((Drawable) data.get(position).get(KEY_IMAGE));
            mViewHolder.title.setText((String) data.get(position).get(KEY_TITLE));
            return convertView;
        }

        public static class ViewHolder {
            public ImageView image;
            public TextView title;
        }
    }

    /**
     * Shares the link through the chosen activity.
     *
     * @param outActivityInfo target activity
     * @param shareIntent     intent carrying the shared content
     */
    public final void startActivityForLink(ActivityInfo outActivityInfo, Intent shareIntent) {
        isShared = true;
        dismiss();
        onDisapper();
        ComponentName name = new ComponentName(outActivityInfo.packageName,
                outActivityInfo.name);
        // The copy gets the explicit target, so the original intent stays untargeted for later
        // taps.
        Intent sharedIntent = new Intent(shareIntent);
        sharedIntent.setComponent(name);

        // com.twitter targets get the text rewritten: every postfix occurrence is removed, then
        // "\r\n#valriNor" and one postfix are appended. For example, "Look P" with postfix "P"
        // becomes "Look \r\n#valriNorP". The un-targeted shareIntent is launched. Missing or
        // empty text launches nothing.
        if (outActivityInfo.packageName.contains("com.twitter")) {
            String cs = shareIntent.getStringExtra(Intent.EXTRA_TEXT);
            if (cs == null || "".equals(cs)) {
                return;
            }
            // Removing every postfix occurrence before appending one leaves exactly one postfix,
            // at the very end. The rewritten text is stored in the caller's intent itself, not in
            // the copy.
            cs = cs.replace(GlobalProperties.getLastContext().getString(R.string.share_text_postfix), "");
            cs += "\r\n#homeStyler";
            cs += GlobalProperties.getLastContext().getString(R.string.share_text_postfix);
            shareIntent.putExtra(Intent.EXTRA_TEXT, cs);
            mContext.startActivity(shareIntent);
        } else {
            mContext.startActivity(sharedIntent);
        }

    }

    /**
     * Shares the video through the chosen activity.
     *
     * @param outActivityInfo target activity
     * @param shareIntent     intent carrying the shared content
     */
    public final void startActivityForVideo(ActivityInfo outActivityInfo, Intent shareIntent) {
        isShared = true;
        dismiss();
        onDisapper();
        ComponentName name = new ComponentName(outActivityInfo.packageName,
                outActivityInfo.name);
        // The flag is added before copying, so the launched copy lets the chosen app read the
        // content URI it carries.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent sharedIntent = new Intent(shareIntent);
        sharedIntent.setComponent(name);

        mContext.startActivity(sharedIntent);
    }
}
