package app.userhome

import com.zaldatix.android.brivobex.widget.AvatarView

/** The profile header's avatar: AvatarView.setAvatar under the name the loader calls. */
fun AvatarView.showAvatar(headerUrl: String, name: String, backgroundColor: Int, avatarTextSize: Float) =
    setAvatar(headerUrl, name, backgroundColor, avatarTextSize)
