/*
 * A dialog fragment shows the currently located city and asks the user to confirm it.
 * createBinding inflates the layout, checks that each expected view exists and wraps a few of them
 * in the binding. setupViews fills in the city text. setupListeners reports a yes or no through
 * onResultCallback, or a close through onCloseCallback, and dismisses the dialog after each. Both
 * setup methods cast binding to the concrete type and do nothing when it is null.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.binding.DialogLocationGuideIpSameBinding
import app.location.CityLocator
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R

class LocationGuideDialog2 : BaseDialogFragment<ViewBinding>() {
    
    companion object {
        const val DEFAULT_FLAG = 0
    }
    
    // 确认/取消回调
    var onResultCallback: ((Boolean) -> Unit)? = null
    /**
     * Only the close icon invokes this, apart from onResultCallback, so a caller can tell a
     * dismissal without an answer from a yes or no choice.
     */
    var onCloseCallback: (() -> Unit)? = null
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Key presses, back included, reach BackKeyListener.listener before the dialog's default
        // key handling.
        dialog.setOnKeyListener(BackKeyListener.listener)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set in onCreate, which runs before the dialog is built in onCreateDialog.
        setDialogTheme(R.style.DialogThemeStatus)
    }
    
    override fun createBinding(): ViewBinding {
        // The layout is inflated with no parent, so its root is not attached to any container
        // here.
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_location_guide_ip_same, null, false)
        // A required view that is missing fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Every lookup throws when its view is absent, so a layout that lacks any of these nine
        // IDs fails while the binding is built rather than later on a click.
        val actionNo = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.action_no)
            ?: throw missingView(R.id.action_no)
        val actionOk = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.action_ok)
            ?: throw missingView(R.id.action_ok)
        val cardView = ViewBindings.findChildViewById<CardView>(rootView, R.id.card_view)
            ?: throw missingView(R.id.card_view)
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_close)
            ?: throw missingView(R.id.iv_close)
        val ivFire = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_fire)
            ?: throw missingView(R.id.iv_fire)
        // The title view (R.id.title) is required like the others.
        val title = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.title)
            ?: throw missingView(R.id.title)
        val tvCityName = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_city_name)
            ?: throw missingView(R.id.tv_city_name)
        val tvLocationSet = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_location_set)
            ?: throw missingView(R.id.tv_location_set)
        val tvLocationSetDesc = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_location_set_desc)
            ?: throw missingView(R.id.tv_location_set_desc)

        // The binding holds only the root, the two action texts, the close icon and the city text.
        // The cast assumes the layout root is a ConstraintLayout and throws if it is not.
        return DialogLocationGuideIpSameBinding(
            rootView as ConstraintLayout,
            actionNo,
            actionOk,
            ivClose,
            tvCityName,
        )
    }
    
    override fun setupViews() {
        (binding as DialogLocationGuideIpSameBinding?)?.let {
            // The city name is read afresh from CityLocator each time and passed as the format
            // argument of App_NewGuide_City_Confirm.
            it.tvCityName.text = NewsApplication.appContext().getString(R.string.App_NewGuide_City_Confirm, CityLocator.currentCityName())
        }
    }

    override fun setupListeners() {
        (binding as DialogLocationGuideIpSameBinding?)?.let { dialogBinding ->
            // 确定按钮点击事件 - 直接处理
            dialogBinding.actionOk.setOnDebouncedClickListener {
                // The callback runs before dismiss, so the caller gets the answer while the dialog
                // is still showing. With no callback set, the dialog just closes.
                onResultCallback?.invoke(true)
                dismiss()
            }

            // 取消按钮点击事件 - 直接处理
            dialogBinding.actionNo.setOnDebouncedClickListener {
                onResultCallback?.invoke(false)
                dismiss()
            }

            // 关闭按钮点击事件
            dialogBinding.ivClose.setOnDebouncedClickListener {
                onCloseCallback?.invoke()
                dismiss()
            }
        }
    }

}
