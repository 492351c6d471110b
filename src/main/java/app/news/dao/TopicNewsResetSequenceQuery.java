package app.news.dao;

/**
 * Resets the AUTOINCREMENT counter. If the table is empty, the next insert gets id 1.
 */
public final class TopicNewsResetSequenceQuery extends o4.e0_2 {
	public TopicNewsResetSequenceQuery(o4.y_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String b() {
		return "UPDATE sqlite_sequence SET seq = 0 WHERE name='topic_news'";
	}
}
