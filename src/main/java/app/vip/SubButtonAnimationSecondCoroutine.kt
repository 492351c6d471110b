/*
 * Plays motionSub to its end state for monthly subscribers; the action is the same as in
 * SubButtonAnimationCoroutine.
 */
package app.vip

import app.binding.FragmentProductBinding

class SubButtonAnimationSecondCoroutine(private val binding: FragmentProductBinding) {
    suspend operator fun invoke() {
        binding.motionSub.transitionToEnd()
    }
}
