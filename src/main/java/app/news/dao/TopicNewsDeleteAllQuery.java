package app.news.dao;

/**
 * Removes every row, leaving the sequence counter unchanged.
 */
public final class TopicNewsDeleteAllQuery extends o4.e0_2 {
	public TopicNewsDeleteAllQuery(o4.y_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String b() {
		return "DELETE FROM topic_news";
	}
}
