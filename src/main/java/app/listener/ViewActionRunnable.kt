/*
 * Runs one of six actions chosen by type. The largest applies NewsClickListener's minimal mode to
 * its controls: background visibility, time bar margin and state, and transition view visibility.
 * The other types forward to owner methods, show the soft keyboard for a view, or scroll a nested
 * container to the top.
 */
package app.listener

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.media3.ui.R
import androidx.media3.ui.b_2
import app.ads.AdCacheLoader
import app.binding.NewsListBinding2
import com.appsflyer.internal.AFd1fSDK

class ViewActionRunnable(val owner:Any,val type:Int):Runnable {

    override fun run() {
        when(type){
            0->{
                val p = owner as NewsClickListener

                p.backgroundView?.let {
                    it.visibility = if (p.minimalMode) View.VISIBLE else View.INVISIBLE
                }
                p.timeBar?.let {
                    // Minimal mode drops the bottom margin to 0; otherwise the
                    // exo_styled_progress_margin_bottom dimension is restored.
                    val defaultMargin = p.controlView.resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    (it.layoutParams as ViewGroup.MarginLayoutParams?)?.let { lp ->
                        lp.bottomMargin = if (p.minimalMode) 0 else defaultMargin
                        // Reassigning layoutParams requests a relayout so the changed margin takes
                        // effect.
                        it.layoutParams = lp
                    }
                    if (it is b_2) {
                        if (p.minimalMode) {
                            it.d(true)
                        } else {
                            val state = p.state
                            // State 1 calls d(false), state 3 leaves the time bar as it is, and
                            // every other state resets it.
                            if (state == 1) {
                                it.d(false)
                            } else if (state != 3) {
                                // Stop any running animation and reset the time bar to full scale
                                if (it.l0.isStarted) {
                                    it.l0.cancel()
                                }
                                it.n0 = false
                                it.m0 = 1.0f
                                it.invalidate(it.n)
                            }
                        }
                    }
                }
                // In minimal mode, a view is hidden only when shouldHideInMinimalMode agrees, and
                // INVISIBLE keeps its layout space; all other views become visible.
                for (child in p.transitionViews) child.visibility = if (p.minimalMode && p.shouldHideInMinimalMode(child)) View.INVISIBLE else View.VISIBLE
            }
            1->{
               val p = owner as AFd1fSDK
                AFd1fSDK.d(p)
            }
            2->{
                val p = owner as com.facebook.login.k_2
                p.w()
            }
            3->{
                val p = owner as AdCacheLoader
                p.loadNext(true)
            }
            4->{
                val p = owner as View
                val imm =
                    p.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // A null or non-InputMethodManager service result skips the showSoftInput call.
                imm?.showSoftInput(p, 0)
            }
            else->{
                val p = owner as NewsListBinding2
                p.nestedContainer.scrollTo(0, 0)
            }
        }

    }
}
