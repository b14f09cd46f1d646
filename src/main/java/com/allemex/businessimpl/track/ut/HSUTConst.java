/*
 * Groups tracking-related names under one interface, one nested interface per page, dialog or
 * feature area. Every nested interface is empty: none declares a constant or method, so each adds
 * only a type name that code can refer to. The outer interface also declares no members of its
 * own, so a class implementing it gains nothing beyond these nested type names.
 */
package com.allemex.businessimpl.track.ut;

/**
 * UT constant
 */
public interface HSUTConst {

    /**
     * Constants added here become reachable as HSUTConst.PageName.SOMETHING, since interface
     * fields are implicitly public static final.
     */
    interface PageName {
    }

    interface RealTopicDetail {
    }

    interface MyProfile {
    }

    interface PostSuccess {
    }

    interface PostContentEven {
    }

    interface BuyRenderEven {
    }

    interface VideoTemplatePreviewEven {
    }

    interface VideoChooseDesignEven {
    }

    interface VideoSettingEven {
    }

    interface ShareDialogChallengeEven {
    }

    interface CommonEvent {
    }

    interface SPM {
    }

    interface ShareDialogEvent {
    }

    interface RoomListPopEvent {
    }

    interface VipEvent {
    }

    interface PublishResult {
    }

    interface Publish {
    }

    interface LoginAsMe {
    }

    interface ContributionPopup {
    }

    interface ToolAR {
    }

    interface ToolPhoto {
    }

    interface OldSave {
    }

    interface OldTool {
    }

    interface Guide {
    }

    interface Market {
    }

    interface TagDetail {
    }

    interface ContestDetail {
    }

    interface Settings {
    }

    interface EditProfile {
    }

    interface OtherProfile {
    }

    interface MessageTabEvent {
    }

    interface CommunityLikeListEvent {
    }

    interface RoomDetailEvent {
    }

    interface CommunityDetailEvent {
    }

    interface CommunityTabEvent {
    }

    interface DesignRoomListEvent {
    }

    interface ShootDesignPop {
    }

    interface DesignPopEvent {
    }

    interface DesignTabEvent {
    }

    interface ActiveEvent {
    }

    interface SignUpEvent {
    }

    interface AccountLoginEvent {
    }

    interface LoginEvent {
    }

    interface BottomNavEvent {
    }

    /**
     * Names from here on use upper snake case, unlike the camel-case names above; references must
     * match each name exactly as spelled.
     */
    interface CHOOSE_DESIGN_EVENT {
    }

    interface ADD_MAIN_EVENT {
    }

    interface PARAMETERPARAMETER_LIST_EVENT {
    }

    interface ALBUM_PAGE {
    }

    interface RESOURCE_APP {
    }

    interface QUEST_CENTER {
    }

    interface MEDEL {
    }

    interface CAMERA {
    }

    interface PHOTO_TOOL {
    }

    interface CollectsDetail {
    }

    interface MGM_V3 {
    }

    interface UserTag {
    }

    interface CollectionDetail {
    }

    interface ModelDetail {
    }

    interface PremiumModelList {
    }

    interface ToolV2ExitPop {
    }

    interface PromotionPop {
    }
}
