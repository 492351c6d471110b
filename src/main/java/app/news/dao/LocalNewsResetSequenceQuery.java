package app.news.dao;

/**
 * Sets the counter to 0. If the table is empty, the next id is 1.
 */
public final class LocalNewsResetSequenceQuery extends o4.e0_2 {
	public LocalNewsResetSequenceQuery(o4.y_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String b() {
		return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_news'";
	}
}
