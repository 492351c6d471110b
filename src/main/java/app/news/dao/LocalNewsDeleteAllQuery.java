package app.news.dao;

/**
 * Removes every row, but sqlite_sequence is not touched.
 */
public final class LocalNewsDeleteAllQuery extends o4.e0_2 {
	public LocalNewsDeleteAllQuery(o4.y_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String b() {
		return "DELETE FROM local_news";
	}
}
