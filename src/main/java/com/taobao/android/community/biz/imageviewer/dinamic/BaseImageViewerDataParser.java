/*
 * Supplies template values for the image viewer by reading fields of the current post in a
 * MediaViewerModel. evalWithArgs takes the current data from the template params and resolves the
 * post at the model's current post index. It then returns the field named by the first matching
 * key in the argument list, checked in a fixed order. It returns an empty string if the data is
 * not a MediaViewerModel, if no key matches, or if any lookup throws.
 */
package com.taobao.android.community.biz.imageviewer.dinamic;

import com.taobao.android.community.biz.imageviewer.data.MediaPostModel;
import com.taobao.android.community.biz.imageviewer.data.MediaViewerContentModel;
import com.taobao.android.community.biz.imageviewer.data.MediaViewerModel;
import com.taobao.android.community.common.util.Utils;
import com.taobao.android.dinamic.expression.parser.AbsDinamicDataParser;
import com.taobao.android.dinamic.model.DinamicParams;

import java.util.List;

public class BaseImageViewerDataParser extends AbsDinamicDataParser {

    /**
     * Key under which CommunityImageViewerIniter registers this parser, so templates must call it
     * by this name.
     */
    public static final String DATA_PARSER_DATA_PARSER = "communityPhotoBrowserDataParser";

    @Override
    public Object parser(String module, String expression, Object arg, Object attach) {
        return super.parser(module, expression, arg, attach);
    }

    @Override
    public Object evalWithArgs(List args, DinamicParams dinamicParams) {

        try {
            if (dinamicParams.getCurrentData() instanceof MediaViewerModel) {
                MediaViewerModel mediaViewerModel = (MediaViewerModel) dinamicParams.getCurrentData();
                MediaViewerContentModel mediaViewerContentModel = mediaViewerModel.getContent();
                // Resolved before any key is checked. A null content, a null post list or an
                // out-of-range index throws here, and the method returns an empty string.
                MediaPostModel mediaPostModel = mediaViewerContentModel.getPosts().get(mediaViewerModel.getCurrentPostIndex());

                // Keys are tested with contains in this order, so if args holds several keys only
                // the earliest branch answers. For example, a list with content and postTitle
                // yields the title.
                if (args != null && args.contains("postTitle")) {
                    return mediaPostModel.getPostTitle();
                } else if (args != null && args.contains("emotionUrl")) {
                    // Read from the post's ext map, not from a field of its own. A null map throws
                    // and yields an empty string.
                    return mediaPostModel.getExt().get("emotionUrl");
                } else if (args != null && args.contains("content")) {
                    return mediaPostModel.getPostContent();
                } else if (args != null && args.contains("postTags")) {
                    return mediaPostModel.getPostTags();
                } else if (args != null && args.contains("indexTitle")) {
                    int size = mediaPostModel.getMediaList().size();
                    int index = mediaViewerModel.getCurrentImageIndex();
                    // Turns the zero-based image index into a one-based counter over the post's
                    // media count. Index 2 in a list of 6 gives 3/6.
                    return String.format("%d/%d", index + 1, size);
                } else if (args != null && args.contains("voteNum")) {
                    return Utils.formatNumberHumanReadable(mediaPostModel.getVoteNum());
                } else if (args != null && args.contains("voteTextColor")) {
                    // Uses the selected color when the post is liked and the normal color
                    // otherwise.
                    return mediaPostModel.isLike() ? String.valueOf(mediaViewerContentModel.getVoteSelectedTextColor())
                            : String.valueOf(mediaViewerContentModel.getVoteNormalTextColor());
                } else if (args != null && args.contains("commentNum")) {
                    return Utils.formatNumberHumanReadable(mediaPostModel.getCommentNum());
                } else if (args != null && args.contains("postId")) {
                    return mediaPostModel.getPostId();
                } else if (args != null && args.contains("isVoted")) {
                    // The vote state is returned as the string true or false, not as a Boolean.
                    return String.valueOf(mediaPostModel.isLike());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

}
