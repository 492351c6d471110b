package app.news.dao;

/**
 * Sets the flag only on the notice matching both comment and reply.
 */
public final class UpdateNoticeFlagReplyStatement extends o4.e0_2 {

    public UpdateNoticeFlagReplyStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE notice SET notice_flag = ? WHERE comment_id = ? AND reply_id = ?";
    }
}
