package norrovex

import android.net.Uri
import com.facebook.share.model.ShareContent

/** A news link shared to Messenger (MessageDialog), with the text that goes along with it. */
class MessengerContent private constructor(uri: Uri?, val textContent: MessengerText?) : ShareContent(uri) {
    class Builder {
        var uri: Uri? = null
        var textContent: MessengerText? = null

        fun build() = MessengerContent(uri, textContent)
    }
}
