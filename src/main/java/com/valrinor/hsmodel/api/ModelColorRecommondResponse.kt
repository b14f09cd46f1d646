/*
 * Holds recommended models; items stays null until set, so callers must handle null.
 */
package com.valrinor.hsmodel.api

import com.valrinor.hsmodel.model.ModelInfo

data class ModelColorRecommondResponse(var items: List<ModelInfo>? = null)
