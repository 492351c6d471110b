/*
 * Models one feed item, which by objType is a regular article, a short video, a citizen post or an
 * election discussion, and is filled by Gson from server JSON. Nested objects are also kept as
 * JSON strings: the *ToJson methods write them and the get*FromJson methods read them back,
 * returning null on an empty string. The counters, title, author and icon the UI shows are routed
 * by objType, either to the News fields or to the post or election content that realPostContent
 * and realElectionContent decode lazily and then cache. getContentSame and isNewUpdate compare a
 * fresh copy with a stored one to decide whether to refresh it, while equals and hashCode cover
 * only a fixed subset of fields.
 */
package com.zaldatix.android.brivobex.model

import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.text.format.DateFormat

import app.util.CommentTextUtils
import app.util.DateHelper
import app.util.NewsUiUtils
import app.util.TimeFormatter

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import com.zaldatix.android.brivobex.network.rsp.comment.Commentator
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity

import app.city.FeedTag
import app.holders.SearchHistoryRepository
import app.news.tag.LocalFollowCityRepository
import app.net.errors.UserSession
import app.repository.offline.NewsRepository

import java.util.Calendar

import json.GsonProvider

class News(
		@SerializedName("news_id")
		var newsId: Long,
		@SerializedName("title")
		var title: String = "",
		@SerializedName("org_img_url")
		var orgImgUrl: String = "",
		@SerializedName("img_url")
		var imgUrl: String = "",
		@SerializedName("content")
		var content: String = "",
		@SerializedName("link_url")
		var linkUrl: String = "",
		val author: String = "",
		var type: String = "",
		var newsType: String = "",
		@SerializedName("like_count")
		var likeCount: Int = 0,
		@SerializedName("publish_time")
		val publishTime: Long,
		@SerializedName("video_url")
		val videoId: String = "",
		@SerializedName("media_id")
		val mediaId: Int = 0,
		@SerializedName("media_name")
		var mediaName: String = "",
		@SerializedName("media_icon")
		var mediaIconUrl: String = "",
		@SerializedName("media_follow")
		var followed: Int = 0,
		@SerializedName("comment_count")
		var commentCount: Int = 0,
		var isRead: Int = 0,
		var isShown: Int = 0,
		@SerializedName("media_home_url")
		var selneTixUrl: String = "",
		@SerializedName("content_total_length")
		val contentLength: Int = 0,
		var fullContent: String? = "",
		@SerializedName("voice_url")
		val voiceId: String = "",
		var pushShown: Int = 0,
		@SerializedName("thumbnail_url")
		var thumbnailUrl: String = "",
		var topicId: String = "",
		var duplicateShow: Int = 0,
		@SerializedName("hot_word_flag")
		var hotWordFlag: Int = 0,  // 0 不显示热点新闻 1 热点新闻  2热词新闻
		@SerializedName("share_count")
		var shareCount: Int = 0,
		var isLiked: Int = 0,
		@SerializedName("read_count")
		var readCount: Int = 0,
		var createTime: Long,
		var updateTime: Long,
		@SerializedName("tags")
		var tags: String,
		@SerializedName("category_id")
		var categoryId: Int,
		@SerializedName("area_keywords")
		var areaKeywords: String,
		@SerializedName("src_image_wh")
		var imageSize: String,
		// 热评解析成json String 保存
		var hotCommentJson: String,
		@SerializedName("is_web_view")
		var isWebView: Int,
		var articleTag: String,
		var coverListJson: String, // 封面集合转Json
		var customInfoJson: String, // 自定义消息转Json
		@SerializedName("hot_tags")
		var hotTags: String,
		@SerializedName("category_tags")
		var categoryTags: String,
		@SerializedName("push_group")
		var pushGroup: Int,
		var commentatorListJson: String, //评论用户集合json
		var lastReadTime: Long,
		@SerializedName("content_type")
		var showContentType: Int,//新闻详情展示类型 0 正常详情、 1 web展示详情 2.添加head标签
		@SerializedName("res_id")
		var resId: Int,
		@SerializedName("show_fragment")
		var showFragment: Int,
		var areaListJson: String, // 地区实体转json
		var summary: String, // ai总结
		@SerializedName("obj_type")
		var objType: Int,
		var userContentJson: String, //公民内容转json
		var electionContentJson: String,
		@SerializedName("ai_rewrite_flag")
		var aiNewsFlag: Int,
		@SerializedName("news_source_title")
		var newsSourceTitle: String,
		@SerializedName("day_time")
		var dayTime: Long,
		@SerializedName("description")
		var description: String,
		@SerializedName("similarity_flag")
		var similarityFlag: Int,//是否有相似新闻 0：false，1：true
		@SerializedName("collection_count")
		var collectionCount: Int,//收藏数
		@SerializedName("need_reporting")
		var needReporting: Int? = null,
		@SerializedName("push_type")
		var pushType: Int = 0,
		@SerializedName("event_id")
		var eventId: String = "",
		// 推荐新闻类型
		@SerializedName("recommend_type")
		var recommendType: String = "0",
		@SerializedName("state_name")
		var stateName: String = "",
		@SerializedName("city_name")
		var cityName: String = "",
		@SerializedName("iso")
		var iso: String = "",
		var isInterest: Int = 0,
		@SerializedName("is_history")
		var isHistory: String = "",
		@SerializedName("batch_id")
		var batchId: String = "",
		@SerializedName("copyrighted")
		var copyrighted: Int = 0,
		@SerializedName("end_text")
		var endText: String = "",
) {
	// Null until Gson sets it or realPostContent decodes it from userContentJson and caches it
	// here.
	@SerializedName("user_content")
	var userContent: PostContent? = null

	@SerializedName("election_content")
	var electionContent: ElectionPostContent? = null

	var id: Long = 0L

	var isCollection: Int = 0

	// Set when the object is created; getContentSame uses the other News's loadTime as the
	// reference moment for hours since publishing.
	var loadTime: Long = System.currentTimeMillis()

	// Null until Gson sets it or customNewsImage or customNewsTitle decodes it from
	// customInfoJson.
	@SerializedName("custom_info")
	var customInfo: CustomInfo? = null

	@SerializedName("hot_comment")
	var hotComment: Comment? = null

	// 热点新闻
	@SerializedName("hot_flag")
	var isHot: Int = 0

	var imageContents: ArrayList<String>? = arrayListOf()

	@SerializedName("cover_list")
	var coverList: List<String> = arrayListOf()

	@SerializedName("commentator_list")
	var commentatorList: List<Commentator> = arrayListOf()

	@SerializedName("area_list")
	var areaList: ArrayList<AreaKeyWord> = arrayListOf()

	var pushNewsType = 1

	var pushId: String = ""     // 透传推送信息

	var dataId = ""

	var noticeType: String = ""     // 透传推送信息

	var jumpPape: String = ""     // 透传推送信息

	var requestId: String = ""

	// The positional arguments follow the primary constructor's parameter order exactly, so
	// adding, removing or reordering a constructor field means editing this list to match; the
	// last four are named to stay clear of that order.
	constructor() : this(
		0L, "", "", "", "", "", "", "", "",
		0, 0L, "", 0, "", "", 0, 0, 0, 0,
		"", 0, "", "", 0, "", "", 0, 0, 0, 0, 0,
		0L, 0L, "", 0, "", "", "", 0, "", "", "", "", "", 0, "", 0L,
		0, 0, 0, "", "", 0, "", "", 0, "", 0L, "",
		0, 0, 0, 0, "", "", "", "", "",
		isHistory = "", batchId = "", copyrighted = 0, endText = ""
	) {
		// Sets loadTime to now and gives every list field a fresh empty list, so a News built with
		// no arguments starts with empty collections.
		loadTime = System.currentTimeMillis()
		imageContents = arrayListOf()
		coverList = arrayListOf()
		commentatorList = arrayListOf()
		areaList = arrayListOf()
	}

	/**
	 * copy one news but have some difference
	 * @param origin 拷贝指定的字段到origin 中
	 */
	fun copyDetailInfo(origin: News) {
		// Data flows from this News into origin: only these detail fields are overwritten, and
		// origin keeps its own title, images, counters and ids.
		origin.fullContent = fullContent
		origin.content = content
		origin.description = description
		origin.mediaName = mediaName
		origin.mediaIconUrl = mediaIconUrl
		origin.selneTixUrl = selneTixUrl
		origin.followed = followed
		origin.newsSourceTitle = newsSourceTitle
		origin.linkUrl = linkUrl
		origin.needReporting = needReporting
	}

	// coverList is compared by size only, so two covers lists with different URLs but the same
	// length count as unchanged; hotComment is compared with Comment's equals.
	private fun isEntityNewsChange(n: News): Boolean {
		return title != n.title ||
				orgImgUrl != n.orgImgUrl ||
				imgUrl != n.imgUrl ||
				contentLength != n.contentLength ||
				videoId != n.videoId ||
				voiceId != n.voiceId ||
				shareCount != n.shareCount ||
				likeCount != n.likeCount ||
				commentCount != n.commentCount ||
				tags != n.tags ||
				hotComment != n.hotComment ||
				coverList.size != n.coverList.size
	}

	// 发布后经过的小时数相同且实体未变化
	fun getContentSame(news: News): Boolean {
		// Integer division by 3600000 ms turns elapsed time into whole hours. Example: this was
		// published 90 minutes ago, giving 1; news was loaded 70 minutes after its publishTime,
		// also 1, so the buckets match. Had news loaded after 50 minutes, it would give 0 and the
		// result would be false. The left side uses the current time, the right side
		// news.loadTime.
		return (System.currentTimeMillis() - publishTime) / 3600000L == (news.loadTime - news.publishTime) / 3600000L &&
				!isEntityNewsChange(news)
	}

	// this is the fresh copy and dbNews the stored one, so the stored nested objects are decoded
	// from their JSON strings first and then compared with this News's decoded properties.
	// getHotCommentFromJson and getCustomInfoFromJson are not wrapped in try, so malformed JSON
	// there throws a Gson exception out of this method.
	fun isNewUpdate(dbNews: News): Boolean {
		val hotCommentFromJson = dbNews.getHotCommentFromJson()
		val commentatorListFromJson = dbNews.getCommentatorListFromJson()
		val areaListFromJson = dbNews.getAreaListFromJson()
		val coverListFromJson = dbNews.getCoverListFromJson()
		val userContentFromJson = dbNews.userContentFromJson
		val electionContentFromJson = dbNews.getElectionContentFromJson()
		val customInfoFromJson = dbNews.getCustomInfoFromJson()
		val publishTimeChange = dbNews.publishTime != publishTime
		// Counters trigger an update only when they grow: a stored likeCount of 10 against a fresh
		// 9 gives false, while 11 gives true. commentCount, compared below, triggers on any
		// difference.
		val likeCountChange = likeCount > dbNews.likeCount
		val shareCountChange = shareCount > dbNews.shareCount
		val readCountChange = readCount > dbNews.readCount
		val collectionCountChange = collectionCount > dbNews.collectionCount
		val needReportingChange = needReporting != dbNews.needReporting
		// A News whose type is "favor" always reports an update, whatever its fields hold.
		val isFavor = type == "favor"
		val tagsChange = tags != dbNews.tags
		val imageSizeChange = imageSize != dbNews.imageSize
		val commentCountChange = commentCount != dbNews.commentCount
		val hotCommentChange = hotComment != hotCommentFromJson
		val coverListChange = coverList != coverListFromJson
		val commentatorListChange = commentatorList != commentatorListFromJson
		val showContentTypeChange = showContentType != dbNews.showContentType
		val showFragmentChange = showFragment != dbNews.showFragment
		val areaListChange = areaList != areaListFromJson
		// When this News has no customInfo, userContent or electionContent, that part counts as
		// unchanged, even if the stored copy has one.
		val customInfoChange = customInfo?.contentChange(customInfoFromJson) ?: false
		val userContentChange = userContent?.contentChange(userContentFromJson) ?: false
		val electionContentChange = electionContent?.contentChange(electionContentFromJson) ?: false
		val newsSourceTitleChange = newsSourceTitle != dbNews.newsSourceTitle
		val endTextChange = endText != dbNews.endText
		return publishTimeChange || likeCountChange || shareCountChange || readCountChange || collectionCountChange ||
				needReportingChange || isFavor || tagsChange || imageSizeChange || commentCountChange ||
				hotCommentChange || coverListChange || commentatorListChange || showContentTypeChange ||
				showFragmentChange || areaListChange || customInfoChange || userContentChange ||
				electionContentChange || newsSourceTitleChange || endTextChange
	}

	// 估算新闻占用的存储字节数
	fun deduceStorageSize(): Int {
		// Sums the UTF-8 byte length of each text field (the default charset of Kotlin's
		// toByteArray) plus fixed amounts of 4 or 8 per step. Example: title "Hi" adds 2 + 8 = 10.
		// JSON fields other than hotCommentJson and customInfoJson, and fullContent, are not
		// counted.
		var size = title.toByteArray().size + 8
		size += orgImgUrl.toByteArray().size
		size += thumbnailUrl.toByteArray().size
		size += imgUrl.toByteArray().size
		size += content.toByteArray().size
		size += linkUrl.toByteArray().size
		size += author.toByteArray().size
		size += type.toByteArray().size
		size += newsType.toByteArray().size + 4 + 8
		size += videoId.toByteArray().size + 8
		size += voiceId.toByteArray().size + 4
		size += mediaName.toByteArray().size
		size += mediaIconUrl.toByteArray().size + 4 + 4 + 4
		size += selneTixUrl.toByteArray().size + 4 + 4 + 4 + 4 + 4 + 4
		size += tags.toByteArray().size
		size += hotCommentJson.toByteArray().size
		size += customInfoJson.toByteArray().size
		return size
	}

	private fun shareLikeRead() =
			"\nshareCount: $shareCount, likeCount: $likeCount, isLike:$isLiked, readCount: $readCount "

	fun shortToString() = "News(newsId=$newsId, " +
			"mediaId=$mediaId, " +
			"newsType=$newsType, " +
			" " + "publishTime=$publishTime, " +
			"isRead=$isRead, " +
			"loadTime=$loadTime, " +
			"title='$title')"

	override fun toString(): String {
		return "News(" +
				"newsId=$newsId, " +
				"mediaId=$mediaId, " +
				"newsType=$newsType, " +
				"contentLength = $contentLength, title='$title, " +
				"publishTime=$publishTime, " +
				"isRead=$isRead, " +
				"isShown=$isShown, " +
				"loadTime=$loadTime" +
				"') " + shareLikeRead()
	}

	fun showPopNewsInfo(): String {
		return "News(" +
				"newsId=$newsId, " +
				"id = " + id +
				", title='$title' " +
				"isShown=$isShown, " +
				"isRead=$isRead, " +
				"orgImgUrl= $orgImgUrl, " +
				"imgUrl = $imgUrl" +
				")"
	}

	fun titleIdString(): String {
		// dayTime is read as epoch milliseconds in a calendar for DateHelper's locale and printed
		// as yyyy-MM-dd.
		val cal = Calendar.getInstance(DateHelper.getLocale())
		cal.timeInMillis = dayTime
		return "News(" +
				"newsId=$newsId, " +
				"id = " + id +
				", title='$title' " +
				"mediaId=$mediaId, " +
				"newsType=$newsType, " +
				" " + "publishTime=$publishTime, " +
				"isRead=$isRead, " +
				"dayTime=" + DateFormat.format("yyyy-MM-dd", cal).toString() +
				")"
	}

	fun toUpdateString(): String {
		return "News(" +
				"newsId=$newsId, " +
				"id = " + id +
				", title='$title' " +
				"linkUrl=$linkUrl, " +
				"mediaName=$mediaName, " +
				"type=$type, " +
				" " + "publishTime=$publishTime, " +
				"isRead=$isRead" +
				")"
	}

	fun onlyIdTitle(): String {
		return "\n\tnewsId: $newsId" + "\n\ttitle: $title"
	}

	// For posts and discussions the content object decides; when that content is missing or cannot
	// be decoded, sharing is allowed.
	fun canShare(): Boolean {
		if (objType == ObjTypeEnum.Post.type) {
			return realPostContent?.postCanShare() ?: true
		} else if (objType == ObjTypeEnum.Discuss.type) {
			return realElectionContent?.electionPostCanShare() ?: true
		}
		return true
	}

	// Falls back to 1 for every other objType and when the post or election content is missing.
	val cannotShareStatus: Int get() {
		return if (objType == ObjTypeEnum.Post.type) {
			realPostContent?.status ?: 1
		} else if (objType == ObjTypeEnum.Discuss.type) {
			realElectionContent?.status ?: 1
		} else 1
	}

	fun getNewsImageContentType() = if (isNewsImageContent()) "1" else "0"

	fun isNewsImageContent() = isContentShouldSplitImages()

	// Looks for the literal marker <image src=" in fullContent; a null or empty fullContent gives
	// false.
	fun isContentShouldSplitImages(): Boolean {
		if (TextUtils.isEmpty(fullContent)) return false
		return fullContent!!.contains("<image src=\"")
	}

	fun contentHasImage() = isNewsImageContent() || noPicModeHasCover()

	fun noPicModeHasCover(): Boolean {
		return BrowserModeActivity.getBrowserMode() == 2 &&
				(!isVideoNews() || videoId.contains("www.youtube")) &&
				!TextUtils.isEmpty(firstImg)
	}

	fun isNews() = objType == ObjTypeEnum.New.type

	fun isShortVideo() = objType == ObjTypeEnum.Video.type

	// The youtube match ignores case, so "YouTube" also counts as a YouTube video.
	fun isNotYoutubeVideoNews() = isVideoNews() && videoId.contains("youtube", true).not()

	fun isNewsDiscuss() = objType == ObjTypeEnum.Discuss.type

	fun isNewsPost() = objType == ObjTypeEnum.Post.type

	fun isNewsPostDiscuss() = isNewsDiscuss() || isNewsPost()

	fun isNewsShortVideo() = isNews() || isShortVideo()

	// The four election type strings match by exact, case-sensitive equality; any discussion item
	// also counts, whatever its type.
	fun isRecommendTypeElection(): Boolean {
		return type == "election_schedule" || type == "election_schedule_detail" ||
				type == "election_candidate" || type == "election_candidate_detail" ||
				objType == ObjTypeEnum.Discuss.type
	}

	// Reading realPostContent may decode and cache userContent as a side effect; this returns an
	// empty list when there is none.
	private fun getPostSubjectTags(): List<SubjectResp> = realPostContent?.subjectIdList ?: arrayListOf()

	//分享、查看评论数
	var showCommentCount: Int
		get() {
			// For posts and discussions the count comes from the decoded content and is 0 when it
			// is missing; only other objTypes read the News field.
			return if (objType == ObjTypeEnum.Post.type) {
				realPostContent?.commentCount ?: 0
			} else if (objType == ObjTypeEnum.Discuss.type) {
				realElectionContent?.commentCount ?: 0
			} else {
				commentCount
			}
		}
		set(commentCount) {
			// For a post or discussion without decodable content the write is dropped, and the
			// News field is never touched for those types.
			if (objType == ObjTypeEnum.Post.type) {
				realPostContent?.commentCount = commentCount
			} else if (objType == ObjTypeEnum.Discuss.type) {
				realElectionContent?.commentCount = commentCount
			} else {
				this.commentCount = commentCount
			}
		}

	//分享、查看点赞数
	var showLikeCount: Int
		get() {
			// Follows the same routing as showCommentCount: the decoded content's value for posts
			// and discussions, 0 if it is absent.
			return if (objType == ObjTypeEnum.Post.type) {
				realPostContent?.likeCount ?: 0
			} else if (objType == ObjTypeEnum.Discuss.type) {
				realElectionContent?.likeCount ?: 0
			} else {
				likeCount
			}
		}
		set(likeCount) {
			if (objType == ObjTypeEnum.Post.type) {
				realPostContent?.let { it.likeCount = likeCount }
			} else if (objType == ObjTypeEnum.Discuss.type) {
				realElectionContent?.let { it.likeCount = likeCount }
			} else {
				this.likeCount = likeCount
			}
		}

	//分享、设置分享数
	var showShareCount: Int
		get() {
			return if (objType == ObjTypeEnum.Post.type) {
				realPostContent?.shareCount ?: 0
			} else if (objType == ObjTypeEnum.Discuss.type) {
				realElectionContent?.shareCount ?: 0
			} else {
				shareCount
			}
		}
		set(shareCount) {
			if (objType == ObjTypeEnum.Post.type) {
				realPostContent?.let { it.shareCount = shareCount }
			} else if (objType == ObjTypeEnum.Discuss.type) {
				realElectionContent?.let { it.shareCount = shareCount }
			} else {
				this.shareCount = shareCount
			}
		}

	//分享、查看帖子说说标题
	val showTitle: String get() {
		// Posts and discussions show their content text as the title, or "" when it cannot be
		// decoded.
		return if (objType == ObjTypeEnum.Post.type) {
			realPostContent?.content ?: ""
		} else if (objType == ObjTypeEnum.Discuss.type) {
			realElectionContent?.content ?: ""
		} else {
			title
		}
	}

	//分享、查看公民相关媒体名
	val showMediaName: String get() {
		return if (objType == ObjTypeEnum.Post.type) {
			realPostContent?.author ?: ""
		} else if (objType == ObjTypeEnum.Discuss.type) {
			realElectionContent?.author ?: ""
		} else {
			mediaName
		}
	}

	//分享、查看公民相关媒体图标
	val showMediaUrl: String get() {
		return if(objType == ObjTypeEnum.Post.type){
			realPostContent?.headUrl ?: ""
		}else if (objType == ObjTypeEnum.Discuss.type) {
			realElectionContent?.headUrl ?: ""
		} else {
			mediaIconUrl
		}
	}

	// 公民、选举地区
	fun getCityId(): String {
		// Articles and videos have no city id here, so they always return "".
		return if (objType == ObjTypeEnum.Post.type) {
			realPostContent?.cityId ?: ""
		} else if (objType == ObjTypeEnum.Discuss.type) {
			realElectionContent?.cityId ?: ""
		} else {
			""
		}
	}

	// 点赞选举；公民
	fun likeCountAdd(value: Int) {
		// Adds value to whichever counter showLikeCount reads; for a post or discussion whose
		// content is missing nothing changes.
		if (objType == ObjTypeEnum.Post.type) {
			realPostContent?.let { it.likeCount += value }
		} else if (objType == ObjTypeEnum.Discuss.type) {
			realElectionContent?.let { it.likeCount += value }
		} else {
			likeCount += value
		}
	}

	// 评选择、公民
	fun commentCountAdd(value: Int) {
		if (objType == ObjTypeEnum.Post.type) {
			realPostContent?.let { it.commentCount += value }
		} else if (objType == ObjTypeEnum.Discuss.type) {
			realElectionContent?.let { it.commentCount += value }
		} else {
			commentCount += value
		}
	}

	// Reads userContent and electionContent directly rather than through realPostContent, so if
	// they have not been decoded yet, newsId keeps its current value.
	fun resetNewsId() {
		if (objType == ObjTypeEnum.Post.type) {
			newsId = userContent?.newsId ?: newsId
		} else if (objType == ObjTypeEnum.Discuss.type) {
			newsId = electionContent?.newsId ?: newsId
		}
	}

	// 地区实体 转json
	fun areaListToJson(): String {
		return GsonProvider.getGson().toJson(areaList)
	}

	// 地区列表字符串 转实体
	fun getAreaListFromJson(): List<AreaKeyWord>? {
		// An empty areaListJson and malformed JSON both give null.
		if (TextUtils.isEmpty(areaListJson)) return null
		return try {
			val gson = GsonProvider.getGson()
			gson.fromJson(areaListJson, object : TypeToken<List<AreaKeyWord>?>() {}.type)
		} catch (e: Exception) {
			null
		}
	}

	// 公民用户内容 转json
	fun userContentToJson(): String {
		return GsonProvider.getGson().toJson(userContent)
	}

	fun electionContentToJson(): String {
		return GsonProvider.getGson().toJson(electionContent)
	}

	// 解析公民内容
	val userContentFromJson: PostContent? get() {
		if (TextUtils.isEmpty(userContentJson)) return null
		return try {
			val gson = GsonProvider.getGson()
			gson.fromJson(userContentJson, object : TypeToken<PostContent?>() {}.type)
		} catch (e: Exception) {
			null
		}
	}

	// 解析选举内容
	private fun getElectionContentFromJson(): ElectionPostContent? {
		if (TextUtils.isEmpty(electionContentJson)) return null
		return try {
			val gson = GsonProvider.getGson()
			gson.fromJson(
				electionContentJson,
				object : TypeToken<ElectionPostContent?>() {}.type
			)
		} catch (e: Exception) {
			null
		}
	}

	// Decodes from userContentJson only while userContent is null and stores the result, so later
	// reads reuse it. When the decoded author is empty, it is filled from
	// CommentTextUtils.formatUserTag(userId). A userContent that Gson set directly keeps its
	// author as received. If decoding yields null, the next read tries again.
	val realPostContent: PostContent? get() {
		if (userContent == null) {
			userContent = userContentFromJson
			if (userContent?.author.isNullOrEmpty()) {
				userContent?.run {
					author = CommentTextUtils.formatUserTag(userId)
				}
			}
		}
		return userContent
	}

	// Same lazy decode-and-cache as realPostContent, using electionContentJson and filling an
	// empty author from userId.
	val realElectionContent: ElectionPostContent? get() {
		if (electionContent == null) {
			electionContent = getElectionContentFromJson()
			if (electionContent?.author.isNullOrEmpty()) {
				electionContent?.run {
					author = CommentTextUtils.formatUserTag(userId)
				}
			}
		}
		return electionContent
	}

	// 封面集合转json
	fun coverListToJson(): String {
		return GsonProvider.getGson().toJson(coverList)
	}

	// 封面集合 json 转实体
	fun getCoverListFromJson(): List<String>? {
		if (TextUtils.isEmpty(coverListJson)) return null
		return try {
			val gson = GsonProvider.getGson()
			gson.fromJson(coverListJson, object : TypeToken<List<String>>() {}.type)
		} catch (e: Exception) {
			null
		}
	}

	// 评论用户集合转json
	fun commentatorListToJson(): String {
		return GsonProvider.getGson().toJson(commentatorList)
	}

	// 评论用户集合 json 转实体
	fun getCommentatorListFromJson(): List<Commentator>? {
		if (TextUtils.isEmpty(commentatorListJson)) return null
		return try {
			val gson = GsonProvider.getGson()
			gson.fromJson(
				commentatorListJson,
				object : TypeToken<List<Commentator>?>() {}.type
			)
		} catch (e: Exception) {
			null
		}
	}

	// 自定义push实体转json
	fun customInfoToJson(): String {
		// A null customInfo is stored as "", which getCustomInfoFromJson reads back as null.
		if(customInfo == null) return ""
		return GsonProvider.getGson().toJson(customInfo)
	}

	// 自定义push实体json 转实体
	fun getCustomInfoFromJson(): CustomInfo? {
		// Unlike the area, cover and commentator readers, this has no try, so malformed JSON
		// throws to the caller.
		if (TextUtils.isEmpty(customInfoJson)) return null
		return GsonProvider.getGson().fromJson(
			customInfoJson,
			object : TypeToken<CustomInfo?>() {}.type
		)
	}

	// 热评转json
	fun hotCommentToJson(): String {
		// A null hotComment is stored as "", so getHotCommentFromJson reads it back as null.
		if(hotComment == null) return ""
		return GsonProvider.getGson().toJson(hotComment)
	}

	// 热评 json 转实体
	fun getHotCommentFromJson(): Comment? {
		if (TextUtils.isEmpty(hotCommentJson)) return null
		return GsonProvider.getGson().fromJson(
			hotCommentJson,
			object : TypeToken<Comment?>() {}.type
		)
	}

	// orgImgUrl wins whenever it is non-empty; imgUrl is used only as a fallback.
	val cover: String get() {
		return when {
			orgImgUrl.isNotEmpty() -> {
				orgImgUrl
			}
			imgUrl.isNotEmpty() -> {
				imgUrl
			}
			else -> ""
		}
	}

	fun hasCover(): Boolean {
		return orgImgUrl.isNotEmpty() || imgUrl.isNotEmpty()
	}

	// Returns the entry's text up to its first space, trimmed, so an entry of "a.jpg 100" gives
	// "a.jpg". An index outside coverList gives null.
	fun getCoverByIndex(index: Int): String? {
		if (index in coverList.indices) {
			try {
				return coverList[index].split(" ")[0].trim()
			} catch (e: Exception) {
			}
		}
		return null
	}

	// Parses imageSize in the form W*H: "640*360" gives Point(640, 360). A missing "*", either
	// side being 0, or a part that is not an integer gives null. For example, "640 * 360" splits
	// into "640 " and " 360", toInt throws, and the catch returns null.
	val coverImageSize: Point? get() {
		if(TextUtils.isEmpty(imageSize)) return null
		try {
			val imageSizeStr = imageSize.trim()
			if (imageSizeStr.contains("*")) {
				val sizes = imageSizeStr.split("*")
				if (sizes.size > 1 && sizes[0].toInt() != 0 && sizes[1].toInt() != 0) {
					return Point(sizes[0].toInt(), sizes[1].toInt())
				}
			}
		} catch (e: Exception) {
		}
		return null
	}

	// Codes: with a cover, 3 for video, 5 for voice and 2 for text; without one, 4, 6 and 1. Video
	// is checked before voice, so an item with both counts as video.
	val contentType: Int get() {
		return when {
			// 1 纯文字新闻  2有封面的文字新闻
			hasCover() -> {
				if (isVideoNews()) {
					3
				} else if (isVoiceNews()) {
					5
				} else {
					2
				}
			}
			else -> {
				if (isVideoNews()) {
					4
				} else if (isVoiceNews()) {
					6
				} else {
					1
				}
			}
		}
	}

	fun isTextNews() = !isVideoNews() && !isVoiceNews() && !isWebStyle()

	fun isVoiceNews() = voiceId.isNotEmpty()

	fun isVideoNews() = videoId.isNotEmpty()

	// isWebView being non-zero is overridden when showContentType is 1, meaning HTML content shown
	// in-app.
	fun isWebStyle(): Boolean {
		return isWebView != 0 && !isContentHtml()
	}

	fun isMediaNews(): Boolean {
		return isVideoNews() || isVoiceNews()
	}

	fun liked(): Boolean {
		return isLiked == 1
	}

	fun linkUrlContainYoutube(): Boolean {
		return !TextUtils.isEmpty(linkUrl) && linkUrl.contains("youtube", true)
	}

	fun linkUrlEmpty(): Boolean {
		return TextUtils.isEmpty(linkUrl)
	}

	val newsTags: MutableList<String> get() {
		return getNewsTagsForDetail()
	}

	// 过滤空字符串
	private fun getNewsTagsForDetail(): MutableList<String> {
		val result = mutableListOf<String>()
		var temp = tags
		temp = temp.trim()
		if (temp.isNotEmpty()) {
			temp.split(",").forEach {
				val t = it.trim()
				if (t.isNotEmpty()) {
					result.add(t)
				}
			}
		}
		return result
	}

	// Builds tags in a fixed order: plain tags, post subject tags, the media tag, the category
	// tag, then area tags. It also overwrites followed from the locally stored media, setting it
	// to 0 when that media is unknown. The category tag is added only when a current user exists,
	// with flag 1 if the category is among that user's preferences and 0 otherwise.
	suspend fun getTagBeans(): ArrayList<FeedTag> {
		val result = ArrayList<FeedTag>()
		getNewsTagsForDetail().forEach {
			result.add(FeedTag.NormalTag(it))
		}
		getPostSubjectTags().forEach {
			// 公民
			result.add(FeedTag.SubjectTag(it))
		}
		if (mediaName.isNotEmpty()) {
			val historyMedia = NewsRepository.instance.getMediaById(mediaId)
			followed = historyMedia?.followStatus ?: 0
			result.add(FeedTag.MediaTag(mediaName, this))
		}
		val category = SearchHistoryRepository.getCategoryById(categoryId)
		if (category != null) {
			UserSession.getCurrentUser()?.preferenceCategories?.let {
				if (it.contains(category.id)) {
					result.add(FeedTag.CategoryTag(category.name, category.id, 1))
				} else {
					result.add(FeedTag.CategoryTag(category.name, category.id, 0))
				}
			}
		}
		// 获取本地缓存
		val areaList = mutableListOf<AreaKeyWord>()
		getAreaListFromJson()?.forEach {
			val area = AreaKeyWord(it.id, it.name ?: "", it.adminName ?: "", it.names)
			it.follow = false
			areaList.add(area)
		}
		// Each area's follow flag is taken from LocalFollowCityRepository by id and name, not from
		// the stored JSON.
		areaList.forEach {
			val follow = LocalFollowCityRepository.isUserFollowCity(it.id, it.name)
			result.add(FeedTag.AreaTag(it.apply {
				this.follow = follow
			}))
		}
		return result
	}

	fun isContentHtml(): Boolean {
		return showContentType == 1
	}

	fun isCustomNewsForPush(): Boolean {
		// An in-memory customInfo takes priority; only when it is null is customInfoJson decoded,
		// and a null result gives false.
		customInfo?.let {
			return it.title.isNotEmpty() && it.content.isNotEmpty()
		}

		if (getCustomInfoFromJson() == null) {
			return false
		}

		return getCustomInfoFromJson()?.run {
			title.isNotEmpty() && content.isNotEmpty()
		} ?: true
	}

	// For articles and videos orgImgUrl is preferred, but imgUrl is used when orgImgUrl is empty
	// or this newsId is listed in NewsUiUtils.failedImageNewsIds.
	val firstImg: String get() {
		return if (objType == ObjTypeEnum.Post.type) {
			// 公民的话必须有列表
			if ((realPostContent?.imgList?.size ?: 0) > 0) {
				realPostContent?.imgList?.get(0)?.thumbUrl ?: ""
			} else {
				""
			}
		} else if (objType == ObjTypeEnum.Discuss.type) {
			// 选举不需要有照片
			""
		} else {
			if (orgImgUrl.isEmpty() || NewsUiUtils.failedImageNewsIds.contains(newsId)) {
				imgUrl
			} else {
				orgImgUrl
			}
		}
	}

	val formatCollection: String get() = TimeFormatter.formatCount(collectionCount.toLong())

	fun getFormatLike(): String = TimeFormatter.formatCount(likeCount.toLong())

	fun getFormatRead(): String = TimeFormatter.formatCount(readCount.toLong())

	fun getFormatShare(): String = TimeFormatter.formatCount(shareCount.toLong())

	// Builds a new NewsMediaV2 on every read from the current media fields; the copied values are
	// plain ints and strings, so setting them on the result does not change this News.
	val newsMedia get() = NewsMediaV2(mediaId, mediaName, mediaIconUrl, followed).apply {
		// homeUrl is filled from selneTixUrl, the media home URL.
		homeUrl = selneTixUrl
	}

	// A non-empty setEvent is returned as-is. Otherwise known feed types map to their labels, and
	// any other type, including "", is passed through unchanged.
	fun getEventType(setEvent: String): String {
		if (TextUtils.isEmpty(setEvent)) {
			return when (type) {
				"foryou" -> "Foryou"
				"headlines" -> "Headlines"
				"top" -> "ForYou-Top"
				"follow" -> "Follow"
				"local" -> "Local"
				"topic" -> "Topic"
				else -> type
			}
		}
		return setEvent

	}

	val reportKeyword: String get() {
		return tags
	}

	fun fillFullContent() = fullContent.isNullOrEmpty().not()

	// Swaps the text: the current content becomes fullContent and originContent becomes the new
	// content.
	fun resetContentForOfflineNews(originContent: String) {
		val tempContent = content
		content = originContent
		fullContent = tempContent
	}

	fun needLoadFullContent(): Boolean {
		return (canReadMoreInApp() && !fillFullContent()) || isAiNews() || isCopyrighted()
	}

	fun hasAiSummary(): Boolean {
		return summary.isNotEmpty()
	}

	// Compares the server's stated total length with the UTF-16 length of the content held
	// locally.
	private fun canReadMoreInApp(): Boolean {
		return contentLength > content.length
	}

	fun isAiNews(): Boolean {
		return aiNewsFlag == 1
	}

	fun hasSimilarityNews(): Boolean {
		return similarityFlag == 1
	}

	fun isCopyrighted(): Boolean {
		return linkUrlEmpty() || copyrighted == 1
	}

	fun isHistoryNews(): Boolean {
		return isHistory == "1"
	}

	fun isShowFullContent(): Boolean {
		return showFragment != 1
	}

	fun isShowMediaAvatar(): Boolean {
		// True only when there is neither a media name nor a media id.
		return TextUtils.isEmpty(mediaName) && mediaId == 0
	}

	// 普通新闻
	fun isSupportTts(): Boolean {
		return isTextNews() && !isNewsPostDiscuss()
	}

	// Moves the current content into fullContent and puts description in its place; description
	// itself is left unchanged.
	fun detailNewsSetContent() {
		val temp = description
		fullContent = content
		content = temp
	}

	// Equality covers only these fields. newsId, id, objType and the nested content are excluded,
	// so two items with different newsId but identical fields are equal.
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is News) return false

		if (title != other.title) return false
		if (orgImgUrl != other.orgImgUrl) return false
		if (imgUrl != other.imgUrl) return false
		if (content != other.content) return false
		if (linkUrl != other.linkUrl) return false
		if (author != other.author) return false
		if (type != other.type) return false
		if (newsType != other.newsType) return false
		if (likeCount != other.likeCount) return false
		if (publishTime != other.publishTime) return false
		if (voiceId != other.voiceId) return false
		if (videoId != other.videoId) return false
		if (mediaId != other.mediaId) return false
		if (mediaName != other.mediaName) return false
		if (mediaIconUrl != other.mediaIconUrl) return false
		if (followed != other.followed) return false
		if (commentCount != other.commentCount) return false
		if (selneTixUrl != other.selneTixUrl) return false
		if (contentLength != other.contentLength) return false
		if (shareCount != other.shareCount) return false
		if (isLiked != other.isLiked) return false

		return true
	}

	// Hashes exactly the fields that equals compares, so equal objects hash alike; since they are
	// vars, the hash changes when, for example, likeCount is updated.
	override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + orgImgUrl.hashCode()
		result = 31 * result + imgUrl.hashCode()
		result = 31 * result + content.hashCode()
		result = 31 * result + linkUrl.hashCode()
		result = 31 * result + author.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + newsType.hashCode()
		result = 31 * result + likeCount
		result = 31 * result + publishTime.hashCode()
		result = 31 * result + voiceId.hashCode()
		result = 31 * result + videoId.hashCode()
		result = 31 * result + mediaId
		result = 31 * result + mediaName.hashCode()
		result = 31 * result + mediaIconUrl.hashCode()
		result = 31 * result + followed
		result = 31 * result + commentCount
		result = 31 * result + selneTixUrl.hashCode()
		result = 31 * result + contentLength
		result = 31 * result + shareCount
		result = 31 * result + isLiked
		return result
	}

	fun getPublish(context: Context): String {
		// Posts and discussions use their content's publishTime, falling back to this News's
		// publishTime when the content cannot be decoded.
		return TimeFormatter.formatRelativeTime(
			context, if (objType == ObjTypeEnum.Post.type) {
				realPostContent?.publishTime ?: publishTime
			} else if (objType == ObjTypeEnum.Discuss.type) {
				realElectionContent?.publishTime ?: publishTime
			} else {
				publishTime
			}
		)
	}

	// Returns the showName of the first stored area whose showName equals cityName or whose id
	// equals cityId, and "" when none match or the list is empty.
	fun getDisplayArea(cityId: String, cityName: String): String {
		val areas = getAreaListFromJson()
		if (areas.isNullOrEmpty()) return ""
		areas.forEach {
			if (it.showName == cityName || it.id == cityId) {
				return it.showName
			}
		}
		return ""
	}

	// 统计非空白字符数，达到 count 时截止
	fun getSubstringWithoutSpacesAndNewlines(count: Int): String {
		val resultBuilder = StringBuilder()
		var currentCount = 0
		for (char in content) {
			if (!char.isWhitespace()) {
				currentCount++
			}
			resultBuilder.append(char)
			if (currentCount == count) break
		}
		return resultBuilder.toString()
	}

	val customNewsImage: String get() {
		// Caches the decoded customInfo, so later reads skip decoding; an empty imgUrl falls back
		// to cover.
		if (customInfo == null) {
			customInfo = getCustomInfoFromJson()
		}
		return if (customInfo?.imgUrl.isNullOrEmpty()) cover else customInfo?.imgUrl
			?: ""
	}

	val customNewsTitle: String get() {
		// Uses the same cached customInfo as customNewsImage; an empty custom title falls back to
		// the news title.
		if (customInfo == null) {
			customInfo = getCustomInfoFromJson()
		}
		return if (customInfo?.title.isNullOrEmpty()) title else customInfo?.title
			?: ""
	}

	/** Election candidate news only: the candidate and the detail the page was loaded for. */
	@Transient
	var deepTransCandidate: com.zaldatix.android.brivobex.model.election.ElectionCandidate? = null

	// With @Transient the backing field is marked transient, and Gson skips transient fields by
	// default, so these values are neither read from nor written to JSON.
	@Transient
	var mInfoDetail: com.zaldatix.android.brivobex.model.election.ElectionCandidateDetail? = null

	/** 1 on election summary news stored from the latest page. */
	@Transient
	var latest: Int = 0

	/** The link shared for this news, as reported back by a like/share event. */
	@SerializedName("share_url")
	var shareUrl: String = ""
}
