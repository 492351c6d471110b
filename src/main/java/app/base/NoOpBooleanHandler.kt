/*
 * Boolean callback that ignores its value; instance is one shared copy.
 */
package app.base

class NoOpBooleanHandler :
    (Boolean) -> Unit {

    companion object {
        val instance: NoOpBooleanHandler = NoOpBooleanHandler();
    }

    override fun invoke(enabled: Boolean) {
        // no-op
    }
}
