/*
 * Lays out up to nine image URLs as a rounded-corner grid inside a horizontal LinearLayout and
 * loads each cell with Glide. setImages first sizes the view, growing it by half for more than six
 * images, then picks an arrangement by count: one full-size image, two columns for two to four
 * images, or three columns for five to nine. Each column is built by one of three helpers:
 * addImageGroup on the left, addSplitGroup in the middle and addImageColumnGroup on the right.
 * They read the shared gap and imageHeight fields and pass every cell to loadImage. Each column
 * receives a LinkedHashMap whose keys, in insertion order, are its URLs from top to bottom and
 * whose values are, in most cells, the position reported to the click listener. The view must
 * already be measured when setImages runs, because its width and height drive every size.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.selnetix.TrackingEvent
import app.ui.task.ImageKeyResolver
import app.ui.task.PictureLoadingDrawable
import app.ui.task.PreviewImageClick0
import app.ui.task.PreviewImageClick1
import app.ui.task.PreviewImageClick1Alt
import app.ui.task.PreviewImageClick2
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.NewsApplication

/**
 * Only the (Context, AttributeSet?) constructor is generated, because neither parameter has a
 * default, and the default style attribute is fixed at 0. The orientation stays at LinearLayout's
 * horizontal default, which is what places the column groups side by side.
 */
class CoverImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet, 0) {

    /**
     * Stored by setImages and attached to every cell built afterwards. It receives the tapped
     * view, an image position and a fixed tracking event. The helpers read it while building
     * cells, so it must be set before they run, which setImages does first.
     */
    private var clickListener: Function3<View, Any, TrackingEvent, Unit>? = null

    /**
     * Spacing between cells in pixels. Each cell edge that faces a neighbour gets half of it as a
     * margin, so two facing halves add up to one full gap; (gap / 2).toInt() drops any odd half
     * pixel.
     */
    private val gap = NewsUiUtils.dpToPx(4).toFloat()
    /**
     * Height of the whole grid for the current call, copied from layoutParams.height in setImages
     * before any column is built. Every column group takes it as its own height and divides it
     * among its cells.
     */
    private var imageHeight = 0
    /**
     * Base height remembered just before the view was grown for more than six images.
     */
    private var normalHeight = 0
    /**
     * Height the view was grown to. When a later call finds the measured height equal to this,
     * normalHeight is used as the base so the view is not grown twice. It stays 0 until the first
     * grow, which keeps that check off.
     */
    private var grownHeight = 0

    /**
     * Builds the left column. One entry gives a single cell of full grid height with both left
     * corners rounded. Two or more entries give a vertical LinearLayout of cells that share
     * imageHeight minus totalGap. The right margin of half a gap faces the next column, and
     * bottom4dp also rounds the bottom-right corner of the last cell.
     */
    private fun addImageGroup(
        totalGap: Float,
        width: Int,
        list: LinkedHashMap<String, Int>,
        coverUrls: List<String>,
        bottom4dp: Boolean
    ) {
        val size = list.size
        // An empty map adds nothing, so the column is simply absent.
        if (size == 0) return
        // Follows the LinkedHashMap's insertion order, so index 0 is the top cell; loadImage and
        // the click handlers both index into this list.
        val imageList = list.keys.toList()
        if (size == 1) {
            val cover1: ShapeableImageView = ShapeableImageView(context)
            // Full grid height with no gap subtracted, since a lone cell has no vertical
            // neighbour.
            cover1.layoutParams =
                LayoutParams(width, imageHeight)
            if (cover1.layoutParams is LayoutParams) {
                (cover1.layoutParams as LayoutParams).setMargins(0, 0, (gap / 2).toInt(), 0)
            }
            cover1.shapeAppearanceModel = cover1.shapeAppearanceModel.toBuilder().setTopLeftCornerSize(
                NewsUiUtils.dpToPx(4).toFloat()
            ).setBottomLeftCornerSize(
                NewsUiUtils.dpToPx(4).toFloat()
            ).build()
            clickListener?.let { listener ->
                cover1.setOnDebouncedClickListener {
                    // Passes position 0 directly instead of the map's value; in the two- and
                    // three-image layouts that reach this branch, the key is mapped to 0 anyway.
                    listener.invoke(
                        cover1,
                        0,
                        TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                    )
                }
            }

            val idx = 0
            val placeHolderDrawable = PictureLoadingDrawable(cover1.context)
            addView(cover1)
            loadImage(imageList, coverUrls, idx, placeHolderDrawable, cover1)
        } else {
            val mGroupLayout = LinearLayout(context)
            mGroupLayout.orientation = VERTICAL
            mGroupLayout.layoutParams =
                LayoutParams(width, imageHeight)
            if (mGroupLayout.layoutParams is LayoutParams) {
                (mGroupLayout.layoutParams as LayoutParams).setMargins(
                    0,
                    0,
                    (gap / 2).toInt(),
                    0
                )
            }

            // Each cell gets an equal share of the grid height after the gaps. Example:
            // imageHeight 400, two cells and totalGap 8 give (400 - 8) / 2 = 196 each, and the 4
            // px margins on the facing edges bring the column back to 400. With three cells
            // setImages passes two gaps, and the margins again add up to totalGap.
            val itemImageHeight = ((imageHeight - totalGap) / size).toInt()
            val cover1 = ShapeableImageView(context)
            cover1.layoutParams =
                LayoutParams(width, itemImageHeight)
            if (cover1.layoutParams is LayoutParams) {
                (cover1.layoutParams as LayoutParams).setMargins(0, 0, 0, (gap / 2).toInt())
            }
            cover1.shapeAppearanceModel = cover1.shapeAppearanceModel.toBuilder().setTopLeftCornerSize(
                NewsUiUtils.dpToPx(4).toFloat()
            ).build()
            clickListener?.let { listener ->
                cover1.setOnDebouncedClickListener {
                    // Reports the map's value for the top key, which is the image's position in
                    // the full list rather than its index within this column.
                    list[imageList[0]]?.also {
                        listener.invoke(
                            cover1,
                            it,
                            TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                        )
                    }
                }
            }
            mGroupLayout.addView(cover1)


            var mImg2: ShapeableImageView? = null
            // A middle cell exists only for three entries. With two entries the column has just a
            // top and a bottom cell, and any size above three is also drawn as two cells.
            if (size == 3) {
                mImg2 = ShapeableImageView(context)
                mImg2.layoutParams =
                    LayoutParams(width, itemImageHeight)
                if (mImg2.layoutParams is LayoutParams) {
                    (mImg2.layoutParams as LayoutParams).setMargins(
                        0,
                        (gap / 2).toInt(),
                        0,
                        (gap / 2).toInt()
                    )
                }
                clickListener?.let { listener ->
                    mImg2.setOnDebouncedClickListener {
                        list[imageList[1]]?.also {
                            listener.invoke(
                                mImg2,
                                it,
                                TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                            )
                        }
                    }
                }
                mGroupLayout.addView(mImg2)
            }
            val mImg3 = ShapeableImageView(context)
            mImg3.layoutParams =
                LayoutParams(width, itemImageHeight)
            if (mImg3.layoutParams is LayoutParams) {
                (mImg3.layoutParams as LayoutParams).setMargins(0, (gap / 2).toInt(), 0, 0)
            }
            // The bottom cell always rounds its bottom-left corner, the grid's lower-left corner;
            // bottom4dp adds the bottom-right one.
            mImg3.shapeAppearanceModel = if (bottom4dp) {
                mImg3.shapeAppearanceModel.toBuilder().setBottomLeftCornerSize(
                    NewsUiUtils.dpToPx(4).toFloat()
                ).setBottomRightCornerSize(
                    NewsUiUtils.dpToPx(4).toFloat()
                ).build()
            } else {
                mImg3.shapeAppearanceModel.toBuilder().setBottomLeftCornerSize(
                    NewsUiUtils.dpToPx(4).toFloat()
                ).build()
            }
            // The bottom cell shows key 2 for three entries and key 1 otherwise. The listener here
            // and the loadImage calls below must use the same index, or the reported position
            // would not match the image shown.
            if (size == 3) {
                clickListener?.let { listener ->
                    mImg3.setOnDebouncedClickListener {
                        list[imageList[2]]?.also {
                            listener.invoke(
                                mImg3,
                                it,
                                TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                            )
                        }
                    }
                }
            } else {
                clickListener?.let { listener ->
                    mImg3.setOnDebouncedClickListener {
                        list[imageList[1]]?.also {
                            listener.invoke(
                                mImg3,
                                it,
                                TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                            )
                        }
                    }
                }
            }

            mGroupLayout.addView(mImg3)
            addView(mGroupLayout)
            // A single loading drawable instance serves as both placeholder and error image for
            // every cell of the column.
            val placeHolderDrawable = PictureLoadingDrawable(cover1.context)

            // Images load after the views are added, with each index matching the key the cell was
            // bound to above; coverUrls is expected in the same order.
            if (size == 3) {
                loadImage(imageList, coverUrls, 0, placeHolderDrawable, cover1)
                mImg2?.let { loadImage(imageList, coverUrls, 1, placeHolderDrawable, it) }
                loadImage(imageList, coverUrls, 2, placeHolderDrawable, mImg3)
            } else {
                loadImage(imageList, coverUrls, 0, placeHolderDrawable, cover1)
                loadImage(imageList, coverUrls, 1, placeHolderDrawable, mImg3)
            }
        }

    }

    /**
     * Loads key idx of imageUrl into imageView, center-cropped, showing placeHolderDrawable while
     * loading and on failure. coverUrls holds optional small-image URLs aligned with imageUrl by
     * index. When it has a non-empty entry at idx, that URL is requested as a Glide thumbnail and
     * shown until the full image arrives. imageUrl must have an entry at idx, because both
     * branches read it unchecked.
     */
    private fun loadImage(
        imageUrl: List<String>,
        coverUrls: List<String>,
        idx: Int,
        placeHolderDrawable: Drawable,
        imageView: ImageView
    ) {
        // A short or empty coverUrls, which setImages passes when its thumbnail list is too short,
        // falls through to the request for the full image only.
        if (coverUrls.size > idx && coverUrls[idx].isNotEmpty()) {
            val img = imageUrl[idx]
            // Requests go through the application context, so Glide does not tie them to an
            // Activity or Fragment lifecycle.
            Glide.with(NewsApplication.instance)
                .load(img)
                .thumbnail(
                    Glide.with(NewsApplication.instance)
                        .load(coverUrls[idx])
                        .centerCrop()
                )
                .placeholder(placeHolderDrawable)
                .error(placeHolderDrawable)
                .centerCrop()
                .into(imageView)
        } else {
            val img = imageUrl[idx]
            Glide.with(NewsApplication.instance)
                .load(img)
                .placeholder(placeHolderDrawable)
                .error(placeHolderDrawable)
                .centerCrop()
                .into(imageView)
        }
    }

    /**
     * Builds the right column as a mirror of addImageGroup, with the half-gap margin on the left
     * and the rounded corners on the right. columns sets how many parts the cell height is divided
     * into and defaults to the number of entries. setImages passes a larger value when this column
     * has fewer images than the grid has rows, so its cells match the neighbouring rows and the
     * lower part stays empty.
     */
    private fun addImageColumnGroup(
        totalGap: Float,
        width: Int,
        list: LinkedHashMap<String, Int>,
        coverUrls: List<String>,
        columns: Int = list.size
    ) {
        val size = list.size
        if (size == 0) return
        // Named itemWidth but used as each cell's height. Example: imageHeight 400, totalGap 8 and
        // columns 2 give (400 - 8) / 2 = 196, so in the five-image layout the lone right-hand
        // image fills only the top row.
        val itemWidth = ((imageHeight - totalGap) / columns).toInt()
        val imageList = list.keys.toList()
        // Unlike addImageGroup's single cell, this one takes the divided height and reports the
        // map's value on click. In the two-image layout columns is 1 and totalGap 0, so the cell
        // spans the full height.
        if (size == 1) {
            val cover1 = ShapeableImageView(context)
            cover1.layoutParams =
                LayoutParams(width, itemWidth)
            if (cover1.layoutParams is LayoutParams) {
                (cover1.layoutParams as LayoutParams).setMargins((gap / 2).toInt(), 0, 0, 0)
            }
            cover1.shapeAppearanceModel = cover1.shapeAppearanceModel.toBuilder().setTopRightCornerSize(
                NewsUiUtils.dpToPx(4).toFloat()
            ).setBottomRightCornerSize(
                NewsUiUtils.dpToPx(4).toFloat()
            ).build()
            clickListener?.let { listener ->
                cover1.setOnDebouncedClickListener {
                    list[imageList[0]]?.also {
                        listener.invoke(
                            cover1,
                            it,
                            TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                        )
                    }
                }
            }
            val placeHolderDrawable = PictureLoadingDrawable(cover1.context)
            addView(cover1)
            loadImage(imageList, coverUrls, 0, placeHolderDrawable, cover1)
        } else {
            // The group itself always spans the full grid height, while its cells take itemWidth
            // each, so when columns exceeds the entry count the bottom of the group stays blank.
            val mGroupLayout = LinearLayout(context)
            mGroupLayout.orientation = VERTICAL
            mGroupLayout.layoutParams =
                LayoutParams(width, imageHeight)
            if (mGroupLayout.layoutParams is LayoutParams) {
                (mGroupLayout.layoutParams as LayoutParams).setMargins(
                    (gap / 2).toInt(),
                    0,
                    0,
                    0
                )
            }

            val cover1 = ShapeableImageView(context)
            cover1.layoutParams =
                LayoutParams(width, itemWidth)
            if (cover1.layoutParams is LayoutParams) {
                (cover1.layoutParams as LayoutParams).setMargins(0, 0, 0, (gap / 2).toInt())
            }
            cover1.shapeAppearanceModel = cover1.shapeAppearanceModel.toBuilder().setTopRightCornerSize(
                NewsUiUtils.dpToPx(4).toFloat()
            ).build()
            clickListener?.let { listener ->
                cover1.setOnDebouncedClickListener {
                    list[imageList[0]]?.also {
                        listener.invoke(
                            cover1,
                            it,
                            TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                        )
                    }
                }
            }
            mGroupLayout.addView(cover1)

            var mImg2: ShapeableImageView? = null
            if (size == 3) {
                mImg2 = ShapeableImageView(context)
                mImg2.layoutParams =
                    LayoutParams(width, itemWidth)
                if (mImg2.layoutParams is LayoutParams) {
                    (mImg2.layoutParams as LayoutParams).setMargins(
                        0,
                        (gap / 2).toInt(),
                        0,
                        (gap / 2).toInt()
                    )
                }
                clickListener?.let { listener ->
                    mImg2.setOnDebouncedClickListener {
                        list[imageList[1]]?.also {
                            listener.invoke(
                                mImg2,
                                it,
                                TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                            )
                        }
                    }
                }
                mGroupLayout.addView(mImg2)
            }
            val mImg3 = ShapeableImageView(context)
            mImg3.layoutParams =
                LayoutParams(width, itemWidth)
            if (mImg3.layoutParams is LayoutParams) {
                (mImg3.layoutParams as LayoutParams).setMargins(0, (gap / 2).toInt(), 0, 0)
            }
            // Only the bottom-right corner is rounded, with no flag, even when columns leaves
            // empty space below this cell, as in the seven- and eight-image layouts.
            mImg3.shapeAppearanceModel = mImg3.shapeAppearanceModel.toBuilder().also {
                it.setBottomRightCornerSize(
                    NewsUiUtils.dpToPx(4).toFloat()
                )
            }.build()

            // Same index rule as in addImageGroup: key 2 with three entries, key 1 otherwise,
            // matching the loadImage calls below.
            if (size == 3) {
                clickListener?.let { listener ->
                    mImg3.setOnDebouncedClickListener {
                        list[imageList[2]]?.also {
                            listener.invoke(
                                mImg3,
                                it,
                                TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                            )
                        }
                    }
                }
            } else {
                clickListener?.let { listener ->
                    mImg3.setOnDebouncedClickListener {
                        list[imageList[1]]?.also {
                            listener.invoke(
                                mImg3,
                                it,
                                TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                            )
                        }
                    }
                }
            }
            mGroupLayout.addView(mImg3)
            addView(mGroupLayout)

            val placeHolderDrawable = PictureLoadingDrawable(cover1.context)
            if (size == 3) {
                loadImage(imageList, coverUrls, 0, placeHolderDrawable, cover1)
                mImg2?.let { loadImage(imageList, coverUrls, 1, placeHolderDrawable, it) }
                loadImage(imageList, coverUrls, 2, placeHolderDrawable, mImg3)
            } else {
                loadImage(imageList, coverUrls, 0, placeHolderDrawable, cover1)
                loadImage(imageList, coverUrls, 1, placeHolderDrawable, mImg3)
            }
        }
    }

    /**
     * Rebuilds the grid from list, capped at maxCount entries, and stores listener for the new
     * cells. thumbUrlList is optional and aligned with list by index. A column only gets
     * thumbnails when thumbUrlList reaches that column's highest position; otherwise its images
     * load without them.
     */
    fun setImages(
        list: List<String>,
        thumbUrlList: List<String> = emptyList(),
        maxCount: Int = 9,
        listener: Function3<View, Any, TrackingEvent, Unit>?
    ) {
        // Stored before the early return below, so the two-argument overload reuses it on the next
        // call even if this one draws nothing.
        clickListener = listener
        // An empty list or an unmeasured view hides the grid, and the previous cells are not
        // removed.
        if (list.isEmpty() || height == 0 || width == 0) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        if (list.isEmpty()) return
        if (height == 0 || width == 0) {
            return
        }
        // Old cells and column groups are dropped so that repeated calls do not stack columns.
        removeAllViews()
        var imgCount = list.size
        if (imgCount > maxCount) {
            imgCount = maxCount
        }
        // Horizontal space taken by gaps: one gap between two columns (more than one image) and
        // two between three columns (more than four). Example: width 1080, gap 8, six images:
        // widthDiff 16, so each column is (1080 - 16) / 3 = 354.
        var widthDiff = 0f
        if (imgCount > 1) widthDiff += gap
        if (imgCount > 4) widthDiff += gap
        // Vertical space taken by gaps: one gap once there are two rows (more than two images) and
        // two once there are three rows (more than six).
        var heightDiff = 0f
        if (imgCount > 2) heightDiff += gap
        if (imgCount > 6) heightDiff += gap
        // If an earlier call grew the view and its height still equals that grown value, start
        // from the remembered base. Otherwise a second call with seven to nine images would grow
        // the view again. Example: base 400 grown to 592; a later call sees height 592 and uses
        // 400.
        val baseHeight = if (grownHeight != 0 && height == grownHeight) normalHeight else height
        // A third row only fits when the view grows by half its height
        if (imgCount > 6) {
            // Adds half of the height left after the gaps. Example: base 400, gap 8, heightDiff
            // 16: 400 + (400 - 16) / 2 = 592.
            layoutParams.height =
                baseHeight + ((baseHeight - heightDiff) / 2).toInt()
            // Both are recorded so the base-height check above can recognise this height on a
            // later call.
            normalHeight = baseHeight
            grownHeight = layoutParams.height
        } else {
            // Resets to the base, so a grid that was grown for seven or more images shrinks back
            // when given fewer.
            layoutParams.height = baseHeight
        }
        // Read from layoutParams rather than height, because the measured height only changes on
        // the next layout pass. Every column helper depends on this value being set before it
        // runs.
        imageHeight = layoutParams.height
        // Cases fill columns in row order: the left column holds positions 0, 3 and 6, the middle
        // 1, 4 and 7, and the right 2, 5 and 8, as the thumbnail lists show. A count above 9 or
        // below 1, reachable only through maxCount, falls to the empty else and leaves the view
        // visible with no cells.
        when (imgCount) {
            1 -> {
                // A single image fills the whole view with all four corners rounded and reports
                // position 0 on click.
                val cover: ShapeableImageView = ShapeableImageView(context)
                cover.layoutParams =
                    LayoutParams(width, imageHeight)

                cover.shapeAppearanceModel = cover.shapeAppearanceModel.toBuilder().setAllCornerSizes(
                    NewsUiUtils.dpToPx(4).toFloat()
                ).build()
                clickListener?.let { listener ->
                    cover.setOnDebouncedClickListener {
                        listener.invoke(
                            cover,
                            0,
                            TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                        )
                    }
                }
                val placeHolderDrawable = PictureLoadingDrawable(cover.context)
                addView(cover)

                // Only thumbUrlList[0] is read, so any non-empty list turns on the thumbnail
                // request.
                if (thumbUrlList.isNotEmpty()) {
                    Glide.with(NewsApplication.instance)
                        .load(list[0])
                        .thumbnail(
                            Glide.with(NewsApplication.instance)
                                .load(thumbUrlList[0])
                                .centerCrop()
                        )
                        .placeholder(placeHolderDrawable)
                        .error(placeHolderDrawable)
                        .centerCrop()
                        .into(cover)
                } else {
                    Glide.with(NewsApplication.instance)
                        .load(list[0])
                        .placeholder(placeHolderDrawable)
                        .error(placeHolderDrawable)
                        .centerCrop()
                        .into(cover)
                }
            }
            // Two images side by side, each in its own single-cell column at full height, since
            // heightDiff is 0 here.
            2 -> {
                // Example: width 1080, gap 8: (1080 - 8) / 2 = 536 per column.
                val itemWidth = ((width - widthDiff) / 2).toInt()
                val indexMap1 = LinkedHashMap<String, Int>()
                indexMap1[list[0]] = 0
                addImageGroup(
                    heightDiff,
                    itemWidth,
                    indexMap1,
                    if (thumbUrlList.isNotEmpty()) listOf(thumbUrlList[0]) else emptyList(),
                    false
                )

                val indexMap2 = LinkedHashMap<String, Int>()
                indexMap2[list[1]] = 1
                // columns defaults to 1 here, so the right cell spans the whole height like the
                // left one.
                addImageColumnGroup(
                    heightDiff,
                    itemWidth,
                    indexMap2,
                    if (thumbUrlList.size > 1) listOf(thumbUrlList[1]) else emptyList()
                )
            }
            // One tall image on the left; the thumbnail pair shows the right column is meant to
            // hold positions 1 and 2 stacked.
            3 -> {
                val itemWidth = ((width - widthDiff) / 2).toInt()
                val indexMap1 = LinkedHashMap<String, Int>()
                indexMap1[list[0]] = 0
                addImageGroup(
                    heightDiff,
                    itemWidth,
                    indexMap1,
                    if (thumbUrlList.isNotEmpty()) listOf(thumbUrlList[0]) else emptyList(),
                    false
                )

                val indexMap2 = LinkedHashMap<String, Int>()
                // resolveKey receives the map being filled, and its returned key is mapped to 2,
                // the last image of this column. Any other entry the column shows can only come
                // from that call.
                indexMap2[ImageKeyResolver.resolveKey(1, indexMap2, list[1], list, 2)] = 2
                addImageColumnGroup(
                    heightDiff,
                    itemWidth,
                    indexMap2,
                    if (thumbUrlList.size > 2) listOf(thumbUrlList[1], thumbUrlList[2]) else emptyList()
                )
            }
            // Two columns of two rows; the thumbnail pairs place positions 0 and 2 on the left and
            // 1 and 3 on the right.
            4 -> {
                val itemWidth = ((width - widthDiff) / 2).toInt()

                val indexMap1 = LinkedHashMap<String, Int>()
                indexMap1[ImageKeyResolver.resolveKey(0, indexMap1, list[0], list, 2)] = 2
                addImageGroup(
                    heightDiff,
                    itemWidth,
                    indexMap1,
                    if (thumbUrlList.size > 2) listOf(thumbUrlList[0], thumbUrlList[2]) else emptyList(),
                    false
                )

                val indexMap2 = LinkedHashMap<String, Int>()
                indexMap2[ImageKeyResolver.resolveKey(1, indexMap2, list[1], list, 3)] = 3
                addImageColumnGroup(
                    heightDiff,
                    itemWidth,
                    indexMap2,
                    if (thumbUrlList.size > 3) listOf(thumbUrlList[1], thumbUrlList[3]) else emptyList()
                )
            }
            // Five images over three columns and two rows: left 0 and 3, middle 1 and 4, right
            // only 2. The middle column rounds its bottom-right corner because position 4 ends the
            // bottom row.
            5 -> {
                val itemWidth = ((width - widthDiff) / 3).toInt()

                val indexMap1 = LinkedHashMap<String, Int>()
                indexMap1[ImageKeyResolver.resolveKey(0, indexMap1, list[0], list, 3)] = 3
                addImageGroup(
                    heightDiff,
                    itemWidth,
                    indexMap1,
                    if (thumbUrlList.size > 3) listOf(thumbUrlList[0], thumbUrlList[3]) else emptyList(),
                    false
                )

                val indexMap2 = LinkedHashMap<String, Int>()
                indexMap2[ImageKeyResolver.resolveKey(1, indexMap2, list[1], list, 4)] = 4
                addSplitGroup(
                    heightDiff,
                    itemWidth,
                    indexMap2,
                    if (thumbUrlList.size > 4) listOf(thumbUrlList[1], thumbUrlList[4]) else emptyList(),
                    roundBottom = true
                )

                val indexMap3 = LinkedHashMap<String, Int>()
                indexMap3[list[2]] = 2
                // columns 2 makes the lone right image one row high instead of the full height.
                addImageColumnGroup(
                    heightDiff,
                    itemWidth,
                    indexMap3,
                    if (thumbUrlList.size > 2) listOf(thumbUrlList[2]) else emptyList(),
                    2
                )
            }
            // A full three-by-two grid. The right column's own bottom-right rounding covers that
            // corner, so the middle column passes no roundBottom.
            6 -> {
                val itemWidth = ((width - widthDiff) / 3).toInt()

                val indexMap1 = LinkedHashMap<String, Int>()
                indexMap1[ImageKeyResolver.resolveKey(0, indexMap1, list[0], list, 3)] = 3
                addImageGroup(
                    heightDiff,
                    itemWidth,
                    indexMap1,
                    if (thumbUrlList.size > 3) listOf(thumbUrlList[0], thumbUrlList[3]) else emptyList(),
                    false
                )

                val indexMap2 = LinkedHashMap<String, Int>()
                indexMap2[ImageKeyResolver.resolveKey(1, indexMap2, list[1], list, 4)] = 4
                addSplitGroup(
                    heightDiff,
                    itemWidth,
                    indexMap2,
                    if (thumbUrlList.size > 4) listOf(thumbUrlList[1], thumbUrlList[4]) else emptyList()
                )

                val indexMap3 = LinkedHashMap<String, Int>()
                indexMap3[ImageKeyResolver.resolveKey(2, indexMap3, list[2], list, 5)] = 5
                addImageColumnGroup(
                    heightDiff,
                    itemWidth,
                    indexMap3,
                    if (thumbUrlList.size > 5) listOf(thumbUrlList[2], thumbUrlList[5]) else emptyList()
                )
            }
            // Seven images make three rows, with position 6 alone in the bottom row of the left
            // column.
            7 -> {
                val itemWidth = ((width - widthDiff) / 3).toInt()

                val indexMap1 = LinkedHashMap<String, Int>()
                // The inner resolveKey result is passed as the key argument of the outer call, and
                // the outer result is mapped to 6. The thumbnail list pairs this column with
                // positions 0, 3 and 6.
                indexMap1[ImageKeyResolver.resolveKey(
                    3,
                    indexMap1,
                    ImageKeyResolver.resolveKey(0, indexMap1, list[0], list, 3),
                    list,
                    6
                )] = 6
                // bottom4dp is true because the left column's last cell has no neighbour in its
                // row, so its bottom-right corner is the grid's visible corner.
                addImageGroup(
                    heightDiff,
                    itemWidth,
                    indexMap1,
                    if (thumbUrlList.size > 6) listOf(thumbUrlList[0], thumbUrlList[3], thumbUrlList[6]) else emptyList(),
                    true
                )

                val indexMap2 = LinkedHashMap<String, Int>()
                indexMap2[ImageKeyResolver.resolveKey(1, indexMap2, list[1], list, 4)] = 4
                // The fifth argument is columns = 3, so each middle cell takes a third of the
                // height and lines up with the left column's three rows.
                addSplitGroup(
                    heightDiff,
                    itemWidth,
                    indexMap2,
                    if (thumbUrlList.size > 4) listOf(thumbUrlList[1], thumbUrlList[4]) else emptyList(),
                    3
                )

                val indexMap3 = LinkedHashMap<String, Int>()
                indexMap3[ImageKeyResolver.resolveKey(2, indexMap3, list[2], list, 5)] = 5
                // columns 3 likewise keeps the right column's cells at one row each, leaving the
                // third row empty.
                addImageColumnGroup(
                    heightDiff,
                    itemWidth,
                    indexMap3,
                    if (thumbUrlList.size > 5) listOf(thumbUrlList[2], thumbUrlList[5]) else  emptyList(),
                    3
                )
            }
            // Eight images put positions 6 and 7 in the bottom row, so the middle column, which
            // ends in 7, rounds its bottom-right corner and the left column does not.
            8 -> {
                val itemWidth = ((width - widthDiff) / 3).toInt()

                val indexMap1 = LinkedHashMap<String, Int>()
                indexMap1[ImageKeyResolver.resolveKey(
                    3,
                    indexMap1,
                    ImageKeyResolver.resolveKey(0, indexMap1, list[0], list, 3),
                    list,
                    6
                )] = 6
                addImageGroup(
                    heightDiff,
                    itemWidth,
                    indexMap1,
                    if (thumbUrlList.size > 6) listOf(thumbUrlList[0], thumbUrlList[3], thumbUrlList[6]) else emptyList(),
                    false
                )

                val indexMap2 = LinkedHashMap<String, Int>()
                indexMap2[ImageKeyResolver.resolveKey(
                    4,
                    indexMap2,
                    ImageKeyResolver.resolveKey(1, indexMap2, list[1], list, 4),
                    list,
                    7
                )] = 7
                addSplitGroup(
                    heightDiff,
                    itemWidth,
                    indexMap2,
                    if (thumbUrlList.size > 7) listOf(thumbUrlList[1], thumbUrlList[4], thumbUrlList[7]) else emptyList(),
                    roundBottom = true
                )

                val indexMap3 = LinkedHashMap<String, Int>()
                indexMap3[ImageKeyResolver.resolveKey(2, indexMap3, list[2], list, 5)] = 5
                addImageColumnGroup(
                    heightDiff,
                    itemWidth,
                    indexMap3,
                    if (thumbUrlList.size > 5) listOf(thumbUrlList[2], thumbUrlList[5]) else emptyList(),
                    3
                )
            }
            // Nine images fill all three rows, so every column is built from three entries and
            // keeps its default columns.
            9 -> {
                val itemWidth = ((width - widthDiff) / 3).toInt()

                val indexMap1 = LinkedHashMap<String, Int>()
                indexMap1[ImageKeyResolver.resolveKey(
                    3,
                    indexMap1,
                    ImageKeyResolver.resolveKey(0, indexMap1, list[0], list, 3),
                    list,
                    6
                )] = 6
                addImageGroup(
                    heightDiff,
                    itemWidth,
                    indexMap1,
                    if (thumbUrlList.size > 6) listOf(thumbUrlList[0], thumbUrlList[3], thumbUrlList[6]) else emptyList(),
                    false
                )

                val indexMap2 = LinkedHashMap<String, Int>()
                indexMap2[ImageKeyResolver.resolveKey(
                    4,
                    indexMap2,
                    ImageKeyResolver.resolveKey(1, indexMap2, list[1], list, 4),
                    list,
                    7
                )] = 7
                addSplitGroup(
                    heightDiff,
                    itemWidth,
                    indexMap2,
                    if (thumbUrlList.size > 7) listOf(thumbUrlList[1], thumbUrlList[4], thumbUrlList[7]) else emptyList()
                )

                val indexMap3 = LinkedHashMap<String, Int>()
                indexMap3[ImageKeyResolver.resolveKey(
                    5,
                    indexMap3,
                    ImageKeyResolver.resolveKey(2, indexMap3, list[2], list, 5),
                    list,
                    8
                )] = 8
                addImageColumnGroup(
                    heightDiff,
                    itemWidth,
                    indexMap3,
                    if (thumbUrlList.size > 8) listOf(thumbUrlList[2], thumbUrlList[5], thumbUrlList[8]) else emptyList()
                )
            }
            else -> {

            }
        }
    }

    /**
     * Middle column; [roundBottom] rounds the bottom-right corner of its last image.
     */
    private fun addSplitGroup(
        totalGap: Float,
        width: Int,
        list: LinkedHashMap<String, Int>,
        urlList: List<String> = emptyList(),
        columns: Int = list.size,
        roundBottom: Boolean = false
    ) {
        // A middle column needs at least two entries; with fewer, nothing is added.
        val size = list.size
        if (size < 2) return
        val imageList = list.keys.toList()
        // Cell height, despite the name: imageHeight minus totalGap split into columns parts.
        // Example: imageHeight 592, totalGap 16, columns 3: (592 - 16) / 3 = 192.
        val itemWidth = ((imageHeight - totalGap) / columns).toInt()
        val mGroupLayout = LinearLayout(context)
        mGroupLayout.orientation = VERTICAL
        // Half-gap margins on both sides, because this column has neighbours on the left and
        // right.
        mGroupLayout.layoutParams =
            LayoutParams(width, imageHeight)
        if (mGroupLayout.layoutParams is LayoutParams) {
            (mGroupLayout.layoutParams as LayoutParams).setMargins(
                (gap / 2).toInt(),
                0,
                (gap / 2).toInt(),
                0
            )
        }

        val cover1 = ShapeableImageView(context)
        cover1.layoutParams =
            LayoutParams(width, itemWidth)
        if (cover1.layoutParams is LayoutParams) {
            (cover1.layoutParams as LayoutParams).setMargins(0, 0, 0, (gap / 2).toInt())
        }
        // Each cell gets its own handler object, built from the map, the key list, the listener
        // and that cell.
        clickListener?.let { listener ->
            cover1.setOnDebouncedClickListener(
                PreviewImageClick0(
                    list,
                    imageList,
                    listener,
                    cover1
                )
            )
        }
        mGroupLayout.addView(cover1)


        var mImg2: ShapeableImageView? = null
        // A middle cell exists only for three entries; otherwise the top and bottom cells show
        // keys 0 and 1.
        if (size == 3) {
            mImg2 = ShapeableImageView(context)
            mImg2.layoutParams =
                LayoutParams(width, itemWidth)
            if (mImg2.layoutParams is LayoutParams) {
                (mImg2.layoutParams as LayoutParams).setMargins(
                    0,
                    (gap / 2).toInt(),
                    0,
                    (gap / 2).toInt()
                )
            }
            clickListener?.let { listener ->
                mImg2.setOnDebouncedClickListener(
                    PreviewImageClick1(
                        list,
                        imageList,
                        listener,
                        mImg2
                    )
                )
            }
            mGroupLayout.addView(mImg2)
        }
        val mImg3 = ShapeableImageView(context)
        mImg3.layoutParams =
            LayoutParams(width, itemWidth)
        if (mImg3.layoutParams is LayoutParams) {
            (mImg3.layoutParams as LayoutParams).setMargins(0, (gap / 2).toInt(), 0, 0)
        }
        // The top and middle cells are never rounded, and the bottom cell is rounded only when
        // roundBottom is set.
        if (roundBottom) {
            mImg3.shapeAppearanceModel = mImg3.shapeAppearanceModel.toBuilder().also {
                it.setBottomRightCornerSize(
                    NewsUiUtils.dpToPx(4).toFloat()
                )
            }.build()
        }
        // The bottom cell's handler class depends on the entry count, in step with the key it
        // loads below: 2 for three entries, 1 for two.
        if (size == 3) {
            clickListener?.let { listener ->
                mImg3.setOnDebouncedClickListener(
                    PreviewImageClick2(
                        list,
                        imageList,
                        listener,
                        mImg3
                    )
                )
            }
        } else {
            clickListener?.let { listener ->
                mImg3.setOnDebouncedClickListener(
                    PreviewImageClick1Alt(
                        list,
                        imageList,
                        listener,
                        mImg3
                    )
                )
            }
        }

        mGroupLayout.addView(mImg3)
        addView(mGroupLayout)
        // Loads in the same key order the handlers were built for, with urlList entries aligned to
        // the keys by index.
        val placeHolderDrawable = PictureLoadingDrawable(cover1.context)
        if (size == 3) {
            loadImage(imageList, urlList, 0, placeHolderDrawable, cover1)
            mImg2?.let { loadImage(imageList, urlList, 1, placeHolderDrawable, it) }
            loadImage(imageList, urlList, 2, placeHolderDrawable, mImg3)
        } else {
            loadImage(imageList, urlList, 0, placeHolderDrawable, cover1)
            loadImage(imageList, urlList, 1, placeHolderDrawable, mImg3)
        }
    }

    /**
     * Static entry point that always passes null as the listener. setImages stores that null, so
     * later calls to the two-argument overload also attach no listener. maxCount is forwarded
     * unchanged.
     */
    companion object {
        /**
         * setImages with its defaulted listener (none); mask is the caller's default-argument mask,
         * only the listener (8) being left to its default.
         */
        fun setImagesWithDefaults(view: CoverImageView, list: List<String>, thumbUrlList: List<String>, maxCount: Int, mask: Int) =
            view.setImages(list, thumbUrlList, maxCount, null)
    }

    /** setImages keeping the click listener already set (the post cards set none). */
    fun setImages(list: List<String>, thumbUrlList: List<String> = emptyList()) =
        setImages(list, thumbUrlList, 9, clickListener)
}
