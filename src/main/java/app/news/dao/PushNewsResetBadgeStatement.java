package app.news.dao;

public final class PushNewsResetBadgeStatement extends o4.e0_2 {

    public PushNewsResetBadgeStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // Clears the badge flag on every row and keeps the rows themselves.
        return "UPDATE push_news_record SET badge_shown = 0";
    }
}
