/*
 * Destroys the holder's ad view if one is set, then clears the holder's reference to it.
 */
package app.city

class DestroyAction(
  val holder: VideoPagerAdapter.AdViewHolder,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
  override fun invoke() {
    val adView = holder.adView
    if (adView != null) adView.destroy()
    holder.adView = null
  }
}
