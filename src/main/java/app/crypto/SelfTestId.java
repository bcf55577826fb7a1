package app.crypto;

/**
 * The crypto features checked by a self-test at the app's start (BackgroundTask kind 8); a feature
 * whose test fails is disabled (SelfTestRegistry). SelfTestRegistry and the callers that check a
 * feature name them so.
 */
public enum SelfTestId {
    PAYNYM,
    MESSAGE_SIGN,
    VAULT,
    NIP44,
    NOSTR_VERIFY
}
