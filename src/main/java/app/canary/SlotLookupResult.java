/*
 * A LookupResult that carries the SealedSlot a lookup found.
 */
package app.canary;

public final class SlotLookupResult extends LookupResult {
    public final SealedSlot slot;

    public SlotLookupResult(SealedSlot sealedSlot) {
        this.slot = sealedSlot;
    }
}
