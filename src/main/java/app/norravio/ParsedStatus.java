package app.norravio;

/**
 * The outcome of an invoice, LNURL or connection parse: SuccessValue with the parsed value, or
 * ErrorResult with the error.
 */
public abstract class ParsedStatus {
}
