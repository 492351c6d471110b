/*
 * Shows an inflated empty-state layout inside a FrameLayout and exposes its action row for click
 * handling. Construction inflates the layout, adds it as a child and runs bindViews. bindViews
 * checks the required child views, builds the binding and sets the empty icon from an auth model
 * stored in MMKV. setActionView works any time after construction, because init always assigns the
 * binding.
 */
package election

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.ElectionDiscussEmptyBinding
import app.util.setOnDebouncedClickListener
import json.GsonProvider
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.AuthModel
import com.tencent.mmkv.MMKV
import androidx.viewbinding.ViewBindings

class ElectionDiscussEmptyView(
    context: Context,
) : FrameLayout(context) {
    private lateinit var binding: ElectionDiscussEmptyBinding

    init {
        // Inflating with attachToRoot false returns the layout root itself, which is then added
        // explicitly so that bindViews receives that root rather than this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.election_discuss_empty, this, false).apply {
            addView(this)
            binding = bindViews(this)
        }
    }

    fun setActionView(onclickListener: () -> Unit) {
        binding.actionTip.setOnDebouncedClickListener {
            onclickListener()
        }
    }

    companion object {
        private fun bindViews(rootView: View): ElectionDiscussEmptyBinding {
            var id = R.id.action_tip
            val actionTip =
                ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, id) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            // change_name, empty_content and icon_action are only checked for presence, and their
            // views are not kept in the binding.
            id = R.id.change_name
            if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            id = R.id.empty_content
            if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            id = R.id.empty_icon
            val emptyIcon =
                ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.icon_action) == null) throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.icon_action
                    )
                )
            )

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            val contentBinding =
                ElectionDiscussEmptyBinding(rootView as LinearLayout, actionTip, emptyIcon)

            // Read or parse failures are caught and leave authModel null, so the icon falls back
            // to resource 0 below.
            var authModel: AuthModel? = null
            try {
                var json = ""
                try {
                    MMKV.defaultMMKV().decodeString("key_auth_model")?.let {
                        json = it
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                authModel = GsonProvider.get().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            // setImageResource(0) clears the image, so only an electionFlag of exactly "US" shows
            // vote_notify.
            emptyIcon.setImageResource(if (authModel?.electionFlag ==  "US") R.drawable.vote_notify else 0)
            return contentBinding
        }
    }
}
