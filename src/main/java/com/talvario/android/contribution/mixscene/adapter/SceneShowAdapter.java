/*
 * Lists the contribution's scene groups, one row each, and switches every row between a browsing
 * layout and an edit layout. In browsing mode a row shows its name, a rename button, an add-image
 * button and a SceneImageAdapter preview strip. In edit mode it shows a delete button, a move
 * handle and the image count instead. setGroups must be called before the RecyclerView asks for
 * the item count; the listener, delete dialog and callback also come in through setters. Adding,
 * renaming, deleting and swapping change the group objects or the shared list in place; deleting
 * and swapping also mark the shared contribution as modified.
 */
package com.talvario.android.contribution.mixscene.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.LayoutContributionMixsceneSceneBinding;
import com.talvario.android.contribution.mixscene.MixSceneContribution;
import com.talvario.android.contribution.mixscene.model.MixSceneModel;
import com.talvario.android.contribution.mixscene.task.MixSceneAddImageTask;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.ui.EditDialog;
import com.talvario.android.contribution.ui.IRecyclerListener;
import com.talvario.android.contribution.ui.ItemDeleteCallBack;
import com.talvario.android.contribution.ui.TMFunPostAdapter;
import com.talvario.utils.ToastUtils;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.Collections;
import java.util.List;

public class SceneShowAdapter extends RecyclerView.Adapter<SceneShowAdapter.GroupHolder> {
    /**
     * This is the caller's list reference; deleteGroup and moveGroup change it in place.
     */
    private List<MixSceneModel.Group> groups;
    private final Context context;
    /**
     * This applies to every row; setEditMode changes it and rebinds all rows.
     */
    private boolean editMode = false;
    private ItemDeleteCallBack deleteCallBack;
    private IRecyclerListener listener;
    private TMFunPostAdapter.IDeleteDialog deleteDialog;

    public SceneShowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // groups must already be set by setGroups when this is called.
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        holder.bind(groups.get(position), editMode);
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_contribution_mixscene_scene, parent, false);
        return new GroupHolder(view);
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        LayoutContributionMixsceneSceneBinding binding;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutContributionMixsceneSceneBinding.bind(itemView);
            // A click on the row and a click on an item in the inner preview strip both report the
            // group's position with false.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(itemView, getAdapterPosition(), false);
                }
            });
            binding.listView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                    listener.onItemClicked(itemView, getAdapterPosition(), false);
                }
            });
            // Each handler reads getAdapterPosition at click time, so it acts on the row the
            // holder currently shows; a -1 is rejected by addImage and deleteGroup.
            binding.addIcon.setOnClickListener(view -> addImage(getAdapterPosition()));
            binding.deleteIcon.setOnClickListener(view -> deleteGroup(getAdapterPosition()));
        }

        /**
         * The picker adds images to the group at the captured position. On success that row is
         * refreshed and reported to the listener as if the row were tapped; on error every row is
         * rebound.
         */
        private void addImage(final int position) {
            if (position < 0) {
                return;
            }
            MixSceneAddImageTask task = new MixSceneAddImageTask((Activity) context, new PureTask.ITaskCallback<MixSceneModel.Group>() {
                @Override
                public void onSuccess(MixSceneModel.Group result) {
                    notifyItemChanged(position);
                    SceneShowAdapter.this.listener.onItemClicked(itemView, position, false);
                }

                @Override
                public void onError(String code, String error) {
                    SceneShowAdapter.this.notifyDataSetChanged();
                }
            });
            task.pick(groups.get(position));
        }

        /**
         * The new name must be non-empty and at most 5 chars long, and no other group in the
         * contribution's model may already use it. A failed check shows a toast and returns
         * without dismissing, so the dialog stays open for another try; for example, "abcdef" has
         * length 6 and is rejected.
         */
        private void renameGroup(MixSceneModel.Group group) {
            EditDialog dialog = new EditDialog(context);
            dialog.setDialogTitle("重命名空间");
            dialog.setEditHint("请输入空间名称");
            dialog.setContent(group.name);
            dialog.setDialogListener(new EditDialog.OnClickListener() {

                @Override
                public void onConfirm(DialogInterface dialog, String content) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show(context, "空间名称不能为空");
                        return;
                    }
                    if (content.length() > 5) {
                        ToastUtils.show(context, "空间名称不能超过五个字");
                        return;
                    }
                    // 重名检查
                    for (MixSceneModel.Group g : MixSceneContribution.getInstance().model.groups) {
                        if (g.name.equals(content) && g != group) {
                            ToastUtils.show(context, "已存在空间：" + content);
                            return;
                        }
                    }
                    group.name = content;
                    dialog.dismiss();
                    // The position is read at confirm time, so the refresh targets the row this
                    // holder shows now.
                    SceneShowAdapter.this.notifyItemChanged(getAdapterPosition());
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.cancel();
                }
            });
            dialog.show();
        }

        public void bind(MixSceneModel.Group group, boolean editMode) {
            // The rename handler is set again on every bind because the holder is reused; the
            // lambda captures the group from this bind.
            binding.editNameIcon.setOnClickListener(v -> renameGroup(group));

            if (editMode) {
                binding.editNameIcon.setVisibility(View.GONE);
                binding.addIcon.setVisibility(View.GONE);
                binding.listView.setVisibility(View.GONE);
                binding.deleteIcon.setVisibility(View.VISIBLE);
                binding.moveHandlerIcon.setVisibility(View.VISIBLE);
                // In edit mode the info text is "(n)" for n images, or a placeholder marker when
                // the list is null or empty.
                binding.sceneInfoText.setText((group.images == null || group.images.isEmpty()) ? "(待完善)" : "(" + group.images.size() + ")");
                // In edit mode a long press is consumed and reported with true.
                binding.sceneLayout.setOnLongClickListener(view -> {
                    listener.onItemClicked(itemView, getAdapterPosition(), true);
                    return true;
                });

            } else {
                binding.editNameIcon.setVisibility(View.VISIBLE);
                binding.addIcon.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.VISIBLE);
                binding.deleteIcon.setVisibility(View.GONE);
                binding.moveHandlerIcon.setVisibility(View.GONE);
                binding.sceneInfoText.setText((group.images == null || group.images.isEmpty()) ? "" : "");
                // In browsing mode the long press is not consumed, so it falls through to other
                // handling.
                binding.sceneLayout.setOnLongClickListener(view -> {
                    return false;
                });

                // Each browsing bind creates a new layout manager and a new SceneImageAdapter, so
                // the strip always reflects the group bound now.
                binding.listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                binding.listView.setAdapter(new SceneImageAdapter(context, group));

            }
            // 数据显示
            binding.sceneNameText.setText(group.name);
        }

    }

    /**
     * After the dialog confirms, the group is removed and the callback, the listener and the
     * contribution's modified flag are updated before the row-removal notification.
     */
    public void deleteGroup(int position) {
        if (position < 0) {
            return;
        }
        if (deleteDialog == null) {
            return;
        }
        deleteDialog.confirmDelete(() -> {
            // The range is checked again because the list may have changed while the dialog was
            // open.
            if (position < 0 || position >= groups.size()) {
                return;
            }
            groups.remove(position);
            if (deleteCallBack != null) {
                deleteCallBack.onItemDeleted(position);
            }
            if (listener != null) {
                listener.onDataChanged();
            }
            MixSceneContribution.getInstance().markModified();
            notifyItemRemoved(position);
        });
    }

    /**
     * This swaps two entries rather than shifting the ones between them: from 0 to 2 exchanges
     * groups 0 and 2 and leaves group 1 in place. Lists with one group or fewer, and indices not
     * below the size, are left unchanged. No adapter notification is made in this method.
     */
    public void moveGroup(int fromPosition, int targetPosition) {
        if (groups == null || groups.size() <= 1) {
            return;
        }
        if (groups.size() > fromPosition && groups.size() > targetPosition) {
            MixSceneContribution.getInstance().markModified();
            Collections.swap(groups, fromPosition, targetPosition);
        }
    }

    public void setGroups(List<MixSceneModel.Group> groups) {
        this.groups = groups;
    }

    /**
     * Every row is rebound, so all of them switch layouts together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setDeleteCallBack(ItemDeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    public void setDeleteDialog(TMFunPostAdapter.IDeleteDialog deleteDialog) {
        this.deleteDialog = deleteDialog;
    }

    public void setListener(IRecyclerListener listener) {
        this.listener = listener;
    }

}
