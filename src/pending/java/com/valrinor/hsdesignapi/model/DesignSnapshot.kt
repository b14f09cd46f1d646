package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DesignSnapshot(
    val id: String,
    val image: String,
    val toolVersion: String,
    val title: String,
    val description: String,
    val modified: String,
    val author: DesignAuthorSnapshot,
    val caseFrom: Int,
    val bizType: Int
) : Serializable
