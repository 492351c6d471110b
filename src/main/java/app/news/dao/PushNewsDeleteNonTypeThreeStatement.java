package app.news.dao;

public final class PushNewsDeleteNonTypeThreeStatement extends o4.e0_2 {

    public PushNewsDeleteNonTypeThreeStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // Removes every push record except those with obj_type 3.
        return "DELETE FROM push_news_record WHERE obj_type != 3";
    }
}
