package utils

/**
 * Whether the user's first interaction with the app was already recorded ("first_interact_booted"
 * in MMKV), read once at start.
 */
object FirstInteractState {
    @Volatile
    var firstInteractBooted: Boolean = false
}
