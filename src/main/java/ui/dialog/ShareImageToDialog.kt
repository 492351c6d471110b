package ui.dialog

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ShareImageBinding
import app.base.BaseDialogFragment
import app.lifecycle.ImageLoader
import app.share.ShareItem
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.widget.ShareItemToImageView
import java.io.File

/**
 * Second share sheet, for sharing the news as an image: a preview of the rendered image (a
 * spinner until it is ready) and seven image targets, save, message, Facebook, Messenger,
 * Twitter, Telegram and more. A tap hands the target to onShareItemClick and closes the sheet.
 */
class ShareImageToDialog : BaseDialogFragment<ShareImageBinding>() {
    var onShareItemClick: ((ShareItem) -> Unit)? = null

    /** The rendered image, once ShareImageSetter has handed it over. */
    private var imageFile: File? = null

    override fun createBinding(): ShareImageBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.share_image, null, false)
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Java constructor: arguments by position (root, card, five, four, one, seven, six, three,
        // two, image, progress).
        return ShareImageBinding(
            view as ConstraintLayout,
            requireView<CardView>(R.id.card_view),
            requireView<ShareItemToImageView>(R.id.share_five),
            requireView<ShareItemToImageView>(R.id.share_four),
            requireView<ShareItemToImageView>(R.id.share_one),
            requireView<ShareItemToImageView>(R.id.share_seven),
            requireView<ShareItemToImageView>(R.id.share_six),
            requireView<ShareItemToImageView>(R.id.share_three),
            requireView<ShareItemToImageView>(R.id.share_two),
            requireView<AppCompatImageView>(R.id.qr_image),
            requireView<ProgressBar>(R.id.progress)
        )
    }

    override fun setupViews() {
        showImage()
    }

    override fun setupListeners() {
        val binding = binding ?: return
        val targets = listOf(
            binding.shareOne to ShareItem.ITEM_IMAGE_SAVE,
            binding.shareTwo to ShareItem.ITEM_IMAGE_MESSAGE,
            binding.shareThree to ShareItem.ITEM_IMAGE_FACEBOOK,
            binding.shareFour to ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER,
            binding.shareFive to ShareItem.ITEM_IMAGE_TWITTER,
            binding.shareSix to ShareItem.ITEM_IMAGE_TELEGRAM,
            binding.shareSeven to ShareItem.ITEM_IMAGE_MORE
        )
        for ((view, item) in targets) {
            view.setOnDebouncedClickListener {
                onShareItemClick?.invoke(item)
                dismissDialog()
            }
        }
    }

    /** Shows the rendered image in place of the spinner. */
    fun setImage(file: File, uri: Uri) {
        imageFile = file
        showImage()
    }

    private fun showImage() {
        val binding = binding ?: return
        val file = imageFile
        binding.progress.visibility = if (file == null) View.VISIBLE else View.GONE
        if (file != null) {
            ImageLoader.with(binding.qrImage).load(file).into(binding.qrImage)
        }
    }
}

/** Hands the rendered share image to the open image share sheet. */
fun ShareImageSetter(dialog: ShareImageToDialog, file: File, uri: Uri) = dialog.setImage(file, uri)
