package app.news.dao;

import com.zaldatix.android.brivobex.model.LocalNews;

/**
 * Writes one row per entity. A conflicting key replaces the existing row.
 */
public final class LocalNewsInsertAdapter extends o4.k_2 {
	public LocalNewsInsertAdapter(o4.y_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String b() {
		// An id of 0 becomes NULL through nullif, which lets SQLite assign a new id.
		return "INSERT OR REPLACE INTO `local_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
	}
	
	@Override
	public final void d(s4.f_2 source, Object entity) {
		LocalNews localNews = (LocalNews) entity;
		source.Z(1, localNews.getNewsId());
		source.Z(2, localNews.getId());
	}
}
