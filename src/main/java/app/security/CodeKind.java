package app.security;

import app.canary.AccountRepo;

/** The kind of code the security panel's code form sets (BlakeTextKt.codeSetup): its PIN slot. */
public enum CodeKind {
    PANIC(AccountRepo.PANIC),
    DURESS(AccountRepo.DURESS);

    public final AccountRepo slot;

    CodeKind(AccountRepo slot) {
        this.slot = slot;
    }
}
