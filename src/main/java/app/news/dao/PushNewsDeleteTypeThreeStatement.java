package app.news.dao;

public final class PushNewsDeleteTypeThreeStatement extends o4.e0_2 {


    public PushNewsDeleteTypeThreeStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // Removes only the push records with obj_type 3.
        return "DELETE FROM push_news_record WHERE obj_type = 3";
    }
}
