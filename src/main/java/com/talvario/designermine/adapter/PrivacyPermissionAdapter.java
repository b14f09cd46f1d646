/*
 * Shows the privacy permission list from PrivacyPermissionUtils.getPermissionList() in a
 * RecyclerView, with one of two row layouts per item. Each item's type picks its row. Switch rows
 * read the current recommend or item-sync setting, submit user changes through request callbacks,
 * and roll the switch back when a request fails. All other rows show whether a permission is
 * granted and open app settings or request the permission on tap. The list is fetched once, when
 * the adapter is constructed.
 */
package com.talvario.designermine.adapter;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.userauth.recommend.RecommendSettings;
import com.talvario.android.userauth.taoitem.TaoItemSettings;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designermine.R;
import com.talvario.designermine.bean.PrivacyPermission;
import com.talvario.designermine.util.PrivacyPermissionUtils;
import com.talvario.designermine.widget.TaoLoginCheckSwitchCompat;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;

import java.util.List;

public class PrivacyPermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the list is held here; granted state is not cached, because each bind asks
     * PrivacyPermissionUtils again.
     */
    private final List<PrivacyPermission> permissions = PrivacyPermissionUtils.getPermissionList();

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type field is the view type, and it is passed unchanged to
        // onCreateViewHolder.
        return permissions.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class rather than view type, so each item is bound by whatever
        // holder onCreateViewHolder built for its type.
        if (holder instanceof PrivacyPermissionViewHolder) {
            ((PrivacyPermissionViewHolder)holder).bind(permissions.get(position));
        } else if (holder instanceof RecommendSettingsViewHolder) {
            ((RecommendSettingsViewHolder)holder).bind(permissions.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_SWITCHBTN gets the switch layout; any other type value, known or not, falls to
        // the permission row.
        if (viewType == PrivacyPermission.TYPE_SWITCHBTN) {
            View iv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_settings, parent, false);
            return new RecommendSettingsViewHolder(iv);
        } else {
            View iv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privacy_permission, parent, false);
            return new PrivacyPermissionViewHolder(iv);
        }

    }

    static class RecommendSettingsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;
        TaoLoginCheckSwitchCompat recommendSwitch;
        /**
         * True only while setCheckedQuietly runs. setChecked notifies the listener during the
         * call, so the listener sees the flag and skips submitting a request.
         */
        private boolean settingQuietly;

        public RecommendSettingsViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvPrivacyPermissionTitle);
            descView = itemView.findViewById(R.id.tvPrivacyPermissionDesc);
            recommendSwitch = itemView.findViewById(R.id.switch_recommend);
        }

        /**
         * The flag is cleared right after setChecked, so it suppresses only callbacks fired inside
         * this call.
         */
        private void setCheckedQuietly(boolean checked) {
            settingQuietly = true;
            recommendSwitch.setChecked(checked);
            settingQuietly = false;
        }

        void bind(PrivacyPermission p) {
            titleView.setText(p.title);
            descView.setText(p.description);
            if (p.subtype == PrivacyPermission.SUBTYPE_RECOMMEND) {
                // The state is set before the new listener is installed. On a recycled holder the
                // previous item's listener is still attached, and the quiet flag keeps it from
                // submitting for the wrong setting.
                setCheckedQuietly(RecommendSettings.isRecommendEnabled());
                recommendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (settingQuietly) return;
                        // By now the switch already shows the new value and the request is meant
                        // to confirm it. For example, if the user turns it on and the request
                        // fails, onError sets it back to off quietly, so no second request is
                        // sent.
                        RecommendSettings.submitRecommendSwitch(isChecked, new IRequestCallback<Object>() {
                            @Override
                            public void onError(Throwable t) {
                                if (recommendSwitch != null) {
                                    setCheckedQuietly(!isChecked);
                                }
                            }

                            @Override
                            public void onSuccess(Object data) {
                                // On success the title and message match the direction of the
                                // change, and they are shown in a dialog whose confirm button only
                                // closes it.
                                String title = isChecked ? AppGlobals.getApplication().getString(R.string.recommend_switch_on_title)
                                        : AppGlobals.getApplication().getString(R.string.recommend_switch_off_title);
                                String desc = isChecked ? AppGlobals.getApplication().getString(R.string.recommend_switch_on_message)
                                        : AppGlobals.getApplication().getString(R.string.recommend_switch_off_message);

                                DesignerDialogBuilder builder = new DesignerDialogBuilder();
                                builder.setTitle(title);
                                builder.setDesc(desc);
                                builder.setConfirmButton("确定", new BaseDialogInterface() {
                                    @Override
                                    public void bindView(DialogFragment mDialogFragment, View dialogView) {
                                        // The dismiss allows state loss, so it still runs if the
                                        // activity has already saved its state.
                                        mDialogFragment.dismissAllowingStateLoss();
                                    }
                                });
                                DesignerDialogUtil.show(builder.build());
                            }
                        });
                    }
                });
            } else {
                setCheckedQuietly(TaoItemSettings.isTaoItemEnabled());
                recommendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (settingQuietly) return;
                        // Turning the switch on submits nothing here. It shows the sync confirm
                        // dialog instead: confirming sends the local broadcast
                        // "main.change.collection", and cancelling turns the switch back off.
                        if(isChecked){
                            TaoItemSettings.showSyncConfirmDialog(recommendSwitch.getContext(), new TaoItemSettings.OnSyncConfirm() {
                                @Override
                                public void onConfirm() {
                                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(recommendSwitch.getContext());
                                    localBroadcastManager.sendBroadcast(new Intent("main.change.collection"));
                                }

                                @Override
                                public void onCancel() {
                                    SwitchCompat sw = recommendSwitch;
                                    if (sw != null) {
                                        // This uses plain setChecked, not setCheckedQuietly, so
                                        // the listener runs with isChecked false and takes the
                                        // branch below, which calls submitTaoItemSwitch(false).
                                        sw.setChecked(false);
                                    }
                                }
                            });
                        } else {
                            // Turning the switch off is submitted directly. If the request fails,
                            // the switch returns quietly to on, and success needs no further UI
                            // change.
                            TaoItemSettings.submitTaoItemSwitch(false, new IRequestCallback<Object>() {
                                @Override
                                public void onError(Throwable t) {
                                    if (recommendSwitch != null) {
                                        setCheckedQuietly(true);
                                    }
                                }

                                @Override
                                public void onSuccess(Object data) {

                                }
                            });
                        }
                    }
                });
            }
        }
    }


    static class PrivacyPermissionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView actionView;
        TextView descView;
        View actionLayout;

        public PrivacyPermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvPrivacyPermissionTitle);
            actionView = itemView.findViewById(R.id.tvPrivacyPermissionAction);
            descView = itemView.findViewById(R.id.tvPrivacyPermissionDesc);
            actionLayout = itemView.findViewById(R.id.llPrivacyPermissionAction);
        }

        void bind(PrivacyPermission p) {
            titleView.setText(p.title);
            descView.setText(p.description);
            // The granted state is read once per bind and captured in a final local, so the click
            // handler acts on the same state the label shows.
            final boolean hasPermission = PrivacyPermissionUtils.hasPermission(itemView.getContext(), p);
            if (hasPermission) {
                // A granted permission gets a grey status label; a missing one gets a blue prompt
                // label.
                actionView.setTextColor(0xff9b9fab);
                actionView.setText("已开启");
            } else {
                actionView.setTextColor(0xff386dfe);
                actionView.setText("去设置");
            }
            // If the permission is granted, the tap opens the app settings page. If not, it
            // requests the permission, but only when the view's context is a FragmentActivity;
            // with any other context the tap does nothing.
            actionLayout.setOnClickListener(v -> {
                if (hasPermission) {
                    PrivacyPermissionUtils.openAppSettings(v.getContext());
                } else if (v.getContext() instanceof FragmentActivity) {
                    PrivacyPermissionUtils.requestPermission((FragmentActivity) v.getContext(), p);
                }
            });
        }
    }
}
