/*
 * Lets an IRenderView be released through the AdViewDestroyable interface.
 */
package adhelper

import com.jalvator.ads.optAdApi.renderview.IRenderView

class RenderViewWrapper(private val renderView: IRenderView) : AdViewDestroyable {
    override fun destroy() {
        renderView.destroy()
    }
}
