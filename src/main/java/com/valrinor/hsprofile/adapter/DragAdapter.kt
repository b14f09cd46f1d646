/*
 * Binds a fixed list of AppFavoritesData to item_custom_sort rows that show a name, an image and a
 * lock icon. Long-pressing a row hands its holder to the listener registered through
 * setOnItemClickListener. The item count always follows the list size.
 */
package com.valrinor.hsprofile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.model.AppFavoritesData
import com.taobao.uikit.extend.feature.view.TUrlImageView

class DragAdapter(private val mContext: Context, private val mList: List<AppFavoritesData>) :
    RecyclerView.Adapter<DragAdapter.ViewHolder>() {
    /**
     * Null until setOnItemClickListener runs. Until then long presses are consumed but do nothing.
     */
    private var mListener: OnItemClickListener? = null
    val fixedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_custom_sort, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clears any background left on a reused row view.
        holder.itemView.background = null
        holder.tvName.text = mList[position].name
        holder.ivModel.setImageUrl(mList[position].image)
        // Only publicStatus 0 shows the lock. Any other value hides it with GONE.
        holder.ivLock.visibility = if (mList[position].publicStatus==0)
            View.VISIBLE else View.GONE
        // mListener is read at press time, so a listener set after binding still takes effect.
        // Returning true consumes the long press, so no normal click follows it.
        holder.itemView.setOnLongClickListener {
            mListener?.onItemLongClick(holder)
            true
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(holder: ViewHolder)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivModel: TUrlImageView = itemView.findViewById(R.id.ivModel)
        val ivLock: ImageView = itemView.findViewById(R.id.ivLock)
        private val ivSort: ImageView = itemView.findViewById(R.id.ivSort)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }
}
