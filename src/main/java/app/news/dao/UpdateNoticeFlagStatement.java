package app.news.dao;

/**
 * Sets the flag on every notice for a comment, whatever its reply.
 */
public final class UpdateNoticeFlagStatement extends o4.e0_2 {

    public UpdateNoticeFlagStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE notice SET notice_flag = ? WHERE comment_id = ?";
    }
}
