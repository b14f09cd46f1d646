/*
 * These extensions turn a MyHomeDesignData into a MyHomeDesignUiState, always passing null as its
 * second argument.
 */
package com.valrinor.hsdesignapi.model

fun MyHomeDesignData.toUiState(onSelect: (MyHomeDesignUiState, Boolean) -> Unit) = MyHomeDesignUiState(
    this, null, onSelect, null
)

/**
 * Passes onRenderClick through, where toUiState passes null.
 */
fun MyHomeDesignData.toFullUiState(
    onSelect: (MyHomeDesignUiState, Boolean) -> Unit,
    onRenderClick: (() -> Unit)?
) = MyHomeDesignUiState(
    this, null, onSelect, onRenderClick
)
