package com.talvario.android.common

/**
 * How a list lays out its items: one column, or a staggered grid (waterfall). The ordinal is
 * used as the adapter's view type.
 */
enum class MultiLayoutType {
    Linear,
    WaterFall
}
