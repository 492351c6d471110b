package app.news.dao;

public final class ElectionNewsDeleteByTypeStatement extends o4.e0_2 {
    
    public ElectionNewsDeleteByTypeStatement(o4.y_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // The single type placeholder must be bound before the statement runs.
        return "DELETE FROM election_news where type =?";
    }
    
}
