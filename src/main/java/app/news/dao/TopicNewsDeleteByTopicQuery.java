package app.news.dao;

/**
 * Removes every topic_news row for the bound topic_id.
 */
public final class TopicNewsDeleteByTopicQuery extends o4.e0_2 {
	public TopicNewsDeleteByTopicQuery(o4.y_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String b() {
		return "DELETE FROM topic_news where topic_id = ?";
	}
}
