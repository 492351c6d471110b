package app.news.dao;

/**
 * Marks a single notice as read by its id.
 */
public final class MarkNoticeReadStatement extends o4.e0_2 {

    public MarkNoticeReadStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE notice SET is_read = 1 WHERE id = ?";
    }
}
