/*
 * Defines the two spacing configurations that the layout delegate accepts. LinearStyle holds outer
 * padding and one gap, and WaterfallStyle adds a column count and separate horizontal and vertical
 * gaps. Both compare by value through hand-written equals and hashCode, and the companion holds
 * one default of each built from toDp() values.
 */
package com.talvario.android.common

import android.graphics.Rect

/**
 * Because the class is sealed, both subclasses are declared here, so a when over a
 * MultiLayoutStyle can be exhaustive.
 */
sealed class MultiLayoutStyle {

    class LinearStyle(
        val padding: Rect,
        val hGap: Int
    ) : MultiLayoutStyle() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LinearStyle) return false

            // Rect equality compares its four edges, so two styles built from separate but equal
            // Rect instances are equal.
            if (padding != other.padding) return false
            if (hGap != other.hGap) return false

            return true
        }

        override fun hashCode(): Int {
            var result = padding.hashCode()
            result = 31 * result + hGap
            return result
        }

        override fun toString(): String {
            return "LinearStyle(padding=$padding, hGap=$hGap)"
        }
    }

    class WaterfallStyle(
        val spanCount: Int,
        val padding: Rect,
        val hGap: Int,
        val vGap: Int
    ) : MultiLayoutStyle() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WaterfallStyle) return false

            if (spanCount != other.spanCount) return false
            if (padding != other.padding) return false
            if (hGap != other.hGap) return false
            if (vGap != other.vGap) return false

            return true
        }

        override fun hashCode(): Int {
            // Fields are folded with factor 31 in the same order that equals checks them, so equal
            // styles hash alike; overflow simply wraps around.
            var result = spanCount
            result = 31 * result + padding.hashCode()
            result = 31 * result + hGap
            result = 31 * result + vGap
            return result
        }

        override fun toString(): String {
            return "WaterfallStyle(spanCount=$spanCount, padding=$padding, hGap=$hGap, vGap=$vGap)"
        }
    }

    companion object {
        /**
         * Rect takes left, top, right, bottom in that order, so both defaults have no top padding
         * and 24.toDp() at the bottom.
         */
        val LINEAR_DEFAULT = LinearStyle(
            padding = Rect(20.toDp(), 0, 20.toDp(), 24.toDp()),
            hGap = 24.toDp()
        )

        val WATERFALL_DEFAULT = WaterfallStyle(
            spanCount = 2,
            padding = Rect(20.toDp(), 0, 20.toDp(), 24.toDp()),
            hGap = 18.toDp(),
            vGap = 20.toDp()
        )
    }
}
