package utils

/** Whether FirebaseApp was initialised in this process (start-up, second group). */
object FirebaseHelper {
    @Volatile
    var initialized: Boolean = false
}
