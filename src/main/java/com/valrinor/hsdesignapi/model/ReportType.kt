package com.valrinor.hsdesignapi.model

/**
 * What a report is about; the report page maps each to its own code.
 */
enum class ReportType {
    Design,
    Comment,
    User
}
