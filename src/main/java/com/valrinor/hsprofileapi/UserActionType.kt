/*
 * User action kinds for countUserAction, each paired with a fixed string value.
 */
package com.valrinor.hsprofileapi

enum class UserActionType(val value: String) {
    ACTION_LIKE("like"),
    ACTION_COMMENT("comment"),
    ACTION_SHARE("share"),
    ACTION_CONTRIBUTE("contest_submit"),
    ACTION_PUBLISH("design_finish")
}
