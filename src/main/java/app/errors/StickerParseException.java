package app.errors;

/** A sticker file that can't be read (StickerUtils.parseSticker and parseLayer); the message names the sticker and the fault. */
public final class StickerParseException extends Exception {
    public StickerParseException(String message) {
        super(message);
    }
}
