/*
 * Binds a user post card from news.realPostContent: publish time, display area, image area with a
 * "+N" badge, subject tags and text, then like/share, read color and comment footer through
 * bindStatus. Subject tags appear in a nested RecyclerView laid out by FlexboxLayoutManager and
 * fed by the inner SubjectAdapter, whose rows send their SubjectResp to onClickLister as
 * CLICK_USER_CONTENT_SUBJECT. Image layout is handed to a PostImageTask posted on clImage, so it
 * runs later on the view's message queue. The compact flag is passed on to the like/share view
 * (inverted) and to the comment footer. bindStatus can be called alone to refresh those parts.
 */
package app.news.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsCardBinding
import app.binding.PostTagBinding
import app.selnetix.TrackingEvent
import app.tasks.PostImageTask
import app.util.setOnDebouncedClickListener
import app.util.UpEventHelper
import com.google.android.flexbox.FlexboxLayoutManager
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.SubjectResp

class PostCardViewHolder(
    val context: Context,
    val binding: NewsCardBinding,
    val onClickLister: (view: View, model: Any?, event: TrackingEvent) -> Unit,
    val onFailLoadImage: (view: View, model: Any?, event: TrackingEvent) -> Unit,
    private val compact: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    var news: News? = null

    /**
     * Created on first access, which is the init block's adapter assignment.
     */
    private val subjectAdapter by lazy { SubjectAdapter() }

    inner class SubjectViewHolder(
        val binding: PostTagBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each onBindViewHolder; the click listener reads it at click time, so a recycled
         * tag reports its current subject, and a null subject sends nothing.
         */
        var subject: SubjectResp? = null

        init {
            // Tags on this card are read-only, so the remove icon stays hidden.
            binding.ivClose.visibility = View.GONE
            binding.root.setOnDebouncedClickListener { subject?.let { s -> onClickLister.invoke(it, s, TrackingEvent.CLICK_USER_CONTENT_SUBJECT) } }
        }
    }

    inner class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val subjectList = ArrayList<SubjectResp>()

        /**
         * Replaces the whole list and refreshes every row; an empty list clears the tags.
         */
        fun setData(list: List<SubjectResp>) {
            subjectList.clear()
            subjectList.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = SubjectViewHolder(
            PostTagBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            (holder as SubjectViewHolder).run {
                val resp = subjectList[position]
                subject = resp
                binding.tvTag.text = resp.subjectName
            }
        }

        override fun getItemCount() = subjectList.size
    }

    init {
        binding.rvSubject.layoutManager = FlexboxLayoutManager(context)
        binding.rvSubject.adapter = subjectAdapter
    }

    fun bindNews(
        positionInList: Int,
        news: News,
        isFromPostSuccess: Boolean
    ) {
        this.news = news
        // When realPostContent is null the run block is skipped and only the two listeners at the
        // end are set.
        val postContent = news.realPostContent
        // Reported on every bind made with isFromPostSuccess true.
        if (isFromPostSuccess) {
            UpEventHelper.reportSimpleEvent("Sum_PostSuccess_Show")
        }
        postContent?.run {
            binding.tvTime.text = getPublish(context)
            val displayArea = displayArea
            if (TextUtils.isEmpty(displayArea)) {
                binding.cityName.visibility = View.GONE
                binding.icLocation.visibility = View.GONE
                binding.dot.visibility = View.GONE
            } else {
                binding.cityName.visibility = View.VISIBLE
                binding.icLocation.visibility = View.VISIBLE
                binding.dot.visibility = View.VISIBLE
                binding.cityName.text = displayArea
            }
            val imgListSize = getImgList().size
            if (imgListSize == 0) {
                binding.cardListImgContent.visibility = View.GONE
            } else {
                binding.cardListImgContent.visibility = View.VISIBLE
                // Example: 7 images show the badge "+3"; 1 to 4 images hide it.
                if (imgListSize > 4) {
                    binding.tvMoreImg.text = "+${imgListSize - 4}"
                    binding.tvMoreImg.visibility = View.VISIBLE
                } else {
                    binding.tvMoreImg.visibility = View.GONE
                }
                // Receives this holder, the post content and 3; posting delays the work until
                // after the current bind returns.
                binding.clImage.post(PostImageTask(this@PostCardViewHolder, this, 3))
            }
            // Subjects are replaced on every bind, so a recycled card never keeps the previous
            // post's tags.
            subjectAdapter.setData(getSubjectIdList())
            binding.tvContent.text = content
            binding.tvContent.tag = newsId

            bindStatus(news)
        }
        // These listeners are replaced on every bind, so they always carry the current news and
        // position.
        binding.root.setOnClickListener(ReadMarkClickListener(isFromPostSuccess, news, this, positionInList))
        binding.root.setOnTouchListener(TouchDispatchListener(this, 0))
    }

    fun bindStatus(news: News) {
        // The like/share view receives the opposite of compact.
        binding.likeShareView.updateNews(news, !compact)
        if (news.isRead == 1) {
            // The run blocks yield t3 for read posts (isRead == 1) and t1 for any other value.
            binding.tvContent.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t3.run { R.color.t3 }
                )
            )
        } else {
            binding.tvContent.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t3.run { R.color.t1 }
                )
            )
        }
        // Comment footer actions go through a CardActionLambda built from this holder and the
        // news.
        binding.footerView.bindPostComment(news, compact, CardActionLambda(this, news))
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
