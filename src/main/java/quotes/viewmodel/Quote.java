package quotes.viewmodel;

/**
 * One row of the quote table: its id, its text and whether it is a favourite.
 */
public class Quote {

    private final int id;
    private final String body;
    private boolean favored;

    public Quote(int id, String body, boolean favored) {
        this.id = id;
        this.body = body;
        this.favored = favored;
    }

    public int getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public boolean isFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }
}
