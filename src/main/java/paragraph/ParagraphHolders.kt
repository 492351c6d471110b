package paragraph

import app.news.holder.ImageViewHolder
import app.news.holder.NewsCardHolder
import app.news.holder.NewsFooterHolder
import app.news.holder.ParagraphHolder
import app.news.holder.TextContentHolder

/*
 * The news detail's paragraph rows under the names the detail page checks them by; each is the
 * holder that NewsDetailAdapter builds for that row.
 */

/** The first paragraph: title, source and cover. */
typealias TitleParagraphHolder = ParagraphHolder

typealias HeaderParagraphHolder = ParagraphHolder

typealias TextParagraphHolder = TextContentHolder

typealias ImageParagraphHolder = ImageViewHolder

/** The last paragraph: like, share, source and tags. */
typealias NewsLastParagraphHolder = NewsFooterHolder

/** Recommended news cards under the article. */
typealias FeedNewsHolder = NewsCardHolder

typealias FeedSmallNewsHolder = NewsCardHolder
