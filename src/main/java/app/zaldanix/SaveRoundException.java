package app.zaldanix;

public final class SaveRoundException extends GeboException {
    /**
     * Reused instance, so its stack trace is the one captured at creation.
     */
    public static final SaveRoundException INSTANCE = new SaveRoundException("couldn't save the round");

    public SaveRoundException(String s) {
        super(s);
    }
}
