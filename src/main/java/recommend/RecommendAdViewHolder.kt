package recommend

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The ad row placed between an article and its recommended news (ParagraphModel.AdItemRecommendNews);
 * a detail page scrolls it to the top once the reader asks for the source.
 */
class RecommendAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
