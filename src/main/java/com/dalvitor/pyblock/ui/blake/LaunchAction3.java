/*
 * Packs one of eight UI actions into a single W3.a_2 whose a() method runs it, with the action
 * picked by the kind each constructor fixes. Every constructor stores its arguments into the same
 * ten generic fields, but which value lands in which field differs per kind, and a() casts the
 * fields back according to that kind. So a constructor and its case in a() must be changed
 * together. Most cases set or clear some value holders and then pass a new task object to i4.A_2.v
 * together with the stored scope. Kinds 4 and 7 instead forward everything to SettingsDialogs.
 * Every case returns I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.dm.ChatViewModel;
import app.dm.DmMessage;
import app.dm.NostrEvent;
import app.norravio.LzText;
import app.norravio.PayParams;
import app.media2.NeedsModels;
import app.media2.TranslationTable;
import app.perks.NameRejection;
import app.perks.PyblockAddress;

import java.util.List;
import java.util.Map;

public final class LaunchAction3 implements W3.a_2 {
    /**
     * Selects the case in a(). Each constructor fixes one value from 0 to 7, and 7 is handled by
     * the default branch.
     */
    public final int kind;
    /**
     * These slots are untyped because their contents depend on kind. Each constructor records what
     * it puts where, and the matching case casts them back.
     */
    public final Object target;
    public final v0.U_2 firstState;
    public final Object source;
    public final Object handler;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * Kind 2 puts the message in payload and the text in extra, the reverse of kind 1, which keeps
     * its message in extra.
     */
    public LaunchAction3(DmMessage message, String text, i4.y_2 scope, Context context, ChatViewModel viewModel, String label, v0.U_2 firstState,
            v0.U_2 secondState, v0.U_2 thirdState) {
        this.kind = 2;
        this.payload = message;
        this.extra = text;
        this.target = scope;
        this.source = context;
        this.handler = viewModel;
        this.owner = label;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    /**
     * Kind 1 needs secondState to already hold a TranslationTable, because a() reads it and
     * replaces it. The last argument is stored in payload.
     */
    public LaunchAction3(DmMessage message, v0.U_2 firstState, v0.U_2 secondState, i4.y_2 scope, Context context, ChatViewModel viewModel, String label,
            v0.U_2 thirdState, v0.U_2 payloadState) {
        this.kind = 1;
        this.extra = message;
        this.firstState = firstState;
        this.secondState = secondState;
        this.target = scope;
        this.source = context;
        this.handler = viewModel;
        this.owner = label;
        this.thirdState = thirdState;
        this.payload = payloadState;
    }

    /**
     * Kind 0 keeps the event in owner and the models in handler. Like kinds 1 and 2 it takes an
     * i4.y_2 scope, while the other kinds take an n4.c_2.
     */
    public LaunchAction3(NostrEvent event, Context context, i4.y_2 scope, NeedsModels models, v0.U_2 firstState, v0.U_2 secondState,
            v0.U_2 thirdState, v0.U_2 payloadState, v0.U_2 extraState) {
        this.kind = 0;
        this.target = scope;
        this.firstState = firstState;
        this.source = context;
        this.handler = models;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.owner = event;
        this.payload = payloadState;
        this.extra = extraState;
    }

    /**
     * Kind 7 runs through the default branch of a(), which forwards all nine stored values to
     * SettingsDialogs.refreshStates.
     */
    public LaunchAction3(Context context, n4.c_2 scope, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, v0.U_2 payloadState,
            v0.U_2 extraState, v0.U_2 handlerState, v0.U_2 ownerState) {
        this.kind = 7;
        this.source = context;
        this.target = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.payload = payloadState;
        this.extra = extraState;
        this.handler = handlerState;
        this.owner = ownerState;
    }

    /**
     * Kind 5 keeps the scope in handler rather than target, because target holds the amount. The
     * amount may be null.
     */
    public LaunchAction3(Long amount, PayParams payParams, n4.c_2 scope, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState,
            v0.U_2 payloadState, v0.U_2 extraState, v0.a0_2 longState) {
        this.kind = 5;
        this.target = amount;
        this.source = payParams;
        this.handler = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.payload = payloadState;
        this.extra = extraState;
        this.owner = longState;
    }

    /**
     * Kind 6 needs firstState to hold a Boolean guard flag and secondState to hold the entered
     * name as a String. messages must map every NameRejection to the text shown for it.
     */
    public LaunchAction3(String address, n4.c_2 scope, v0.U_2 firstState, v0.U_2 secondState, Map messages, v0.U_2 thirdState,
            ChatViewModel viewModel, String label, v0.U_2 payloadState) {
        this.kind = 6;
        this.target = address;
        this.extra = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.source = messages;
        this.thirdState = thirdState;
        this.handler = viewModel;
        this.owner = label;
        this.payload = payloadState;
    }

    /**
     * Kind 3 needs firstState to hold a non-null Boolean, which a() checks before launching.
     */
    public LaunchAction3(n4.c_2 scope, v0.U_2 firstState, v0.U_2 secondState, Context context, v0.U_2 thirdState, v0.U_2 payloadState,
            v0.U_2 extraState, ChatViewModel viewModel, v0.U_2 ownerState) {
        this.kind = 3;
        this.target = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.source = context;
        this.thirdState = thirdState;
        this.payload = payloadState;
        this.extra = extraState;
        this.handler = viewModel;
        this.owner = ownerState;
    }

    /**
     * Kind 4 values are forwarded unchanged to SettingsDialogs.syncState, in the same order they
     * were given here.
     */
    public LaunchAction3(n4.c_2 scope, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, v0.U_2 payloadState, v0.U_2 extraState,
            v0.U_2 sourceState, v0.U_2 handlerState, v0.a0_2 longState) {
        this.kind = 4;
        this.target = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.payload = payloadState;
        this.extra = extraState;
        this.source = sourceState;
        this.handler = handlerState;
        this.owner = longState;
    }

    /**
     * Runs the stored action once. The fields are read into locals and cast per branch, so moving
     * a value to a different slot in a constructor makes the cast in its case throw
     * ClassCastException.
     */
    @Override
    public final Object a() {
        I3.B_2 unit = I3.B_2.a;
        Object extra = this.extra;
        Object payload = this.payload;
        Object source = this.source;
        Object owner = this.owner;
        Object handler = this.handler;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                v0.U_2 state = this.firstState;
                // firstState is cleared before the launch, and the same holder is also handed to
                // RecordCompanion.
                state.setValue(null);
                NeedsModels models = (NeedsModels) handler;
                NostrEvent event = (NostrEvent) owner;
                v0.U_2 payloadState = (v0.U_2) payload;
                v0.U_2 extraState = (v0.U_2) extra;
                Context context = (Context) source;
                v0.U_2 second = this.secondState;
                v0.U_2 third = this.thirdState;
                i4.y_2 scope = (i4.y_2) target;
                // Like every launch in this class, this passes null, null and 3 along with the
                // task.
                i4.A_2.v(scope, null, null, new RecordCompanion(context, models, second, third, scope, event, payloadState, state, extraState, null), 3);
                return unit;
            }
            case 1: {
                this.firstState.setValue(null);
                v0.U_2 tableState = this.secondState;
                TranslationTable table = (TranslationTable) tableState.getValue();
                DmMessage message = (DmMessage) extra;
                // The message's entry is removed from the current table before the sync task
                // starts. If the holder contains null, removeEntry throws NullPointerException.
                tableState.setValue(table.removeEntry(message.id));
                String label = (String) owner;
                Context context = (Context) source;
                ChatViewModel viewModel = (ChatViewModel) handler;
                v0.U_2 third = this.thirdState;
                v0.U_2 payloadState = (v0.U_2) payload;
                // The text argument is null here, whereas kind 2 passes its text to the same task.
                SyncItemState syncItemState = new SyncItemState(context, message, null, viewModel, label, tableState, third, payloadState, null);
                i4.A_2.v((i4.y_2) target, null, null, syncItemState, 3);
                return unit;
            }
            case 2: {
                String label = (String) owner;
                v0.U_2 third = this.thirdState;
                String text = (String) extra;
                Context context = (Context) source;
                DmMessage message = (DmMessage) payload;
                ChatViewModel viewModel = (ChatViewModel) handler;
                v0.U_2 state = this.firstState;
                v0.U_2 second = this.secondState;
                // firstState and secondState take the slots that kind 1 fills with its table
                // holder and thirdState.
                SyncItemState syncItemState = new SyncItemState(context, message, text, viewModel, label, state, second, third, null);
                i4.A_2.v((i4.y_2) target, null, null, syncItemState, 3);
                return unit;
            }
            case 3: {
                v0.U_2 state = this.firstState;
                // Unboxing throws if the holder contains null. While the flag is true nothing is
                // launched, so repeated calls do nothing until something else resets it. The flag
                // is set before the launch and is also passed to BlockPoolState.
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                    v0.U_2 errorState = this.secondState;
                    // Any earlier error is cleared before the new task starts.
                    errorState.setValue(null);
                    ChatViewModel viewModel = (ChatViewModel) handler;
                    v0.U_2 ownerState = (v0.U_2) owner;
                    Context context = (Context) source;
                    v0.U_2 third = this.thirdState;
                    v0.U_2 payloadState = (v0.U_2) payload;
                    v0.U_2 extraState = (v0.U_2) extra;
                    BlockPoolState blockPoolState = new BlockPoolState(context, state, errorState, third, payloadState, extraState, viewModel, ownerState, null);
                    i4.A_2.v((n4.c_2) target, null, null, blockPoolState, 3);
                }
                return unit;
            }
            case 4: {
                n4.c_2 scope = (n4.c_2) target;
                v0.U_2 sourceState = (v0.U_2) source;
                v0.U_2 handlerState = (v0.U_2) handler;
                v0.a0_2 longState = (v0.a0_2) owner;
                // No state is touched here, so all the work happens in SettingsDialogs.syncState.
                SettingsDialogs.syncState(scope, this.firstState, this.secondState, this.thirdState, (v0.U_2) payload, (v0.U_2) extra, sourceState, handlerState, longState);
                return unit;
            }
            case 5: {
                Long amount = (Long) target;
                // A null amount makes the action do nothing.
                if (amount != null) {
                    long longValue = amount;
                    PayParams payParams = (PayParams) source;
                    long minSendableSats = payParams.getMinSendableSats();
                    long maxSendable = payParams.maxSendable;
                    v0.U_2 errorState = this.firstState;
                    // The upper bound is held in millisats, the amount in sats
                    if (longValue >= minSendableSats && longValue <= maxSendable / 1000) {
                        Boolean loading = Boolean.TRUE;
                        v0.U_2 loadingState = this.secondState;
                        // The loading flag is set and the error cleared before the quote task is
                        // launched on the scope kept in handler.
                        loadingState.setValue(loading);
                        errorState.setValue(null);
                        v0.U_2 payloadState = (v0.U_2) payload;
                        v0.U_2 extraState = (v0.U_2) extra;
                        v0.a0_2 longState = (v0.a0_2) owner;
                        v0.U_2 third = this.thirdState;
                        FetchQuoteTask fetchQuoteTask = new FetchQuoteTask(payParams, longValue, third, payloadState, extraState, longState, errorState, loadingState, null);
                        i4.A_2.v((n4.c_2) handler, null, null, fetchQuoteTask, 3);
                    } else {
                        // Both bounds go into the LzText as strings, with the maximum again
                        // converted to sats, so the text matches the range checked above.
                        List bounds = J3.l_2.C0(new Object[]{String.valueOf(payParams.getMinSendableSats()), String.valueOf(maxSendable / 1000)});
                        errorState.setValue(new LzText(2131757062, bounds));
                    }
                }
                return unit;
            }
            case 6: {
                v0.U_2 state = this.firstState;
                // Same guard as kind 3: nothing runs while the flag is true.
                if (!(Boolean) state.getValue()) {
                    List domains = PyblockAddress.allowedDomains;
                    v0.U_2 nameState = this.secondState;
                    String name = (String) nameState.getValue();
                    X3.j_2.f("name", name);
                    String address = (String) target;
                    NameRejection rejection;
                    check: {
                        // An address ranked below 1 is rejected for its tier before the name is
                        // examined at all.
                        if (app.billing.PlanTiers.rank(address) < 1) {
                            rejection = NameRejection.TIER;
                        } else {
                            invalidChars: {
                                // An empty name skips the loop and ends up at CHARS, just as any
                                // disallowed character does when it breaks out of invalidChars.
                                if (name.length() != 0) {
                                    // Only lowercase letters, digits, '_' and '-' are allowed
                                    for (int i = 0; i < name.length(); i++) {
                                        char charAt = name.charAt(i);
                                        // '{' and ':' come right after 'z' and '9', so these
                                        // comparisons are exclusive upper bounds for the letter
                                        // and digit ranges.
                                        if (('a' > charAt || charAt >= '{') && ('0' > charAt || charAt >= ':')
                                                && charAt != '_' && charAt != '-') {
                                            break invalidChars;
                                        }
                                    }
                                    // Length is checked only after the characters pass. For
                                    // example, a name of 21 valid characters gets TOO_LONG even at
                                    // rank 2.
                                    if (name.length() > 20) {
                                        rejection = NameRejection.TOO_LONG;
                                        break check;
                                    }
                                    // Names of 1 to 3 characters need rank 2 or higher. For
                                    // example, "ab" is rejected at rank 1 and accepted at rank 2.
                                    if (name.length() < 4 && app.billing.PlanTiers.rank(address) < 2) {
                                        rejection = NameRejection.SHORT_WHALE_ONLY;
                                        break check;
                                    }
                                    rejection = null;
                                    break check;
                                }
                            }
                            rejection = NameRejection.CHARS;
                        }
                    }
                    v0.U_2 resultState = this.thirdState;
                    if (rejection != null) {
                        // The rejection's text is looked up in the map, paired with the yellow
                        // theme colour, and shown through resultState.
                        Object text = ((Map) source).get(rejection);
                        X3.j_2.c(text);
                        long yellow = BlakeTheme.yellow;
                        O0.v_2 color = new O0.v_2(yellow);
                        resultState.setValue(new I3.k_2(text, color));
                    } else {
                        // Once the name is accepted, the guard flag is set and any earlier
                        // rejection is cleared, and then BlakeViewModel is launched on the scope
                        // kept in extra.
                        state.setValue(Boolean.TRUE);
                        resultState.setValue(null);
                        ChatViewModel viewModel = (ChatViewModel) handler;
                        v0.U_2 payloadState = (v0.U_2) payload;
                        String label = (String) owner;
                        BlakeViewModel blakeViewModel = new BlakeViewModel(viewModel, label, nameState, state, payloadState, resultState, null);
                        i4.A_2.v((n4.c_2) extra, null, null, blakeViewModel, 3);
                    }
                }
                return unit;
            }
            default: {
                // Only kind 7 reaches this branch, since the constructors set no other value
                // outside 0 to 6.
                n4.c_2 scope = (n4.c_2) target;
                v0.U_2 third = this.thirdState;
                v0.U_2 handlerState = (v0.U_2) handler;
                v0.U_2 ownerState = (v0.U_2) owner;
                SettingsDialogs.refreshStates((Context) source, scope, this.firstState, this.secondState, third, (v0.U_2) payload, (v0.U_2) extra, handlerState, ownerState);
                return unit;
            }
        }
    }
}
