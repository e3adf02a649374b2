package app.config;

/** The game a SCAR adapter loads for. */
public final class GameInfo {
    public final String gameId;

    /**
     * Stored as given; the id is not checked for null or empty.
     */
    public GameInfo(String gameId) {
        this.gameId = gameId;
    }
}
