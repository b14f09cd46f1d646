/*
 * DiffUtil callback for the comment list: a comment keeps its row while its id is unchanged, and
 * is rebound only when equals reports any difference.
 */
package com.valrinor.hscommunity.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hscommunity.comment.Comment

/**
 * Comments are the same row when their ids match.
 */
object CommentDiff : DiffUtil.ItemCallback<Comment>() {
    override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
        return oldItem == newItem
    }
}
