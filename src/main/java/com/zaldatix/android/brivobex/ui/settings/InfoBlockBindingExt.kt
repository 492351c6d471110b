package com.zaldatix.android.brivobex.ui.settings

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.InfoBlockBinding

// The about screen fills InfoBlockBinding from activity_about (see AboutActivity.createBinding)
// and names two of its views after that layout.

/** The privacy/terms/guidelines line (privacy_service). */
val InfoBlockBinding.privacyService: TextView get() = titleText

/** The delete-account entry (tv_del_account). */
val InfoBlockBinding.tvDelAccount: AppCompatTextView get() = contentText
