package com.talvario.android.common

/** Where a smooth scroll leaves the target item: at the start, centre or end of the list. */
enum class SnapPreferenceExt {
    Start,
    Center,
    End
}
