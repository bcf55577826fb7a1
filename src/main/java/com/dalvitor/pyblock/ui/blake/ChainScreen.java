/*
 * Renders one screen's body as a two-argument composable lambda. invoke takes the composer and a
 * changed-flags integer, then emits a title card, one content block picked by a chain of state
 * checks, and an optional error line. The checks run in this order: the listSource value, the
 * options string, viewModel.logger, viewModel.dao readiness, and then the contacts list together
 * with isSyncing and hasInlineBarcode. The v0.U_2 holders are read with getValue on each invoke,
 * so every call reflects their current values. Each branch opens with composer.W under its own key
 * and ends with composer.p(false).
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import nodes.HashMix;
import app.actions.PeerPanel;
import app.ixderex.Record;
import texts.GroupedStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChainScreen implements Function2 {

    /**
     * When listSource holds null and this is non-null, it selects the PeerPanel card and is passed
     * to it.
     */
    public final String options;
    public final ScreenDependencies viewModel;
    public final String eventId;
    public final String title;
    /**
     * Holds a String. Any non-null value beats every other branch and is the key looked up in the
     * preferences map.
     */
    public final v0.U_2 listSource;
    public final Function0 onBarcodeDetected;
    /**
     * Holds a Map from listSource's string to a Record. It is also passed to PeerPanel.
     */
    public final v0.U_2 preferences;
    /**
     * Passed on to ToggleValueAction and PeerPanel under the local name hasPrivateMessage.
     */
    public final v0.U_2 consultationId;
    public final v0.U_2 contacts;
    /**
     * A Boolean that is read only when contacts holds null, to pick which status text is shown.
     */
    public final v0.U_2 isSyncing;
    /**
     * A Boolean. With a non-empty contacts list, true selects WalletDetailsCard and false selects
     * BalanceSummaryContent. It is passed to both.
     */
    public final v0.U_2 hasInlineBarcode;
    public final long time;
    public final long timestamp;
    public final long deadline;
    public final v0.U_2 chatId;
    public final n4.c_2 style;
    public final String description;
    public final String footerText;
    /**
     * Read only for WalletDetailsCard. In invoke a local of the same name shadows it and holds a
     * different string.
     */
    public final String buttonsText;
    public final String menuText;
    public final String actionLabel;
    public final v0.U_2 showBarcode;
    /**
     * Holds a nullable String that is shown in AppTheme.errorColor below whichever content branch
     * ran. It is also passed to both wallet cards.
     */
    public final v0.U_2 barcodeError;
    public final ArrayList list;
    public final boolean isEnabled;
    public final v0.U_2 barcodeHandler;

    /**
     * Stores each argument in its field without checks. Null strings such as options are allowed
     * and steer invoke's branches, while a null viewModel throws once a branch reaches it.
     */
    public ChainScreen(String options, ScreenDependencies viewModel, String eventId, String title, v0.U_2 listSource, Function0 onBarcodeDetected,
                       v0.U_2 preferences, v0.U_2 consultationId, v0.U_2 contacts, v0.U_2 isSyncing, v0.U_2 hasInlineBarcode,
                       long time, long timestamp, long deadline, v0.U_2 chatId, n4.c_2 style, String description, String footerText,
                       String buttonsText, String menuText, String actionLabel, v0.U_2 showBarcode, v0.U_2 barcodeError,
                       ArrayList list, boolean isEnabled, v0.U_2 barcodeHandler) {

        this.options = options;
        this.viewModel = viewModel;
        this.eventId = eventId;
        this.title = title;
        this.listSource = listSource;
        this.onBarcodeDetected = onBarcodeDetected;
        this.preferences = preferences;
        this.consultationId = consultationId;
        this.contacts = contacts;
        this.isSyncing = isSyncing;
        this.hasInlineBarcode = hasInlineBarcode;
        this.time = time;
        this.timestamp = timestamp;
        this.deadline = deadline;
        this.chatId = chatId;
        this.style = style;
        this.description = description;
        this.footerText = footerText;
        this.buttonsText = buttonsText;
        this.menuText = menuText;
        this.actionLabel = actionLabel;
        this.showBarcode = showBarcode;
        this.barcodeError = barcodeError;
        this.list = list;
        this.isEnabled = isEnabled;
        this.barcodeHandler = barcodeHandler;
    }

    /**
     * Returns Unit.INSTANCE on every path. p1 must be a v0.o_2 and p2 an Integer, and a null p2
     * throws on unboxing.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        v0.o_2 composer = (v0.o_2) p1;
        int changed = (Integer) p2;
        // Example: changed = 2 gives 2 & 3 = 2, so if composer.C() is also true only composer.Q()
        // runs and nothing is emitted. changed = 3 or 0 fails the test and the whole body runs.
        if ((changed & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // Title text
            BlakeTextKt.sectionCard(D0.j_2.b(665853991, new TitleSection(this.eventId, this.title, 0), composer), composer, 6);

            // Read once here. A non-null value wins over the options, logger and dao checks below.
            String value = (String) listSource.getValue();
            v0.U_2 hasPrivateMessage = this.consultationId;
            v0.U_2 errorState = this.barcodeError;
            if (value != null) {
                composer.W(726867479);
                // Row node holding the record card, the text and the button
                b0.g_2 rowLayout = b0.j_2.g(10);
                H0.l_2 companion = H0.l_2.a;
                b0.x boxMeasurePolicy = b0.v_2.a(rowLayout, H0.b_2.L, composer, 6);
                int compK = composer.P;
                v0.f0_2 compM = composer.m();
                H0.o_2 modifier = H0.a_2.d(companion, composer);
                g1.k_2.i0.getClass();
                g1.i_2 factory = g1.j_2.b;
                composer.a0();
                // composer.O picks l(factory) or j0(). The same flag also forces the
                // HashMix.updateHash call below.
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, boxMeasurePolicy, composer);
                v0.d_2.X(g1.j_2.e, compM, composer);
                g1.h_2 setHash = g1.j_2.g;
                // updateHash runs when composer.O is true or X3.j_2.a(composer.L(), compK) returns
                // false. Otherwise nothing is passed to setHash.
                if (composer.O || !X3.j_2.a(composer.L(), compK)) {
                    HashMix.updateHash(compK, composer, compK, setHash);
                }
                v0.d_2.X(g1.j_2.d, modifier, composer);


                // A key missing from the map gives null. That skips the record card but still
                // calls W(1321370444), so the p(false) below stays paired. A value that is not a
                // Map throws ClassCastException.
                Record recordRecord = (Record) ((Map) preferences.getValue()).get(value);
                if (recordRecord == null) {
                    composer.W(1321370444);
                } else {
                    composer.W(1321370445);
                    boolean A = composer.f(value);
                    Object members = composer.L();
                    // A new ToggleValueAction is built and handed to g0 only when
                    // composer.f(value) returns true or composer.L() yields v0.l_2.a. Otherwise
                    // the object returned by composer.L() is passed to recordCard.
                    if (A || members == v0.l_2.a) {
                        members = new ToggleValueAction(value, hasPrivateMessage, 1);
                        composer.g0(members);
                    }
                    BlakeTextKt.recordCard(recordRecord, viewModel, (Function0) members, composer, 0);
                }
                composer.p(false);
                // This local shadows the buttonsText field. It is built from eventId and shown as
                // body text, while the field reaches only WalletDetailsCard.
                String buttonsText = app.util4.L_2.v(2131756259, new Object[]{this.eventId}, composer);
                BlakeTextKt.bodyText(buttonsText, 0L, composer, 0, 2);
                String closeButtonText = app.util4.L_2.u(2131756113, composer);
                // onBarcodeDetected goes to the button unchanged. This branch never reads options,
                // contacts or dao state.
                BlakeTextKt.actionButton(3072, 4, AppTheme.accent, null, onBarcodeDetected, closeButtonText, composer, true);
                composer.p(true);
                // This p(false) balances the W(726867479) at the start of the branch and follows
                // the p(true) that comes after the row's children.
                composer.p(false);
            } else {
                String showActions = this.options;
                if (showActions != null) {
                    composer.W(726879046);
                    BlakeTextKt.sectionCard(D0.j_2.b(1447113510, new PeerPanel((Object) this.eventId, (Object) showActions, preferences, (Object) viewModel, hasPrivateMessage, 5), composer), composer, 6);
                    composer.p(false);
                } else if (!(Boolean) viewModel.logger.invoke()) {
                    composer.W(726890754);
                    BlakeTextKt.disabledNotice(0, composer);
                    composer.p(false);
                } else if (viewModel.dao.INSTANCE.isReady()) {
                    v0.U_2 contactsState = this.contacts;
                    List contacts = (List) contactsState.getValue();
                    v0.U_2 syncing = this.isSyncing;
                    // Contacts split three ways: null shows a status text, empty shows
                    // MeshVerifyContent, and non-empty shows one of the wallet cards.
                    if (contacts == null) {
                        composer.W(726896515);
                        int groupKey;
                        int resId;
                        // Example: isSyncing true yields groupKey 726897149 with resId 2131756109,
                        // and false yields 726898808 with 2131756159. Both pairs go to
                        // GroupedStrings.resolve.
                        if ((Boolean) syncing.getValue()) {
                            groupKey = 726897149;
                            resId = 2131756109;
                        } else {
                            groupKey = 726898808;
                            resId = 2131756159;
                        }
                        BlakeTextKt.bodyText(GroupedStrings.resolve(composer, groupKey, resId, composer, false), 0L, composer, 0, 2);
                        composer.p(false);
                    } else if (((List) contactsState.getValue()).isEmpty()) {
                        composer.W(726901607);
                        BlakeTextKt.sectionCard(D0.j_2.b(-532789206, new MeshVerifyContent(this.eventId, 2), composer), composer, 6);
                        composer.p(false);
                    } else {
                        v0.U_2 hasContact = this.hasInlineBarcode;
                        boolean showDetails = (Boolean) hasContact.getValue();
                        v0.U_2 chat = this.chatId;
                        long time = this.time;
                        // Both cards get the time field, chatId, contactsState, the error state
                        // and hasInlineBarcode. Only WalletDetailsCard also gets timestamp,
                        // deadline, style, viewModel, the text fields, listSource and isSyncing.
                        if (showDetails) {
                            composer.W(726915332);
                            BlakeTextKt.sectionCard(D0.j_2.b(45976939, new WalletDetailsCard(this.eventId, time, this.timestamp, this.deadline, chat, this.style, viewModel,
                                    this.description, this.footerText, this.title, this.buttonsText, this.menuText, this.actionLabel, this.showBarcode, hasContact, errorState,
                                    listSource, contactsState, syncing), composer), composer, 6);
                            composer.p(false);
                        } else {
                            composer.W(727017175);
                            v0.U_2 target = this.barcodeHandler;
                            ArrayList isMasterNode = this.list;
                            boolean barcodeDecoder = this.isEnabled;
                            // Only this card reads list, isEnabled and barcodeHandler, under the
                            // locals isMasterNode, barcodeDecoder and target.
                            BlakeTextKt.sectionCard(D0.j_2.b(-933734394, new BalanceSummaryContent(time, isMasterNode, barcodeDecoder, target, chat, contactsState, errorState, hasContact), composer), composer, 6);
                            composer.p(false);
                        }
                    }
                } else {
                    composer.W(726893700);
                    String appName = app.util4.L_2.u(2131756131, composer);
                    BlakeTextKt.bodyText(appName, AppTheme.mutedColor, composer, 0, 0);
                    composer.p(false);
                }
            }

            // Runs after every content branch, including the listSource row, so the error line can
            // appear beneath any of them. The shared p(false) closes whichever of the two W keys
            // was opened.
            String errorText = (String) errorState.getValue();
            if (errorText == null) {
                composer.W(1063991219);
            } else {
                composer.W(1063991220);
                BlakeTextKt.bodyText(errorText, AppTheme.errorColor, composer, 0, 0);
            }
            composer.p(false);
        }
        return Unit.INSTANCE;
    }
}
