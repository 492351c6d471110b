package app.news.dao;

/**
 * Deletes all links for one media id and type.
 */
public final class DeleteStatement extends o4.e0_2 {

	@Override
	public final String b() {
		return "DELETE FROM media_news_v2 WHERE media_id =? AND type = ?";
	}

	public DeleteStatement(o4.y_2 __db) {
		super(__db);
	}
}
