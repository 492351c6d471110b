/*
 * Callback that, after the in-app review ends, shows the next queued dialog of the activity.
 */
package app.selnetix

// 应用内评价流程结束后继续展示队列中的下一个弹窗
class ResumeDialogCallback(
    private val activity: BaseActivity<*>
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        val queueManager = (activity as? BaseActivity<*>)?.dialogQueueManager ?: return
        queueManager.showNext()
    }
}
