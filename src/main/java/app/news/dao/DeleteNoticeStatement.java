package app.news.dao;

/**
 * Removes one notice by its id.
 */
public final class DeleteNoticeStatement extends o4.e0_2 {

    public DeleteNoticeStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM notice WHERE id =?";
    }
}
