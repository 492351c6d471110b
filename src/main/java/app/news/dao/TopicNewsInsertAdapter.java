package app.news.dao;

import com.zaldatix.android.brivobex.model.TopicNews;

/**
 * Each entity is written as one row. A row that conflicts on a key replaces the existing one.
 */
public final class TopicNewsInsertAdapter extends o4.k_2 {
	public TopicNewsInsertAdapter(o4.y_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String b() {
		// nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id instead of storing
		// 0.
		return "INSERT OR REPLACE INTO `topic_news` (`news_id`,`topic_id`,`id`) VALUES (?,?,nullif(?, 0))";
	}
	
	@Override
	public final void d(s4.f_2 source, Object entity) {
		TopicNews topicNews = (TopicNews) entity;
		source.Z(1, topicNews.getNewsId());
		source.Z(2, topicNews.getTopicId());
		
		source.Z(3, topicNews.getId());
	}
}
