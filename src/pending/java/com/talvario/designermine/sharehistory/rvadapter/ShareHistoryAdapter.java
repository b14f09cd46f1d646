/*
 * Shows a share-history feed in a RecyclerView, with each entry drawn either as a single product
 * card or as a shared list card with up to three cover images. getItemViewType takes each bean's
 * kind, onCreateViewHolder inflates the list layout for kind 2 and the single layout for every
 * other kind, and onBindViewHolder calls the holder's init and then attaches a long-press delete
 * flow. Each holder's init calls reset first, because holders are recycled, so values from an
 * earlier row do not carry over. The adapter and the delete callbacks share mDataList, and every
 * change to it goes through a method that sends the matching RecyclerView notification.
 */
package com.talvario.designermine.sharehistory.rvadapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.designerbusiness.delpop.DeletePopupView;
import com.talvario.android.designerbusiness.delpop.XpopUtils;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.share.ShareHistoryBean;
import com.talvario.android.designerbusiness.user.UserCallback;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.designermine.R;
import com.talvario.designermine.sharehistory.util.ShareHistoryUtil;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.ToastUtils;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class ShareHistoryAdapter extends RecyclerView.Adapter<ShareHistoryAdapter.ShareHistoryViewHolder> {

    //data
    public List<ShareHistoryBean> mDataList = new ArrayList<>();

    /**
     * Gives onBindViewHolder one init entry point for both row layouts, so binding never needs to
     * know which subclass it holds.
     */
    public abstract static class ShareHistoryViewHolder extends RecyclerView.ViewHolder {

        //root
        public View mRoot = null;

        public ShareHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mRoot = itemView;
        }

        /**
         * index is the adapter position at bind time. Neither subclass reads it.
         */
        public abstract void init(ShareHistoryBean bean, int index);

    }

    public static class SingleViewHolder extends ShareHistoryViewHolder {

        //view
        public TUrlImageView mImgItem = null;
        public TUrlImageView mImgShop = null;
        public ImageView mIconTpdeCty = null;
        public ImageView mIconNew = null;
        public ImageView mMaskInvalid = null;
        public TextView mTvItemName = null;
        public TextView mTvCollection = null;
        public TextView mTvSales = null;
        public TextView mTvPrice = null;
        public TextView mTv24Hours = null;
        public TextView mTvShopName = null;
        public TextView mBtnShare = null;

        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * Every view lookup is followed by a null check in init and reset, so a layout without one
         * of these ids still binds the rest of the row.
         */
        public void initViews(View root) {
            mImgItem = root.findViewById(R.id.imageView);
            mImgShop = root.findViewById(R.id.iv_shop);
            mIconTpdeCty = root.findViewById(R.id.iv_songzhuang);
            mIconNew = root.findViewById(R.id.iv_new_item);
            mMaskInvalid = root.findViewById(R.id.mask_invalid);
            mTvItemName = root.findViewById(R.id.tv_title);
            mTvCollection = root.findViewById(R.id.tv_count_collection);
            mTvSales = root.findViewById(R.id.tv_count_paid);
            mTvPrice = root.findViewById(R.id.tv_price);
            mTv24Hours = root.findViewById(R.id.tv_24);
            mTvShopName = root.findViewById(R.id.tv_shop_name);
            mBtnShare = root.findViewById(R.id.btn_share_again);
        }

        @Override
        public void init(ShareHistoryBean bean, int index) {
            // Clears the recycled row before anything returns early, so a null bean or one with no
            // items shows a blank card rather than an older item.
            reset();
            if (bean == null || bean.itemList == null || bean.itemList.size() == 0) {
                return;
            }

            // A single-item card draws only the first entry, and any later entries are ignored.
            final DesignerItemEntry itemEntry = bean.itemList.get(0);

            if (mImgItem != null) {
                mImgItem.setImageUrl(itemEntry.pictureUrl);
                mImgItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the picture with no click URL does nothing, and a tap with one
                        // navigates to it through Nav.
                        if (!TextUtils.isEmpty(itemEntry.appClickUrl)) {
                            Nav.from(v.getContext()).toUri(itemEntry.appClickUrl);
                        }
                    }
                });
            }

            // When the item is not effective, the invalid mask is shown over the card. The other
            // badge toggles below follow the same show-or-hide pattern, and each branch sets the
            // view explicitly.
            if (itemEntry.isEffective()) {
                if (mMaskInvalid != null) {
                    mMaskInvalid.setVisibility(View.GONE);
                }
            } else {
                if (mMaskInvalid != null) {
                    mMaskInvalid.setVisibility(View.VISIBLE);
                }
            }

            if (mTvItemName != null) {
                mTvItemName.setText(itemEntry.title);
            }

            if (itemEntry.isTpde()) {
                if (mIconTpdeCty != null) {
                    mIconTpdeCty.setVisibility(View.VISIBLE);
                }
            } else {
                if (mIconTpdeCty != null) {
                    mIconTpdeCty.setVisibility(View.GONE);
                }
            }

            if (itemEntry.isNewItem()) {
                if (mIconNew != null) {
                    mIconNew.setVisibility(View.VISIBLE);
                }
            } else {
                if (mIconNew != null) {
                    mIconNew.setVisibility(View.GONE);
                }
            }

            if (mTvCollection != null) {
                // The favourite count is passed through ItemUtils.getShowNum before it is
                // formatted, while the 30-day sales count below is passed straight in as a format
                // argument.
                mTvCollection.setText(mRoot.getContext().getString(R.string.item_collection_count, ItemUtils.getShowNum(itemEntry.designerFavoriteCount)));
            }

            if (mTvSales != null) {
                mTvSales.setText(mRoot.getContext().getString(R.string.item_collection_paid, itemEntry.payCountLast30Days));
            }

            if (mTvPrice != null) {
                // getShowPrice returns a String array. Because getString takes varargs, the
                // array's elements become separate format arguments, so the resource's first
                // placeholder gets element 0, the second gets element 1, and so on.
                String[] price = ItemUtils.getShowPrice(itemEntry.actualPrice);
                String txtPrice = mRoot.getContext().getString(R.string.item_pirce, price);
                mTvPrice.setText(txtPrice);
            }

            if (itemEntry.is24()) {
                if (mTv24Hours != null) {
                    mTv24Hours.setVisibility(View.VISIBLE);
                }
            } else {
                if (mTv24Hours != null) {
                    mTv24Hours.setVisibility(View.GONE);
                }
            }

            if (mTvShopName != null) {
                mTvShopName.setText(itemEntry.shopName);
            }

            // With no shop logo, the view keeps the GONE state that reset gave it, so no empty
            // image slot is left.
            if (mImgShop != null && !TextUtils.isEmpty(itemEntry.shopLogo)) {
                mImgShop.setVisibility(View.VISIBLE);
                mImgShop.setImageUrl(itemEntry.shopLogo);
            }

            if (mBtnShare != null) {
                // The button shows the bean's total commission fee, not the item's actual price,
                // even though only the first item is displayed.
                String[] recommentPrice = ItemUtils.getShowPrice(bean.totalActualCommissionFee);
                String txtShare = mRoot.getContext().getString(R.string.share_history_recommend_price, recommentPrice);
                mBtnShare.setText(txtShare);
                mBtnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share panel opens only after the user-state check calls
                        // userStateSuccess. No failure method is overridden here, so nothing on
                        // this path runs if the check does not succeed.
                        UserOpManager.getInstance().checkTaoUserState(v.getContext(), new UserCallback() {
                            @Override
                            public void userStateSuccess() {
                                try {
                                    // The item id is turned into its string form and parsed as a
                                    // long. Any failure from the parse or from showing the panel
                                    // is caught and printed, so a non-numeric id leaves the tap
                                    // with no visible effect.
                                    long itemId = Long.parseLong(String.valueOf(itemEntry.itemId));
                                    OperationPanelManager.show(v.getContext(), itemId, itemEntry.title, itemEntry.pictureUrl);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }

        /**
         * Returns every view to a neutral state: images cleared, optional badges GONE, texts
         * empty, and listeners removed. This is what init starts from, and it is also what a row
         * shows when init returns early.
         */
        public final void reset() {
            if (mImgItem != null) {
                mImgItem.setImageUrl(null);
                mImgItem.setOnClickListener(null);
            }

            if (mImgShop != null) {
                mImgShop.setImageUrl(null);
                mImgShop.setVisibility(View.GONE);
            }

            if (mMaskInvalid != null) {
                mMaskInvalid.setVisibility(View.GONE);
            }

            if (mTvItemName != null) {
                mTvItemName.setText("");
            }

            if (mIconTpdeCty != null) {
                mIconTpdeCty.setVisibility(View.GONE);
            }

            if (mIconNew != null) {
                mIconNew.setVisibility(View.GONE);
            }

            if (mTvCollection != null) {
                mTvCollection.setText("");
            }

            if (mTvSales != null) {
                mTvSales.setText("");
            }

            if (mTvPrice != null) {
                mTvPrice.setText("");
            }

            if (mTv24Hours != null) {
                mTv24Hours.setVisibility(View.GONE);
            }

            if (mTvShopName != null) {
                mTvShopName.setText("");
            }

            if (mBtnShare != null) {
                // The button does not go blank. It shows the recommend-price text formatted with a
                // zero amount, so the label keeps its shape until a real fee is bound.
                String txtShare = mRoot.getContext().getString(R.string.share_history_recommend_price, ItemUtils.getShowPrice(0L));
                mBtnShare.setText(txtShare);
                mBtnShare.setOnClickListener(null);
            }
        }
    }

    public static class ListViewHolder extends ShareHistoryViewHolder {

        //view
        public TextView mTvTitle = null;
        public TextView mTvTotal = null;
        public TUrlImageView mImg1 = null;
        public TUrlImageView mImg2 = null;
        public TUrlImageView mImg3 = null;
        public TextView mBtnShareAgain = null;
        public TextView mBtnShareOrigin = null;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View root) {
            mTvTitle = root.findViewById(R.id.title);
            mTvTotal = root.findViewById(R.id.total_items);
            mImg1 = root.findViewById(R.id.img_cover_index_1);
            mImg2 = root.findViewById(R.id.img_cover_index_2);
            mImg3 = root.findViewById(R.id.img_cover_index_3);
            mBtnShareAgain = root.findViewById(R.id.btn_share_again);
            mBtnShareOrigin = root.findViewById(R.id.btn_share_origin);
        }

        @Override
        public void init(final ShareHistoryBean historyBean, int index) {
            reset();

            if (mRoot != null) {
                // This listener consumes nothing. onBindViewHolder sets its own delete long-press
                // on the same root right after init returns, and that one replaces this one.
                mRoot.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
            }


            if (mTvTitle != null) {
                mTvTitle.setText(historyBean.name);
            }

            // The total shown comes from itemTotal, not from itemList. A list reporting 12 items
            // with three previews loaded shows 12.
            int total = historyBean.itemTotal;
            if (mTvTotal != null) {
                mTvTotal.setText(mRoot.getContext().getString(R.string.share_history_total_items, total));
            }

            // Fills up to three covers in order. With two items, mImg1 and mImg2 are set and mImg3
            // stays cleared from reset.
            final int size = historyBean.itemList.size();
            if (size > 0) {
                if (mImg1 != null) {
                    mImg1.setImageUrl(historyBean.itemList.get(0).pictureUrl);
                }
            }

            if (size > 1) {
                if (mImg2 != null) {
                    mImg2.setImageUrl(historyBean.itemList.get(1).pictureUrl);
                }
            }


            if (size > 2) {
                if (mImg3 != null) {
                    mImg3.setImageUrl(historyBean.itemList.get(2).pictureUrl);
                }
            }

            if (mBtnShareAgain != null) {
                String[] recommentPrice = ItemUtils.getShowPrice(historyBean.totalActualCommissionFee);
                String txtShare = mRoot.getContext().getString(R.string.share_history_recommend_price, recommentPrice);
                mBtnShareAgain.setText(txtShare);
                mBtnShareAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toItemListPage(v.getContext(), historyBean);
                    }
                });
            }


            // The original share panel needs an Activity, so a tap from a view whose context is
            // not an Activity is ignored.
            if (mBtnShareOrigin != null) {
                mBtnShareOrigin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getContext() instanceof Activity) {
                            toShareListPanel((Activity) v.getContext(), historyBean);
                        }
                    }
                });
            }
        }

        /**
         * Opens the collection item page with name, desc, count, id and a fixed source value,
         * passed as key-value pairs. count and id are turned into strings first, so a numeric id
         * of 42 is sent as "42".
         */
        public final void toItemListPage(Context context, ShareHistoryBean shareBean) {
            String collectionItemListPageUri = "designhub://m.designhub.example/collectionItem";
            String name = shareBean.name;
            String desc = shareBean.desc;
            String count = String.valueOf(shareBean.itemTotal);
            String id = String.valueOf(shareBean.id);
            String source = "recommendList";

            NavUtils.nav(context, collectionItemListPageUri, "name", name, "desc", desc,
                    "count", count, "id", id, "source", source);
        }

        /**
         * Opens the operation panel with the whole bean. SingleViewHolder instead passes a single
         * item's id, title and picture.
         */
        public final void toShareListPanel(Activity host, ShareHistoryBean shareBean) {
            OperationPanelManager.show(host, shareBean);
        }

        /**
         * Clears the texts and covers. Click listeners are not cleared here because init always
         * sets them again on a non-null button.
         */
        public final void reset() {
            if (mTvTitle != null) {
                mTvTitle.setText("");
            }

            if (mTvTotal != null) {
                mTvTotal.setText("");
            }

            if (mImg1 != null) {
                mImg1.setImageUrl(null);
            }

            if (mImg2 != null) {
                mImg2.setImageUrl(null);
            }

            if (mImg3 != null) {
                mImg3.setImageUrl(null);
            }

            if (mBtnShareAgain != null) {
                mBtnShareAgain.setText("");
            }
        }

    }

    @NonNull
    @Override
    public ShareHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 2 is a shared list, anything else a single item
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_share_history_list_item, parent, false);
            return new ListViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_share_history_single_item, parent, false);
            return new SingleViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ShareHistoryViewHolder holder, int position) {
        // init runs before the long-press is set, so this listener is the one left on the root for
        // both holder types.
        holder.init(mDataList.get(position), position);
        holder.mRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press shows the delete popup first. The confirmation dialog opens only
                // from that popup's onDelete callback.
                XpopUtils.showDeletePop(v.getContext(), v, new DeletePopupView.OnDeleteCallback() {
                    @Override
                    public void onDelete() {
                        String mess = "";
                        // The holder's view type picks the message, matching the layout that
                        // onCreateViewHolder chose for this row.
                        if (holder.getItemViewType() == 2) {
                            mess = v.getContext().getString(R.string.list_delete_confirm_message);
                        } else {
                            mess = v.getContext().getString(R.string.item_delete_confirm_message);
                        }

                        String cancel = v.getContext().getString(R.string.delete_btn_cancel);
                        String confirm = v.getContext().getString(R.string.delete_btn_confirm);
                        DialogUtils.alert(v.getContext(), null, mess, confirm, cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The position is read when the user confirms, not when the row
                                // was bound, so rows added or removed since binding are accounted
                                // for. Once the request succeeds, the row is looked up again by
                                // its bean before it is removed.
                                final int index = holder.getAdapterPosition();
                                // When the holder is no longer tied to a position, because its row
                                // was removed or the data was reset, no request is sent and the
                                // dialog just closes.
                                if (index == RecyclerView.NO_POSITION) {
                                    dialog.dismiss();
                                    return;
                                }
                                final ShareHistoryBean bean = mDataList.get(index);
                                // The request is keyed by the bean's id. Both outcomes show a
                                // toast through the row view's context.
                                ShareHistoryUtil.deleteShareItem(bean.id, new IRequestCallback<IMtopResponse>() {
                                    @Override
                                    public void onSuccess(IMtopResponse data) {
                                        // Returns -1 when no element equal to bean remains, for
                                        // example after updateAdapter swapped the list while the
                                        // request was running. In that case only the success toast
                                        // is shown.
                                        int current = mDataList.indexOf(bean);
                                        if (current >= 0) {
                                            removeItem(current);
                                        }
                                        ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.share_history_delete_succeed));
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.share_history_delete_failed));
                                    }
                                });
                                // Dismissing right after the request is sent means the dialog
                                // closes before the server answers. The outcome reaches the user
                                // only through the toasts.
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

                // Returning true consumes the long press, so the view's own long-click handling
                // does not run after the popup opens.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean's kind is used directly as the view type. Any value other than 2 gets the
        // single-item layout.
        return mDataList.get(position).kind;
    }

    /**
     * Replaces all rows and redraws them with one full notification. The incoming list's elements
     * are copied in, so later changes to that list do not reach the adapter.
     */
    public void updateAdapter(List<ShareHistoryBean> dataList) {
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void appendData(List<ShareHistoryBean> dataList) {
        // The start index is captured before the add. With 10 rows and 5 appended, it notifies an
        // insert at 10 with count 5, covering positions 10 through 14.
        int startIndex = mDataList.size();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(startIndex, dataList.size());
    }

    public void removeItem(int index) {
        // The index must be a current position. The delete flow makes sure of this by looking the
        // bean up again just before calling here.
        mDataList.remove(index);
        notifyItemRemoved(index);
    }

}
