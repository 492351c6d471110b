package norrovex

/** The text part of a Messenger share (MessengerContent). */
class MessengerText private constructor(val text: String?) {
    class Builder {
        var text: String? = null

        fun build() = MessengerText(text)
    }
}
