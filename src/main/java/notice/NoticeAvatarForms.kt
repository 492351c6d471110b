package notice

import com.zaldatix.android.brivobex.model.Notice

/** Whether the notice names its sender. */
fun Notice.hasUserName(): Boolean = !fromUserName.isNullOrEmpty()

/** The letter shown in place of the sender's avatar: the first of the name, upper-cased. */
val Notice.nameAsAvatar: String
    get() = fromUserName.orEmpty().take(1).uppercase()
