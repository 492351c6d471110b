/*
 * Adapts an IRenderView to AdViewDestroyable by passing destroy() straight to it.
 */
package adhelper

import com.jalvator.ads.optAdApi.renderview.IRenderView

class NativeRenderViewWrapper(private val renderView: IRenderView) : AdViewDestroyable {
    override fun destroy() {
        renderView.destroy()
    }
}
