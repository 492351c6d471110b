/*
 * Shows a bottom sheet that previews one news item and offers share targets, and reports the
 * chosen target to the host through onShareItemSelected. The host sets news, the five enabled
 * flags and the callbacks before the view is created. onCreateView builds the binding, and
 * onViewCreated reads those fields to fill the preview, hide disabled targets and wire the clicks.
 * onShareItemClick saves the last used target in the default MMKV store under
 * last_share_item_name. onViewCreated reads it back, moves it into the itemLastShare slot and
 * hides its normal entry, and any dismissal is passed on to onDismissListener.
 */
package ui.dialog

import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.widget.AvatarView
import com.zaldatix.android.brivobex.widget.ShareItemView
import com.tencent.mmkv.MMKV
import app.binding.ShareSheetBinding
import app.ui.task.PictureLoadingDrawable
import app.lifecycle.ImageLoader
import json.GsonProvider
import app.share.ShareItem
import app.util.setOnDebouncedClickListener
import androidx.viewbinding.ViewBindings

class ShareSheetDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and read by onViewCreated, which does nothing when it is still null.
     */
    private var binding: ShareSheetBinding? = null
    /**
     * Read only once, in onViewCreated, so a change after that does not update the sheet. When it
     * is null the preview views keep their layout defaults.
     */
    var news: News? = null
    /**
     * These flags control both whether each target shows and whether that target may fill the
     * last-used slot. They take effect only if set before onViewCreated runs.
     */
    var lineEnabled = false
    var redditEnabled = false
    var whatsappEnabled = false
    var telegramEnabled = false
    var nextDoorEnabled = false
    /**
     * Called after the choice has been saved. Selecting a target does not dismiss the sheet.
     */
    var onShareItemSelected: ((ShareItem) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    // Items that are remembered as the last used share target
    private val shareItems = listOf(
        ShareItem.ITEM_FACEBOOK,
        ShareItem.ITEM_TWITTER,
        ShareItem.ITEM_FACEBOOK_GROUPS,
        ShareItem.ITEM_NEXT_DOOR,
        ShareItem.ITEM_REDDIT,
        ShareItem.ITEM_STORIES,
        ShareItem.ITEM_EMAIL,
        ShareItem.ITEM_TEXT_MESSAGE,
        ShareItem.ITEM_WHATSAPP,
        ShareItem.ITEM_TELEGRAM,
        ShareItem.ITEM_FACEBOOK_MESSENGER,
        ShareItem.ITEM_INSTAGRAM,
        ShareItem.ITEM_LINE,
    )

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the fragment machinery adds the returned view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, container, false)

        // Looks up a child view that must be present in the layout
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionClose = requireChild<CardView>(R.id.action_close)
        val cardStories = requireChild<CardView>(R.id.card_stories)
        val itemCopyLink = requireChild<ShareItemView>(R.id.item_copy_link)
        val itemEmail = requireChild<ShareItemView>(R.id.item_email)
        val itemFacebook = requireChild<ShareItemView>(R.id.item_facebook)
        val itemFacebookGroups = requireChild<ShareItemView>(R.id.item_facebook_groups)
        val itemFacebookMessenger = requireChild<ShareItemView>(R.id.item_facebook_messenger)
        val itemInstagram = requireChild<ShareItemView>(R.id.item_instagram)
        val itemLastShare = requireChild<ShareItemView>(R.id.item_last_share)
        val itemLine = requireChild<ShareItemView>(R.id.item_line)
        val itemMore = requireChild<ShareItemView>(R.id.item_more)
        val itemNextDoor = requireChild<ShareItemView>(R.id.item_next_door)
        val itemReddit = requireChild<ShareItemView>(R.id.item_reddit)
        val itemShareImage = requireChild<ShareItemView>(R.id.item_share_image)
        val itemStories = requireChild<ShareItemView>(R.id.item_stories)
        val itemTelegram = requireChild<ShareItemView>(R.id.item_telegram)
        val itemTextMessage = requireChild<ShareItemView>(R.id.item_text_message)
        val itemTwitter = requireChild<ShareItemView>(R.id.item_twitter)
        val itemWhatsapp = requireChild<ShareItemView>(R.id.item_whatsapp)
        val coverImage = requireChild<ShapeableImageView>(R.id.iv_news_cover)
        val avatar = requireChild<AvatarView>(R.id.iv_news_source)
        val nameText = requireChild<AppCompatTextView>(R.id.tv_news_source)
        val titleText = requireChild<AppCompatTextView>(R.id.tv_news_title)

        // This assumes the root of dialog_share is a LinearLayout; any other root type throws
        // ClassCastException here.
        val root = view as LinearLayout
        // Arguments are positional, so their order must match the binding constructor's parameters
        // exactly.
        binding = ShareSheetBinding(
            root, actionClose, cardStories, itemCopyLink, itemEmail,
            itemFacebook, itemFacebookGroups, itemFacebookMessenger, itemInstagram, itemLastShare,
            itemLine, itemMore, itemNextDoor, itemReddit, itemShareImage,
            itemStories, itemTelegram, itemTextMessage, itemTwitter, itemWhatsapp,
            coverImage, avatar, nameText, titleText
        )
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs for every dismissal, including the close button and swipe or outside
        // taps handled by the base class.
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        news?.let { d ->
            val cover = d.firstImg
            val objType = d.objType
            var author: String
            var title: String
            // The object type picks the cover's error drawable and where the author and title come
            // from. Post and Discuss read nested content objects, and every other type reads
            // mediaName and title.
            if (objType == ObjTypeEnum.Post.type) {
                ImageLoader.with(binding.coverImage).load(cover)
                    .placeholder(PictureLoadingDrawable(binding.coverImage.context))
                    .error(
                        PictureLoadingDrawable(
                            binding.coverImage.context,
                            R.drawable.small_news_user_content,
                            R.color.white,
                            R.color.c5
                        )
                    )
                    .into(binding.coverImage)
                // orEmpty makes a missing realPostContent show empty text instead of crashing.
                author = d.realPostContent?.author.orEmpty()
                title = d.realPostContent?.content.orEmpty()
            } else if (objType == ObjTypeEnum.Discuss.type) {
                // The inner catch covers the MMKV read, including the !! when no default instance
                // exists, and falls back to empty JSON. The outer catch turns any parse failure
                // into a null authModel.
                val authModel = try {
                    val json = try {
                        MMKV.defaultMMKV()!!.decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    GsonProvider.get().fromJson(json, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                ImageLoader.with(binding.coverImage).load(cover)
                    .placeholder(PictureLoadingDrawable(binding.coverImage.context))
                    .error(
                        if (authModel?.electionFlag == "US") R.drawable.small_election_share else R.drawable.big_news_loading
                    )
                    .into(binding.coverImage)
                author = d.realElectionContent?.author.orEmpty()
                title = d.realElectionContent?.content.orEmpty()
            } else {
                ImageLoader.with(binding.coverImage).load(cover)
                    .placeholder(PictureLoadingDrawable(binding.coverImage.context))
                    .error(PictureLoadingDrawable(binding.coverImage.context))
                    .into(binding.coverImage)
                // Unlike the other branches, these fields are used as they are, with no orEmpty.
                author = d.mediaName
                title = d.title
            }
            binding.authorAvatar.setData(d)
            binding.nameText.text = author
            binding.titleText.text = title
        }
        binding.itemLine.visibility = if (lineEnabled) View.VISIBLE else View.GONE
        binding.itemReddit.visibility = if (redditEnabled) View.VISIBLE else View.GONE
        binding.itemWhatsapp.visibility = if (whatsappEnabled) View.VISIBLE else View.GONE
        binding.itemTelegram.visibility = if (telegramEnabled) View.VISIBLE else View.GONE
        binding.itemNextDoor.visibility = if (nextDoorEnabled) View.VISIBLE else View.GONE

        // When nothing is stored, the name stays empty. valueOf then throws for the empty name or
        // any unknown name, and runCatching yields null, which hides the slot.
        val lastShare = runCatching {
            var name = ""
            try {
                MMKV.defaultMMKV()!!.decodeString("last_share_item_name")?.let { name = it }
            } catch (e: Exception) {
                e.toString()
            }
            ShareItem.valueOf(name)
        }.getOrNull()
        if (lastShare == null) {
            binding.itemLastShare.visibility = View.GONE
        } else {
            binding.itemLastShare.visibility = View.VISIBLE
            // Each branch copies the original item's info into the slot and hides the original.
            // Gated targets fill the slot only while enabled; for example, a saved ITEM_REDDIT
            // with redditEnabled false hides the slot, so a disabled target is never offered.
            when (lastShare) {
                ShareItem.ITEM_FACEBOOK -> binding.itemLastShare.setInfo(binding.itemFacebook).apply { binding.itemFacebook.visibility = View.GONE }
                ShareItem.ITEM_TWITTER -> binding.itemLastShare.setInfo(binding.itemTwitter).apply { binding.itemTwitter.visibility = View.GONE }
                ShareItem.ITEM_FACEBOOK_GROUPS -> binding.itemLastShare.setInfo(binding.itemFacebookGroups).apply { binding.itemFacebookGroups.visibility = View.GONE }
                ShareItem.ITEM_NEXT_DOOR -> if (nextDoorEnabled) {
                    binding.itemLastShare.setInfo(binding.itemNextDoor).apply { binding.itemNextDoor.visibility = View.GONE }
                } else {
                    binding.itemLastShare.visibility = View.GONE
                }
                ShareItem.ITEM_REDDIT -> if (redditEnabled) {
                    binding.itemLastShare.setInfo(binding.itemReddit).apply { binding.itemReddit.visibility = View.GONE }
                } else {
                    binding.itemLastShare.visibility = View.GONE
                }
                // Stories hides its whole card, not just the item view.
                ShareItem.ITEM_STORIES -> binding.itemLastShare.setInfo(binding.itemStories).apply { binding.cardStories.visibility = View.GONE }
                ShareItem.ITEM_EMAIL -> binding.itemLastShare.setInfo(binding.itemEmail).apply { binding.itemEmail.visibility = View.GONE }
                ShareItem.ITEM_TEXT_MESSAGE -> binding.itemLastShare.setInfo(binding.itemTextMessage).apply { binding.itemTextMessage.visibility = View.GONE }
                ShareItem.ITEM_WHATSAPP -> if (whatsappEnabled) {
                    binding.itemLastShare.setInfo(binding.itemWhatsapp).apply { binding.itemWhatsapp.visibility = View.GONE }
                } else {
                    binding.itemLastShare.visibility = View.GONE
                }
                ShareItem.ITEM_TELEGRAM -> if (telegramEnabled) {
                    binding.itemLastShare.setInfo(binding.itemTelegram).apply { binding.itemTelegram.visibility = View.GONE }
                } else {
                    binding.itemLastShare.visibility = View.GONE
                }
                // The Messenger and Instagram cases also turn off the line setting of another
                // item, besides hiding their own entry.
                ShareItem.ITEM_FACEBOOK_MESSENGER -> binding.itemLastShare.setInfo(binding.itemFacebookMessenger).apply {
                    binding.itemFacebookMessenger.visibility = View.GONE
                    ShareItemView.setShowLine(binding.itemTextMessage, false)
                }
                ShareItem.ITEM_INSTAGRAM -> binding.itemLastShare.setInfo(binding.itemInstagram).apply {
                    binding.itemInstagram.visibility = View.GONE
                    ShareItemView.setShowLine(binding.itemFacebookGroups, false)
                }
                ShareItem.ITEM_LINE -> if (lineEnabled) {
                    binding.itemLastShare.setInfo(binding.itemLine).apply { binding.itemLine.visibility = View.GONE }
                } else {
                    binding.itemLastShare.visibility = View.GONE
                }
                else -> {
                    binding.itemLastShare.visibility = View.GONE
                }
            }
            // This runs for every non-null lastShare, even when a branch above has hidden the
            // slot. Clicking the slot goes through onShareItemClick, so that target is saved
            // again.
            ShareItemView.setShowLine(binding.itemLastShare, true)
            binding.itemLastShare.setOnDebouncedClickListener { onShareItemClick(lastShare) }
        }

        // dismiss leads to onDismiss, so onDismissListener fires here too.
        binding.actionClose.setOnDebouncedClickListener { dismiss() }
        // COPY_LINK, SHARE_IMAGE and MORE are not in shareItems, so choosing them never changes
        // the last-used slot.
        binding.itemCopyLink.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_COPY_LINK) }
        binding.itemLine.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_LINE) }
        binding.itemFacebook.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_FACEBOOK) }
        binding.itemTwitter.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_TWITTER) }
        binding.itemFacebookGroups.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_FACEBOOK_GROUPS) }
        binding.itemNextDoor.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_NEXT_DOOR) }
        binding.itemReddit.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_REDDIT) }
        binding.itemStories.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_STORIES) }
        binding.itemEmail.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_EMAIL) }
        binding.itemTextMessage.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_TEXT_MESSAGE) }
        binding.itemWhatsapp.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_WHATSAPP) }
        binding.itemTelegram.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_TELEGRAM) }
        binding.itemFacebookMessenger.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_FACEBOOK_MESSENGER) }
        binding.itemInstagram.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_INSTAGRAM) }
        binding.itemShareImage.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_SHARE_IMAGE) }
        binding.itemMore.setOnDebouncedClickListener { onShareItemClick(ShareItem.ITEM_MORE) }
    }

    /**
     * Saves first and then notifies the host. The host callback runs even if saving fails, since
     * the exception is swallowed.
     */
    fun onShareItemClick(shareItem: ShareItem) {
        if (shareItem in shareItems) {
            try {
                // The enum name is stored, for example "ITEM_TWITTER". This lets ShareItem.valueOf
                // in onViewCreated turn it back into ITEM_TWITTER the next time the sheet opens.
                MMKV.defaultMMKV()!!.encode("last_share_item_name", shareItem.name)
            } catch (e: Exception) {
                e.toString()
            }
        }
        onShareItemSelected?.invoke(shareItem)
    }
}
