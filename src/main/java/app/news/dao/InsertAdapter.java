package app.news.dao;

import com.zaldatix.android.brivobex.model.MediaNewsV2;

/**
 * Writes media_news_v2 link rows; slot order in d must match the column order in b.
 */
public final class InsertAdapter extends o4.k_2 {

	@Override
	public final void d(s4.f_2 statement, Object entity) {
		MediaNewsV2 mediaNewsV2 = (MediaNewsV2) entity;

		statement.Z(1, mediaNewsV2.getNewsId());
		statement.Z(2, mediaNewsV2.getMediaId());
		statement.Z(3, mediaNewsV2.getType());
		statement.Z(4, mediaNewsV2.getId());
	}

	@Override
	public final String b() {
		// INSERT OR REPLACE overwrites a conflicting row, and nullif stores an id of 0 as NULL
		// instead of 0.
		return "INSERT OR REPLACE INTO `media_news_v2` (`news_id`,`media_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
	}

	public InsertAdapter(o4.y_2 __db) {
		super(__db);
	}
}
