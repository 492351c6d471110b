package com.zaldatix.android.brivobex.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.android.brivobex.network.rsp.SubjectResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.TimeFormatter;

/**
 * The content of a citizen post (objType Post), kept in News.userContent: its author, text, area,
 * counts, subjects and images. Status 1 is a normal post; any other status cannot be shared.
 */
public class PostContent {
    @SerializedName("news_id")
    private long newsId;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("content")
    private String content = "";
    @SerializedName(value = "author", alternate = {"user_name"})
    private String author = "";
    @SerializedName(value = "head_url", alternate = {"user_head_url"})
    private String headUrl = "";
    @SerializedName("city_id")
    private String cityId = "";
    @SerializedName("area")
    private String area;
    @SerializedName("area3")
    private String area3 = "";
    @SerializedName(value = "publish_time", alternate = {"create_time"})
    private long publishTime;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("share_count")
    private int shareCount;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("status")
    private int status = 1;
    @SerializedName("subject_id_list")
    private List<SubjectResp> subjectIdList;
    @SerializedName("img_list")
    private List<Image> imgList;

    /** One image of a post: the full-size and the thumbnail address. */
    public static class Image {
        @SerializedName("big_url")
        private String bigUrl = "";
        @SerializedName("thumb_url")
        private String thumbUrl = "";

        public String getBigUrl() { return bigUrl; }
        public String getThumbUrl() { return thumbUrl; }

        @Override
        public boolean equals(Object o) {
            return o instanceof Image && bigUrl.equals(((Image) o).bigUrl) && thumbUrl.equals(((Image) o).thumbUrl);
        }

        @Override
        public int hashCode() { return Objects.hash(bigUrl, thumbUrl); }

        @SerializedName("src_url")
        private String srcUrl = "";

        public String getSrcUrl() { return srcUrl; }
    }

    public long getNewsId() { return newsId; }
    public void setNewsId(long newsId) { this.newsId = newsId; }
    public long getUserId() { return userId; }
    public String getContent() { return content; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getHeadUrl() { return headUrl; }
    public String getCityId() { return cityId; }
    public String getArea3() { return area3; }
    public long getPublishTime() { return publishTime; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public int getShareCount() { return shareCount; }
    public void setShareCount(int shareCount) { this.shareCount = shareCount; }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public int getStatus() { return status; }

    public List<SubjectResp> getSubjectIdList() {
        return subjectIdList == null ? new ArrayList<>() : subjectIdList;
    }

    public List<Image> getImgList() {
        return imgList == null ? new ArrayList<>() : imgList;
    }

    /** The area shown under the post; empty when there is none. */
    public String getDisplayArea() { return area == null ? "" : area; }

    public String getPublish(Context context) {
        return TimeFormatter.formatRelativeTime(context, publishTime);
    }

    public boolean postCanShare() { return status == 1; }

    /** Whether anything shown differs from other's. */
    public boolean contentChange(PostContent other) { return !equals(other); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PostContent)) return false;
        PostContent p = (PostContent) o;
        return newsId == p.newsId && userId == p.userId && publishTime == p.publishTime
                && likeCount == p.likeCount && shareCount == p.shareCount && commentCount == p.commentCount
                && status == p.status && Objects.equals(content, p.content) && Objects.equals(author, p.author)
                && Objects.equals(headUrl, p.headUrl) && Objects.equals(area, p.area)
                && getImgList().equals(p.getImgList());
    }

    @Override
    public int hashCode() { return Objects.hash(newsId, userId, content, likeCount, commentCount); }
}
