/*
 * Callable that writes text into the owner's comment-count view, skipping a null binding.
 */
package ui.dialog

// 功能: 用于设置内容文本的函数包装器
class ContentTextSetter(
    private val owner: CommentListBottomSheet
) : (String) -> Unit {
    
    override fun invoke(text: String) {
        owner.binding?.tvCommentCount?.text = text
    }
}
