/*
 * Plays the subscribe button's MotionLayout to its end state for users without an active
 * subscription.
 */
package app.vip

import app.binding.FragmentProductBinding

class SubButtonAnimationCoroutine(
    private val binding: FragmentProductBinding
) {
    suspend operator fun invoke(){
        binding.motionSub.transitionToEnd()
    }
}
