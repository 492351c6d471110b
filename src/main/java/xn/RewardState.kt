package xn

/**
 * A boolean shared between a caller and the callbacks it hands out (reward earned, ad dismissed,
 * image loaded, event handled: the names the callers read it by).
 */
class RewardState {
    var value: Boolean = false

    var dismissed: Boolean
        get() = value
        set(v) {
            value = v
        }

    var loaded: Boolean
        get() = value
        set(v) {
            value = v
        }

    var handled: Boolean
        get() = value
        set(v) {
            value = v
        }
}
