/*
 * Turns a News article into the ordered list of ParagraphModel items that the reader shows: text
 * paragraphs, image paragraphs, ad placeholders, and first and last paragraph markers.
 * buildParagraphs is the entry point. It reads a font gear from MMKV and turns it into a text
 * size, works out the usable width from the screen, picks and cleans the content, and then either
 * passes the text to layoutParagraphs or, in easy mode with split images, lays the content out
 * itself. Both paths measure text with StaticLayout and split it by rendered line count, so
 * paragraph boundaries shift with screen width and font size. stripHtml, getTextWithoutImages and
 * extractImageUrls all read the same `<image src="...">` tag form.
 */
package app.util

import adhelper.AdHelper
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.tencent.mmkv.MMKV
import java.util.regex.Pattern
import org.apache.commons.lang3.StringEscapeUtils

/**
 * A singleton whose only mutable state is the typeface cache below, shared by every caller.
 */
object ParagraphBuilder {

    @JvmField
    var typeface: Typeface? = null

    /**
     * 清理文章标签文字内容
     *
     * @param html 需要处理的html
     * @return 去除标签后的文本，输入为空时返回null
     */
    fun stripHtml(html: String?): String? {
        // Null and "" both give null, but a regex failure below gives "", so callers see two
        // different empty results.
        if (html.isNullOrEmpty()) return null
        // Script blocks and style blocks are removed together with their bodies before the generic
        // tag pass, because stripping tags first would leave their code as visible text; e.g.
        // "<p>a<script>x()</script></p>" becomes "a".
        val text = try {
            // 去除script
            val noScript = Pattern.compile(
                "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>",
                Pattern.CASE_INSENSITIVE
            ).matcher(html).replaceAll("")
            // 去除style
            val noStyle = Pattern.compile(
                "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>",
                Pattern.CASE_INSENSITIVE
            ).matcher(noScript).replaceAll("")
            //去除html标签
            Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(noStyle).replaceAll("")
        } catch (e: Exception) {
            // After a regex failure the text becomes "", so the method returns an empty string
            // rather than null.
            System.err.println("Html2Text: " + e.message)
            ""
        }

        // Entities are decoded only after tag removal, so "&lt;b&gt;" survives as the literal text
        // "<b>". Runs of spaces (not tabs) shrink to one space, and the multiline pattern drops
        // blank or whitespace-only lines with their line breaks, e.g. "a\n\n\nb" becomes "a\nb".
        return StringEscapeUtils.unescapeHtml4(text)
            .replace("[ ]+".toRegex(), " ") //去除多余空格
            .replace("(?m)^\\s*$(\\n|\\r\\n)".toRegex(), "")
    }

    /**
     * 从文章中提取图片Url列表
     * @param news 文章数据
     * @return 图片Url列表
     */
    fun extractImageUrls(news: News): ArrayList<String> {
        val imageList = ArrayList<String>()
        val content = news.fullContent
        // If fillFullContent reports false, an empty list comes back and the content is not
        // scanned.
        if (false == news.fillFullContent()) {
            return imageList
        }

        val imgTag = "<image src=\""
        val valueStr = content!!.split(imgTag)
        val valueIter = valueStr.iterator()
        while (valueIter.hasNext()) {
            val piece = valueIter.next()
            val endIndex = piece.indexOf("\">")
            // Pieces that do not start with "http" are skipped, as are pieces with no closing
            // `">`.
            if (piece.startsWith("http") && endIndex != -1) {
                val url = piece.substring(0, endIndex)
                imageList.add(url)
            }
        }

        return imageList
    }

    fun getTextWithoutImages(news: News): String {
        // Prefers the full content when fillFullContent succeeds and otherwise falls back to the
        // summary content. The !! below throws if the chosen content is null.
        val content = if (news.fillFullContent()) {
            news.fullContent
        } else {
            news.content
        }

        //过滤图片
        val imgTag = "<image src=\""
        val builder = StringBuilder()
        val valueStr = content!!.split(imgTag)
        var index = 0
        while (index < valueStr.size) {
            val piece = valueStr[index]
            val endIndex = piece.indexOf("\">")
            if (piece.startsWith("http")) {
                if (endIndex != -1) {
                    val strUrl = piece.substring(0, endIndex)
                    // 预下载此图片
                    NewsUiUtils.preloadImage(strUrl)
                    builder.append(piece.subSequence(endIndex + 2, piece.length).toString())
                } else if (index == valueStr.size - 1) {
                    // 最后一段中未闭合的图片标签，保留原文
                    builder.append(imgTag + piece)
                } else {
                    // An unclosed tag in a middle piece keeps its URL text but loses the `<image
                    // src="` prefix that the split removed.
                    builder.append(piece)
                }
            } else {
                // The first piece and any piece whose URL does not start with "http" are copied
                // unchanged, without the split-off prefix; e.g. `<image src="data:...">` ends up
                // as `data:...">`.
                builder.append(piece)
            }

            index++
        }

        return builder.toString()
    }

    /**
     * 构建段落列表
     */
    fun buildParagraphs(
        context: Context,
        news: News,
        isInEasyMode: Boolean,
    ): ArrayList<ParagraphModel> {
        val paragraphList = ArrayList<ParagraphModel>()
        // Falls back to gear 2 when the key is missing or when reading it throws.
        val fontGear = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            e.toString()
            2
        }

        // Maps the gear to sp: gear 1 gives 17sp, gear 2 gives 19sp and gear 3 gives 21sp. The
        // conversion uses the system display metrics, not the context's.
        val sp = 17 + (fontGear - 1) * 2f
        val content_text_size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            Resources.getSystem().displayMetrics,
        )
        // 获取屏幕宽高
        val point = Point()
        // Only point.x is used below; if reading the metrics throws, a 1080x1920 screen is
        // assumed.
        try {
            val dm = context.resources.displayMetrics
            point.x = dm.widthPixels
            point.y = dm.heightPixels
        } catch (e: Exception) {
            point.x = 1080
            point.y = 1920
        }
        // 减去左右边距对应的像素值
        val paddingStart = NewsUiUtils.dpToPx(18)
        // Subtracts an 18dp margin on each side; for example, a 1080px screen with dpToPx(18)
        // returning 54 gives 972px.
        val content_text_width = (point.x - paddingStart * 2.0).toInt()
        // 3sp in pixels. In the easy-mode image path it is the extra spacing added to each line,
        // not letter spacing.
        val letter_space = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            3f,
            Resources.getSystem().displayMetrics,
        )
        // Easy mode uses the raw full or summary content and only strips HTML. Other modes first
        // remove image tags, which preloads their images, and then strip HTML. The split-images
        // path below ignores this value and reads fullContent directly.
        val paragraphContent = if (isInEasyMode) {
            val content = if (news.fillFullContent()) {
                news.fullContent
            } else {
                news.content
            }
            if (news.isContentHtml()) {
                stripHtml(content)
            } else {
                content
            }
        } else {
            if (news.isContentHtml()) {
                stripHtml(getTextWithoutImages(news))
            } else {
                getTextWithoutImages(news)
            }
        }

        //生成段落列表
        if (!isInEasyMode) {
            paragraphList.addAll(
                layoutParagraphs(
                    news,
                    MeasureParam(content_text_size, content_text_width, letter_space),
                    paragraphContent
                )
            )
        } else {
            // Easy mode with split images builds the list here, interleaving text, image and ad
            // items.
            if (news.isContentShouldSplitImages()) {
                val content_text_width = content_text_width

                // The image URL list is reset on each build so that repeated builds do not collect
                // duplicate URLs.
                if (news.imageContents == null) {
                    news.imageContents = ArrayList()
                } else {
                    news.imageContents?.clear()
                }

                if (news.fillFullContent()) {
                    // 使用Layout来提取文本行 - 类似layoutParagraphs的处理方式
                    val contentForProcessing = news.fullContent

                    // 将图片标签替换为占位文本，便于按行识别
                    val realParagraphContent =
                        (contentForProcessing ?: "").replace("<image src=\"(http[^\"]*)\">".toRegex()) {
                            "[IMAGE:${it.groupValues[1]}]"
                        }
                    // This paint uses a fixed letter spacing of 0.01em and loads the font on each
                    // call; it must match the paint used for display for the line breaks to line
                    // up.
                    val paint = TextPaint().apply {
                        textSize = content_text_size
                        letterSpacing = 0.01f
                        typeface = ResourcesCompat.getFont(NewsApplication.getAppContext(), R.font.open_sans)
                    }
                    // Lines wrap at the computed content width; setLineSpacing adds letter_space
                    // pixels to each line at a multiplier of 1.
                    val builder = StaticLayout.Builder.obtain(
                        realParagraphContent, 0, realParagraphContent.length, paint, content_text_width
                    ).apply {
                        setLineSpacing(letter_space, 1f)
                    }
                    val staticLayout = builder.build()
                    val lineCount = staticLayout.lineCount

                    // 记录上次插入广告时的段落数量，达到一定数量时插入新广告
                    var lastAdInsertCount = 0
                    // paragraphCount counts laid-out lines: one per text line and one per image,
                    // however many lines that image's placeholder spans. The first ad goes in once
                    // the count reaches 12, and each later ad 30 lines after the one before.
                    var adInsertThreshold = 12 // 前12段插入第一次广告，之后每30段插入一次

                    // 用于跟踪跨越多行的图片标签
                    val imageBuilder = StringBuilder()
                    // Set while a placeholder that wraps across lines is being collected. No ad is
                    // inserted while it is set, so an image is never split by an ad.
                    var isInImageTag = false
                    // Collects the text lines of the current paragraph, each with its own line
                    // break.
                    val builder2 = StringBuilder()
                    var paragraphCount = 0
                    // 遍历每一行
                    for (i in 0 until lineCount) {
                        val startOffset = staticLayout.getLineStart(i)
                        val endOffset = staticLayout.getLineEnd(i)
                        val lineText = realParagraphContent.substring(startOffset, endOffset)

                        // 检查是否是完整的图片标签行 [IMAGE:...]
                        if (lineText.startsWith("[IMAGE:") && lineText.trim().endsWith("]")) {
                            // 遇到图片标签行，先收集之前的文字内容
                            if (builder2.isNotEmpty()) {
                                // A line counts as a whole image when it starts with the
                                // placeholder and ends with "]" after trimming. A placeholder that
                                // follows text on the same laid-out line is not recognized and
                                // stays in the text. Pending text is flushed first, minus one
                                // trailing newline.
                                if (builder2.endsWith("\n")) {
                                    builder2.deleteCharAt(builder2.length - 1)
                                }

                                // The index is the list size plus one, so images and ads already
                                // in the list also advance it.
                                paragraphList.add(
                                    ParagraphModel.NewsParagraph(
                                        news,
                                        builder2.toString(),
                                        paragraphList.size + 1
                                    )
                                )
                                builder2.clear()
                            }
                            paragraphCount++

                            // 提取图片URL并添加为图片段落
                            val imagePath = lineText.trim().substringAfter("[IMAGE:").substringBefore("]")
                            news.imageContents?.add(imagePath)
                            paragraphList.add(ParagraphModel.NewsImageParagraph(news, imagePath))
                        } else if (lineText.startsWith("[IMAGE:")) {
                            // 检测到图片标签开始
                            if (builder2.isNotEmpty()) {
                                if (builder2.endsWith("\n")) {
                                    builder2.deleteCharAt(builder2.length - 1)
                                }
                                paragraphList.add(
                                    ParagraphModel.NewsParagraph(
                                        news, builder2.toString(), paragraphList.size + 1
                                    )
                                )
                                builder2.clear()
                            }
                            // The placeholder starts here but wraps, so its lines are collected
                            // until one ends with "]". Text pending before it is flushed first.
                            imageBuilder.append(lineText)
                            isInImageTag = true
                        } else if (isInImageTag && !lineText.trim().endsWith("]")) {
                            // 在图片标签内部，继续收集
                            imageBuilder.append(lineText)
                        } else if (isInImageTag && lineText.trim().endsWith("]")) {
                            // 图片标签结束
                            imageBuilder.append(lineText)
                            // Laid-out lines are contiguous slices of the source, so joining them
                            // restores the complete placeholder.
                            val fullImageTag = imageBuilder.toString()
                            val imagePath = fullImageTag.trim().substringAfter("[IMAGE:").substringBefore("]")
                            news.imageContents?.add(imagePath)
                            imageBuilder.clear()
                            isInImageTag = false
                            // 添加图片段落
                            paragraphList.add(ParagraphModel.NewsImageParagraph(news, imagePath))
                            paragraphCount++
                        } else {
                            // Each plain line adds one to the count toward the next ad and is
                            // appended to the current paragraph.
                            paragraphCount++
                            // 普通文本行，累积到当前段落
                            for (j in lineText.indices) {
                                lineText[j]
                            }
                            builder2.append(lineText)
                        }

                        // 检查是否需要插入广告
                        if (false == isInImageTag && !AdHelper.isAdDisabled() &&
                            paragraphCount >= adInsertThreshold
                        ) {
                            // 保存当前段落
                            if (builder2.isNotEmpty()) {
                                // Pending text is saved before the ad. Only one newline is
                                // removed, and only when the text ends with two, unlike the
                                // single-newline trim done before images.
                                if (builder2.endsWith("\n\n")) {
                                    builder2.deleteCharAt(builder2.length - 1)
                                }

                                paragraphList.add(
                                    ParagraphModel.NewsParagraph(
                                        news,
                                        builder2.toString(),
                                        paragraphList.size + 1
                                    )
                                )
                                builder2.clear()
                            }

                            // 创建广告占位模型并添加到列表中
                            val adItemParagraph = ParagraphModel.AdItemParagraph(
                                paragraphList.count { it is ParagraphModel.AdItemParagraph })
                            // The ad id is the number of ads already in the list, so ads are
                            // numbered 0, 1, 2 and so on.
                            paragraphList.add(adItemParagraph)

                            // 更新下次插入广告的时机，30段之后
                            lastAdInsertCount = paragraphCount
                            // With the first ad at a count of 12, the next comes at 42, then 72.
                            adInsertThreshold = paragraphCount + 30
                        }
                    }

                    // 处理剩余的文字内容
                    if (builder2.isNotEmpty()) {
                        // The remaining text becomes the last paragraph without any newline
                        // trimming.
                        paragraphList.add(
                            ParagraphModel.NewsParagraph(
                                news,
                                builder2.toString(),
                                paragraphList.size + 1
                            )
                        )
                        builder2.clear()
                    }

                    // 末尾是广告时移除；最后一个广告之后不足30段时移除该广告并合并前后段落
                    if (paragraphList.lastOrNull() is ParagraphModel.AdItemParagraph) {
                        // 移除最后一个广告
                        paragraphList.removeLastOrNull()
                    } else if (paragraphCount - lastAdInsertCount <= 30) {
                        // 查找最后一个广告的位置
                        val indicesToRemove = mutableListOf<Int>()

                        // A trailing ad is removed. Otherwise, when no more than 30 counted lines
                        // follow the last ad, that ad is found by scanning backward; after
                        // previous(), nextIndex() is the found item's index, e.g. 1 for [P1, Ad,
                        // P2].
                        paragraphList.listIterator(paragraphList.size).apply {
                            while (hasPrevious()) {
                                val item = previous()
                                if (item is ParagraphModel.AdItemParagraph) {
                                    indicesToRemove.add(nextIndex())
                                    break
                                }
                            }
                        }

                        // 删除广告项，并将其后的段落合并到前一段落
                        indicesToRemove.sortedDescending().forEach { index ->
                            // 获取被删除的广告项后面一个段落（如果存在）
                            val removedParagraph = paragraphList.getOrNull(index + 1)
                            // 删除广告项
                            paragraphList.removeAt(index)

                            // After removeAt, the item that followed the ad sits at index, so when
                            // text surrounds the ad both sides are merged: [P1, Ad, P2] becomes
                            // [P1+P2].
                            if (removedParagraph is ParagraphModel.NewsParagraph) {
                                // 获取删除广告项前面的段落
                                val previousParagraph = paragraphList.getOrNull(index - 1)
                                if (previousParagraph is ParagraphModel.NewsParagraph) {
                                    // 将后面段落的内容追加到前面段落后面
                                    previousParagraph.paragraph += removedParagraph.paragraph
                                    // 从段落列表中移除被合并的段落
                                    paragraphList.remove(removedParagraph)
                                }
                            }
                        }
                    }
                }

                // 首段，尾段处理
                val firstParagraph = paragraphList.firstOrNull()
                // A leading image gets an empty FirstParagraph marked "full_is_loaded" in front of
                // it. A leading text paragraph is replaced by a FirstParagraph with the same text,
                // marked "read_source".
                when (firstParagraph) {
                    is ParagraphModel.NewsImageParagraph -> {
                        paragraphList.add(
                            0,
                            ParagraphModel.FirstParagraph(
                                news,
                                "",
                                "full_is_loaded"
                            )
                        )
                    }
                    is ParagraphModel.NewsParagraph -> {
                        paragraphList.removeFirstOrNull()
                            ?.let { it as? ParagraphModel.NewsParagraph }
                            ?.let {
                                val paragraph = it.paragraph
                                paragraphList.add(
                                    0,
                                    ParagraphModel.FirstParagraph(
                                        news,
                                        paragraph,
                                        "read_source"
                                    )
                                )
                            }
                    }
                    else -> {}
                }

                // A trailing image is followed by an empty NewsLastParagraph; a trailing text
                // paragraph is replaced by a NewsLastParagraph holding its text.
                val endParagraph = paragraphList.lastOrNull()
                when (endParagraph) {
                    is ParagraphModel.NewsImageParagraph -> {
                        paragraphList.add(
                            ParagraphModel.NewsLastParagraph(
                                news,
                                ""
                            )
                        )
                    }
                    is ParagraphModel.NewsParagraph -> {
                        paragraphList.removeLastOrNull()
                            ?.let { it as? ParagraphModel.NewsParagraph }
                            ?.let {
                                val paragraph = it.paragraph
                                paragraphList.add(
                                    ParagraphModel.NewsLastParagraph(
                                        news,
                                        paragraph
                                    )
                                )
                            }
                    }
                    else -> {}
                }

            } else {
                // Easy mode without split images uses the same line-based split as normal mode,
                // but on content whose image tags were not removed or preloaded.
                paragraphList.addAll(
                    layoutParagraphs(
                        news,
                        MeasureParam(content_text_size, content_text_width, letter_space),
                        paragraphContent
                    )
                )
            }
        }

        return paragraphList
    }

    /**
     * 按行数切分段落：前12行为首段，之后每30行一段，段落之间插入广告占位
     */
    fun layoutParagraphs(
        art: News,
        layoutParams: MeasureParam,
        paragraphContent: String?,
    ): ArrayList<ParagraphModel> {
        val paragraphList = ArrayList<ParagraphModel>()
        // Null content, which stripHtml returns for empty input, gives an empty list.
        if (paragraphContent == null) {
            return paragraphList
        }

        // The font is loaded once and kept in the shared field for later calls.
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(NewsApplication.getAppContext(), R.font.open_sans)
        }
        // Text size, letter spacing (in ems for TextPaint) and line spacing all come from
        // layoutParams, so the caller's measurements decide where lines break.
        val paint = TextPaint().apply {
            textSize = layoutParams.textSize
            letterSpacing = layoutParams.letterSpace
            typeface = ParagraphBuilder.typeface
        }

        val builder = StaticLayout.Builder.obtain(
            paragraphContent,
            0,
            paragraphContent.length,
            paint,
            layoutParams.width
        ).apply {
            setLineSpacing(layoutParams.lineSpace, layoutParams.lineMulti)
        }
        val staticLayout = builder.build()

        val lineCount = staticLayout.lineCount
        // Short texts of up to 12 lines become one FirstParagraph marked "read_source", followed
        // by an empty NewsLastParagraph, with no ads.
        if (lineCount <= 12) {
            paragraphList.add(ParagraphModel.FirstParagraph(art, paragraphContent, "read_source"))
            paragraphList.add(ParagraphModel.NewsLastParagraph(art, ""))
            return paragraphList
        }

        var fullArticleIndex = 0
        var paragraphStart = 0
        for (i in 0 until lineCount) {

            // 第1段：第1-12行；之后每段30行（第13-42行、第43-72行……）
            if ((i - 12) % 30 == 0) {
                val endIndex = i - 1
                val paragraph = paragraphContent.subSequence(
                    staticLayout.getLineStart(paragraphStart),
                    staticLayout.getLineEnd(endIndex)
                ).toString()
                if (paragraph.length > 20) {
                    val outTv1 = paragraphContent.subSequence(
                        staticLayout.getLineStart(paragraphStart),
                        staticLayout.getLineEnd(paragraphStart)
                    )
                    val outTv2 = paragraphContent.subSequence(
                        staticLayout.getLineStart(endIndex),
                        staticLayout.getLineEnd(endIndex)
                    )
                }

                // 首段，尾段特殊处理
                if (paragraphStart == 0) {
                    paragraphList.add(
                        ParagraphModel.FirstParagraph(
                            art,
                            trimNewlines(paragraph, true),
                            "full_is_loaded"
                        )
                    )
                } else {
                    // 添加广告段落
                    if (false == AdHelper.isAdDisabled()) {
                        // At each later boundary the ad is added before the remaining-lines check,
                        // so an ad always comes right before either a middle paragraph or the last
                        // paragraph.
                        paragraphList.add(
                            ParagraphModel.AdItemParagraph(
                                paragraphList.count { it is ParagraphModel.AdItemParagraph }
                            )
                        )
                    }

                    // 剩余行数不超过60时，其余内容全部归入尾段
                    if (lineCount - paragraphStart <= 60) {
                        break
                    }
                    // Middle paragraphs are numbered from 0 by fullArticleIndex, separately from
                    // the ad ids.
                    paragraphList.add(
                        ParagraphModel.NewsParagraph(
                            art,
                            trimNewlines(paragraph, true),
                            fullArticleIndex++
                        )
                    )
                }

                paragraphStart = endIndex + 1
            }
        }

        // Everything from paragraphStart to the final line becomes the NewsLastParagraph.
        if (paragraphStart != lineCount) {
            val paragraph = paragraphContent.subSequence(
                staticLayout.getLineStart(paragraphStart),
                staticLayout.getLineEnd(lineCount - 1)
            ).toString()
            // Only leading newlines are trimmed here, so the article's final line break is kept.
            val newParagraph = trimNewlines(paragraph, false)
            paragraphList.add(
                ParagraphModel.NewsLastParagraph(
                    art,
                    newParagraph
                )
            )

            if (paragraph.length > 20) {
                val outTv1 = paragraphContent.subSequence(
                    staticLayout.getLineStart(paragraphStart),
                    staticLayout.getLineEnd(paragraphStart)
                )
                val outTv2 = paragraphContent.subSequence(
                    staticLayout.getLineStart(lineCount - 1),
                    staticLayout.getLineEnd(lineCount - 1)
                )
            }
        }

        return paragraphList
    }

    // 去除开头的\n或\n\n；isFirst为true时同时去除结尾的\n或\n\n
    fun trimNewlines(paragraph: String, isFirst: Boolean): String {

        // When isFirst is true, up to two trailing newlines are removed; then up to two leading
        // newlines are removed in every case. For example, "\n\nabc\n" with isFirst true gives
        // "abc", and "\n\n\nx" gives "\nx".
        var trimedParagraph = paragraph
        if (isFirst) {
            if (trimedParagraph.endsWith("\n\n")) {
                trimedParagraph = trimedParagraph.substring(0, trimedParagraph.length - 2)
            } else if (trimedParagraph.endsWith("\n")) {
                trimedParagraph = trimedParagraph.substring(0, trimedParagraph.length - 1)
            }
        }

        if (trimedParagraph.startsWith("\n\n")) {
            if (trimedParagraph.length != 2) {
                trimedParagraph = trimedParagraph.substring(2, trimedParagraph.length)
            } else {
                trimedParagraph = ""
            }
        } else if (trimedParagraph.startsWith("\n")) {
            if (trimedParagraph.length != 1) {
                trimedParagraph = trimedParagraph.substring(1, trimedParagraph.length)
            } else {
                trimedParagraph = ""
            }
        }

        return trimedParagraph
    }
}
