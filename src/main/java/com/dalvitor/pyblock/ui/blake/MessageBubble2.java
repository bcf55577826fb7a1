/*
 * Draws one direct-message row as a full-width column whose background changes when the message is
 * the highlighted one, aligned to the end for the user's own messages and to the start otherwise.
 * The text is run through several parsers, and the first match in a fixed order picks the body:
 * bitcoin request card, sticker, lightning invoice, voice player, audio-link label, media
 * attachment, eimg label, reference box, link preview, or a plain text bubble. A footer row
 * follows with the selection label, edited marker, timestamp and delivery mark, then an optional
 * id line and, for peer messages, a message footer. Each callback is read back with L(), rebuilt
 * only when an f/g/h check on its inputs returns true or the slot holds v0.l_2.a, and stored with
 * g0().
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.actions.StateSetter;
import app.crypto.PaynymUtils;
import app.dm.AllowedHosts;
import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.dm.DmMessage;
import app.dm.Identity;
import app.dm.IssuedRecord;
import app.dm.KeyHandler;
import app.dm.NostrEvents;
import core.Ownership;
import app.dm.SendResult;
import app.dm.TaggedValue;
import app.media2.MediaItem;
import app.media2.PyBlockMediaUtils;
import app.media2.SenderRole;
import app.media2.StickerCode;
import app.media2.StickerUtils;
import app.media2.TranslationNote;
import app.media2.TranslationState;
import app.media2.TranslationTable;
import app.payment.PaymentRequest;
import app.payment.PaymentUris;
import app.assistant.RequestContext;
import app.task.BackgroundAction;
import app.utils.PyblockUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds every input one bubble needs and renders it through f; all fields are final, so a new
 * instance is built whenever any input differs.
 */
public final class MessageBubble2 implements W3.e {
    /**
     * The message being drawn; its text drives the choice of body and its id keys the translation,
     * count and highlight lookups.
     */
    public final DmMessage message;
    /**
     * When true, the row click, bubble pointer handler and footer click go through
     * onToggleSelection, and the footer shows a selected label.
     */
    public final boolean selectionMode;
    public final W3.c_2 onToggleSelection;
    /**
     * Holds the id of the highlighted message, compared with message.id for the background and
     * updated by the reply-scroll action.
     */
    public final v0.U_2 highlightedId;
    /**
     * Every message in the conversation, searched by id to find the message this one replies to.
     */
    public final ArrayList messages;
    public final i4.y_2 scope;
    public final c0.y_2 listState;
    public final Context context;
    public final ChatViewModel viewModel;
    public final String peer;
    public final F0.z_2 invoiceNotes;
    public final v0.U_2 peerProfileState;
    /**
     * Passed as the upper width argument of the plain text bubble only; the other body kinds
     * ignore it.
     */
    public final float maxBubbleWidth;
    public final v0.U_2 showDetails;
    public final W3.a_2 onPeerAction;
    public final v0.U_2 bitcoinSheetState;
    public final v0.U_2 receivedInvoices;
    public final v0.U_2 issuedInvoices;
    public final v0.U_2 paymentStates;
    public final v0.U_2 paidInvoices;
    public final v0.U_2 pendingInvoices;
    public final v0.U_2 failedPayments;
    public final v0.U_2 viewerState;
    public final v0.U_2 mediaState;
    /**
     * Per-message counts keyed by message id; a missing key hides the count line.
     */
    public final F0.z_2 messageCounts;
    /**
     * Holds the TranslationTable used to look up a translated body and the translation status of
     * plain text messages.
     */
    public final v0.U_2 translations;
    /**
     * Delivery state for this single message; NONE, or any message not sent by the user, shows no
     * delivery mark.
     */
    public final SendResult sendResult;

    /**
     * Stores each argument unchanged with no null checks, so every reference field must be
     * non-null by the time f reads it.
     */
    public MessageBubble2(DmMessage message, boolean selectionMode, W3.c_2 onToggleSelection,
            v0.U_2 highlightedId, ArrayList messages, i4.y_2 scope, c0.y_2 listState, Context context,
            ChatViewModel viewModel, String peer, F0.z_2 invoiceNotes, v0.U_2 peerProfileState,
            float maxBubbleWidth, v0.U_2 showDetails, W3.a_2 onPeerAction, v0.U_2 bitcoinSheetState,
            v0.U_2 receivedInvoices, v0.U_2 issuedInvoices, v0.U_2 paymentStates, v0.U_2 paidInvoices,
            v0.U_2 pendingInvoices, v0.U_2 failedPayments, v0.U_2 viewerState, v0.U_2 mediaState,
            F0.z_2 messageCounts, v0.U_2 translations, SendResult sendResult) {
        this.message = message;
        this.selectionMode = selectionMode;
        this.onToggleSelection = onToggleSelection;
        this.highlightedId = highlightedId;
        this.messages = messages;
        this.scope = scope;
        this.listState = listState;
        this.context = context;
        this.viewModel = viewModel;
        this.peer = peer;
        this.invoiceNotes = invoiceNotes;
        this.peerProfileState = peerProfileState;
        this.maxBubbleWidth = maxBubbleWidth;
        this.showDetails = showDetails;
        this.onPeerAction = onPeerAction;
        this.bitcoinSheetState = bitcoinSheetState;
        this.receivedInvoices = receivedInvoices;
        this.issuedInvoices = issuedInvoices;
        this.paymentStates = paymentStates;
        this.paidInvoices = paidInvoices;
        this.pendingInvoices = pendingInvoices;
        this.failedPayments = failedPayments;
        this.viewerState = viewerState;
        this.mediaState = mediaState;
        this.messageCounts = messageCounts;
        this.translations = translations;
        this.sendResult = sendResult;
    }

    @Override
    public final Object f(Object arg1, Object arg2) {
        v0.o_2 composer = (v0.o_2) arg1;
        // When the low two bits of the int argument equal 2 and C() returns true, only Q() runs
        // and nothing is emitted; for example 6 & 3 is 2, while 7 & 3 is 3 and draws the row.
        if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            long background;
            // The highlighted background is used only when X3.j_2.a(highlighted value, message.id)
            // holds; any other row gets O0.v_2.f, so clearing the highlighted value removes the
            // tint from every row.
            if (X3.j_2.a((String) highlightedId.getValue(), message.id)) {
                float spacing = BlakeTheme.spacing;
                background = O0.v_2.b(BlakeTheme.colorAmber, 0.12F);
            } else {
                int colorIndex = O0.v_2.h;
                background = O0.v_2.f;
            }
            float spacing = BlakeTheme.spacing;
            H0.o_2 withBackground = androidx.compose.foundation.a_2.b(fullWidth, background, BlakeTheme.defaultStyle);
            // The row click action is rebuilt when selectionMode, the toggle callback or the
            // message changes; the three checks are joined with a non-short-circuit OR so every
            // check always runs.
            boolean clickChanged = composer.g(this.selectionMode) | composer.f(onToggleSelection) | composer.f(message);
            boolean selecting = this.selectionMode;
            W3.c_2 toggle = onToggleSelection;
            DmMessage clickedMessage = message;
            Object clickRemembered = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (clickChanged || clickRemembered == empty) {
                clickRemembered = new BubbleClickAction(selecting, toggle, clickedMessage);
                composer.g0(clickRemembered);
            }
            H0.o_2 clickable = I4.d_2.p(withBackground, (W3.a_2) clickRemembered);
            DmMessage msg = message;
            boolean mine = msg.mine;
            H0.e startAlignment = H0.b_2.L;
            // Own messages (msg.mine) take H0.b_2.N, everything else takes the start alignment
            // that the nested layouts below also use.
            H0.e columnAlignment = mine ? H0.b_2.N : startAlignment;
            ArrayList messageList = messages;
            i4.y_2 coroutineScope = scope;
            c0.y_2 lazyListState = listState;
            v0.U_2 highlight = highlightedId;
            Context ctx = context;
            ChatViewModel chatViewModel = viewModel;
            String peerId = peer;
            F0.z_2 notes = invoiceNotes;
            v0.U_2 profileState = peerProfileState;
            float bubbleWidth = maxBubbleWidth;
            boolean selectingNow = this.selectionMode;
            W3.c_2 toggleSelection = onToggleSelection;
            v0.U_2 details = showDetails;
            W3.a_2 peerAction = onPeerAction;
            v0.U_2 bitcoinState = bitcoinSheetState;
            v0.O0_2 received = receivedInvoices;
            v0.U_2 issued = issuedInvoices;
            v0.U_2 paymentStateHolder = paymentStates;
            v0.O0_2 paid = paidInvoices;
            v0.O0_2 pending = pendingInvoices;
            v0.O0_2 failed = failedPayments;
            v0.U_2 viewer = viewerState;
            v0.U_2 overlay = mediaState;
            F0.z_2 counts = messageCounts;
            v0.O0_2 translationState = translations;
            SendResult result = sendResult;
            b0.d_2 top = b0.j_2.c;
            b0.x columnPolicy = b0.v_2.a(top, columnAlignment, composer, 0);
            // The outer column is opened with a sequence that recurs for every nested layout below
            // (reference box, text column, footer row, status row): read the hash and locals, call
            // a0(), then l(factory) or j0() depending on the flag, then the X and u calls. Each
            // a0() opening is later matched by exactly one r(), so adding a layout means keeping
            // that pairing.
            int keyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 columnModifier = H0.a_2.d(clickable, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            // The key hash is written again only when O is set or the stored value differs from
            // keyHash, so an unchanged hash skips the write.
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, columnModifier, composer);
            AllowedHosts allowedHosts = AllowedHosts.INSTANCE;
            // All seven parsers run on every call, even though at most one of their results is
            // shown; a text that matches several is drawn by whichever branch comes first below.
            String link = AllowedHosts.extractLink(msg.text);
            String reference = AllowedHosts.extractReference(msg.text);
            MediaItem mediaItem = PyBlockMediaUtils.parseMediaUrl(msg.text);
            TranslationNote audio = PyBlockMediaUtils.parseAudioUrl(msg.text);
            KeyHandler lightning = NostrEvents.parseLightningRequest(msg.text);
            StickerCode sticker = StickerUtils.Companion.resolveSticker(msg.text);
            PaymentRequest bitcoin = PaymentUris.parseBitcoinUri(msg.text);
            // 1 when the message is plain text without any recognized content
            int plainText;
            // plainText is 1 only when all seven parsers return null, isAudioLink is false and the
            // text lacks the eimg prefix; for example "hello" gives 1, while a text with a bitcoin
            // URI or a link gives 0.
            if (bitcoin == null && sticker == null && lightning == null && audio == null
                    && (!PyBlockMediaUtils.isAudioLink(msg.text) && mediaItem == null)
                    && (!f4.r_2.l0(false, msg.text, "pyblock:eimg?") && reference == null && link == null)) {
                plainText = 1;
            } else {
                plainText = 0;
            }
            String replyTo = msg.replyTo;
            DmMessage replied;
            // The reply target is found by a linear scan of messages, returning the first
            // candidate whose id equals the lower-cased replyTo and for which
            // NostrEvents.shouldShow is false; candidate ids are compared as stored, not
            // lower-cased.
            if (replyTo != null) {
                String replyId = replyTo.toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", replyId);
                Iterator iterator = messageList.iterator();
                while (true) {
                    Object next;
                    if (iterator.hasNext()) {
                        next = iterator.next();
                        DmMessage candidate = (DmMessage) next;
                        // A candidate is skipped when its id differs or when shouldShow returns
                        // true, so a match that shouldShow accepts is passed over and the scan
                        // goes on.
                        if (!X3.j_2.a(candidate.id, replyId) || NostrEvents.shouldShow(candidate)) {
                            continue;
                        }
                    } else {
                        // Reaching the end of the list yields null, so a reply whose target is
                        // missing or filtered leaves replied and replySender null.
                        next = null;
                    }
                    replied = (DmMessage) next;
                    break;
                }
            } else {
                replied = null;
            }
            String replySender;
            // Both branches call W and p(false) in pairs so the two paths stay balanced; own
            // replied messages use a fixed string resource as the sender, peer messages use the
            // view model's display name for the peer.
            if (replied == null) {
                composer.W(1947183347);
                composer.p(false);
                replySender = null;
            } else {
                composer.W(1947183348);
                if (replied.mine) {
                    replySender = Y4.a_2.s(composer, -1271071160, 2131756384, composer, false);
                } else {
                    composer.W(-1271069742);
                    composer.p(false);
                    replySender = chatViewModel.displayName(peerId);
                }
                composer.p(false);
            }
            // The scroll action depends on the message list, replyTo, scope, list state and
            // highlight holder, and is built even when replyTo is null, because both reply
            // previews below share it.
            boolean replyChanged = composer.h(messageList) | composer.f(replyTo) | composer.h(coroutineScope)
                    | composer.f(lazyListState) | composer.f(highlight);
            Object scrollRemembered = composer.L();
            if (replyChanged || scrollRemembered == empty) {
                scrollRemembered = new ScrollToReplyAction(messageList, replyTo, coroutineScope, lazyListState, highlight);
                composer.g0(scrollRemembered);
            }
            W3.a_2 onReplyClick = (W3.a_2) scrollRemembered;
            // Special content shows the reply preview above it; plain text shows it inside the bubble
            if (replyTo != null && plainText == 0) {
                composer.W(62831341);
                BlakeTextStyles.replyPreview(replied, replySender, onReplyClick, composer, 0);
            } else {
                composer.W(1947812896);
            }
            composer.p(false);
            // The bitcoin card wins over every other match, so a text that also holds a sticker or
            // link still renders as a bitcoin request.
            if (bitcoin != null) {
                composer.W(62838826);
                boolean bitcoinMine = msg.mine;
                Object bitcoinSetter = composer.L();
                // This setter is built only when the slot holds the empty marker, with no input
                // checks, so it keeps the bitcoinState it was first created with.
                if (bitcoinSetter == empty) {
                    bitcoinSetter = new StateSetter(4, bitcoinState);
                    composer.g0(bitcoinSetter);
                }
                BlakeTextKt.bitcoinRequestCard(bitcoin, bitcoinMine, (W3.c_2) bitcoinSetter, composer, 3456);
                composer.p(false);
            } else if (sticker != null) {
                composer.W(62848396);
                String owner;
                // Own stickers are labelled with a user name shared in
                // ChatComponentsKt.cachedUserName across all bubbles; the lookup below runs only
                // while that shared value is still null.
                if (msg.mine) {
                    X3.j_2.f("ctx", ctx);
                    owner = ChatComponentsKt.cachedUserName;
                    if (owner == null) {
                        Object code;
                        try {
                            // Any Throwable from the paynym lookup is turned into a failure value
                            // by createFailure instead of escaping the draw.
                            code = PaynymUtils.getPaynymCode(ctx);
                        } catch (Throwable e) {
                            code = PyblockUtils.createFailure(e);
                        }
                        // A failure result (an I3.m_2 instance) is treated as an empty code, which
                        // sends control to the identity fallback.
                        boolean lookupFailed = code instanceof I3.m_2;
                        String fallback = "";
                        owner = (String) (lookupFailed ? "" : code);
                        // Falls back to the current identity's pubkey, or to "" when no identity
                        // is set.
                        if (owner.length() == 0) {
                            Identity identity = (Identity) ChatOps.currentIdentity.getValue();
                            owner = identity != null ? identity.pubkey : fallback;
                        }
                        // Only a non-empty name is cached, so a run where both the paynym code and
                        // identity were unavailable is retried on the next draw instead of storing
                        // "".
                        if (owner.length() > 0) {
                            ChatComponentsKt.cachedUserName = owner;
                        }
                    }
                } else {
                    // Peer stickers use the stored peer name, falling back to the raw peer id when
                    // none is known.
                    owner = chatViewModel.findPeerName(peerId);
                    if (owner == null) {
                        owner = peerId;
                    }
                }
                ReplyBubble.renderCode(sticker, owner, null, composer, 0);
                composer.p(false);
            } else if (lightning != null) {
                composer.W(1948475955);
                boolean tagged = lightning instanceof TaggedValue;
                // Only tagged invoices from the peer feed v0.d_2.g, keyed by the invoice id and
                // the current received set, with a PaymentReceivedEffect built from the view
                // model, invoice and peer.
                if (tagged && !msg.mine) {
                    composer.W(62860665);
                    String invoiceId = (String) ((TaggedValue) lightning).value;
                    Set receivedSet = (Set) received.getValue();
                    boolean effectChanged = composer.h(chatViewModel) | composer.f(lightning) | composer.f(peerId);
                    Object effect = composer.L();
                    if (effectChanged || effect == empty) {
                        effect = new PaymentReceivedEffect(chatViewModel, lightning, peerId, null);
                        composer.g0(effect);
                    }
                    v0.d_2.g(invoiceId, receivedSet, (W3.e) effect, composer);
                } else {
                    composer.W(1948764224);
                }
                composer.s();
                TaggedValue taggedValue;
                // Untagged lightning values get a null paid status, so only TaggedValue invoices
                // are checked against the issued records.
                if (tagged) {
                    taggedValue = (TaggedValue) lightning;
                } else {
                    taggedValue = null;
                }
                Ownership paidStatus;
                if (taggedValue != null) {
                    boolean isMine = msg.isMine();
                    String id = (String) taggedValue.value;
                    long amount = taggedValue.amount;
                    String hash = taggedValue.hash;
                    Map issuedMap = BlakeTextStyles.issuedInvoices(issued);
                    Set receivedSet = (Set) received.getValue();
                    X3.j_2.f("id", id);
                    X3.j_2.f("hash", hash);
                    X3.j_2.f("issued", issuedMap);
                    X3.j_2.f("received", receivedSet);
                    // Own invoices are always MINE. For a peer invoice, the record issued under
                    // the same id must match the peer, the sats amount and the hash (case
                    // ignored); then RECEIVED if the id is in the received set, otherwise
                    // SAYS_PAID. Any mismatch or missing record gives NOT_OURS. For example a
                    // record for peer p, 1000 sats, hash "AB" with a message from p for 1000 sats
                    // with hash "ab" gives SAYS_PAID; 999 sats gives NOT_OURS.
                    if (isMine) {
                        paidStatus = Ownership.MINE;
                    } else {
                        IssuedRecord record = (IssuedRecord) issuedMap.get(id);
                        paidStatus = record != null && record.peer.equals(peerId) && record.sats == amount
                                && record.hash.equalsIgnoreCase(hash)
                                ? receivedSet.contains(id) ? Ownership.RECEIVED : Ownership.SAYS_PAID
                                : Ownership.NOT_OURS;
                    }
                } else {
                    paidStatus = null;
                }
                boolean mineInvoice = msg.isMine();
                String displayName = chatViewModel.displayName(peerId);
                Map paymentMap = BlakeTextStyles.paymentStates(paymentStateHolder);
                Set paidSet = (Set) paid.getValue();
                Set pendingSet = (Set) pending.getValue();
                // The note and failure flag are both looked up by the invoice's value, so a note
                // stored under any other key is not shown.
                String note = (String) notes.get((String) lightning.value);
                boolean paymentFailed = ((Map) failed.getValue()).containsKey((String) lightning.value);
                // Two PaymentAction instances share the same inputs and differ only by the mode
                // argument, 0 for the received action and 1 for the sent action.
                boolean receivedChanged = composer.h(chatViewModel) | composer.f(lightning);
                Object receivedRemembered = composer.L();
                if (receivedChanged || receivedRemembered == empty) {
                    receivedRemembered = new PaymentAction(chatViewModel, lightning, 0);
                    composer.g0(receivedRemembered);
                }
                W3.a_2 onMarkReceived = (W3.a_2) receivedRemembered;
                boolean sentChanged = composer.h(chatViewModel) | composer.f(lightning);
                Object sentRemembered = composer.L();
                if (sentChanged || sentRemembered == empty) {
                    sentRemembered = new PaymentAction(chatViewModel, lightning, 1);
                    composer.g0(sentRemembered);
                }
                W3.a_2 onMarkSent = (W3.a_2) sentRemembered;
                // The status callback also captures the notes map, but only the scope, view model
                // and peer id decide when it is rebuilt.
                boolean statusChanged = composer.h(coroutineScope) | composer.h(chatViewModel) | composer.f(peerId);
                Object statusRemembered = composer.L();
                if (statusChanged || statusRemembered == empty) {
                    statusRemembered = new PaymentStatusCallback(coroutineScope, chatViewModel, peerId, notes);
                    composer.g0(statusRemembered);
                }
                // Everything computed above is handed to showPaymentItem; the invoice card itself
                // does not read the paid, pending or failed holders directly.
                PageDialogs.showPaymentItem(lightning, mineInvoice, displayName, paymentMap, paidSet, pendingSet, note,
                        paidStatus, paymentFailed, onMarkReceived, onMarkSent, (kotlin.jvm.functions.Function2) statusRemembered, composer, 0, 0);
                composer.s();
            } else if (audio != null) {
                composer.W(62890556);
                PlayTranslationNoteKt.VoicePlayer(audio, msg.isMine(), composer, 0);
                composer.s();
            } else if (PyBlockMediaUtils.isAudioLink(msg.getText())) {
                composer.W(1949727146);
                String label = app.util4.L_2.u(2131758638, composer);
                p1.H_2 labelStyle = BlakeTheme.createDefaultTextStyle(9.0F);
                long labelColor = BlakeTheme.getColorCyan();
                BlakeTextStyles.styledText(label,
                        androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(companion,
                        BlakeTheme.getColorTeal(), BlakeTheme.getTheme()), 1, O0.v_2.b(BlakeTheme.getColorCyan(), 0.5F),
                        BlakeTheme.getTheme()), 10), labelColor, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528);
                composer.s();
            } else if (mediaItem != null) {
                composer.W(62913118);
                // Own media is MINE; peer media is CONTACT when isPeerReachable returns true for
                // the peer, otherwise STRANGER. The link preview below uses the same rule.
                SenderRole role = msg.isMine() ? SenderRole.MINE
                        : chatViewModel.isPeerReachable(peerId) ? SenderRole.CONTACT : SenderRole.STRANGER;
                // The viewer setter is built once per slot, with no input checks, like the bitcoin
                // setter above.
                Object viewerSetter = composer.L();
                if (viewerSetter == empty) {
                    viewerSetter = new StateSetter(6, viewer);
                    composer.g0(viewerSetter);
                }
                W3.c_2 onView = (W3.c_2) viewerSetter;
                // The open action captures the message, peer, profile state and media state
                // holder, but only the profile state, peer and message decide when it is rebuilt.
                boolean openChanged = composer.f(profileState) | composer.f(peerId) | composer.f(msg);
                Object openRemembered = composer.L();
                if (openChanged || openRemembered == empty) {
                    openRemembered = new MediaOpenAction(msg, peerId, profileState, overlay, 2);
                    composer.g0(openRemembered);
                }
                AppUtils.mediaAttachment(mediaItem, role, onView, (W3.a_2) openRemembered, composer, 384);
                composer.s();
            } else if (f4.r_2.m0(msg.getText(), "pyblock:eimg?")) {
                composer.W(1950588326);
                String label = app.util4.L_2.u(2131756454, composer);
                p1.H_2 labelStyle = BlakeTheme.createDefaultTextStyle(9.0F);
                long labelColor = BlakeTheme.getColorCyan();
                BlakeTextStyles.styledText(label,
                        androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(companion,
                        BlakeTheme.getColorTeal(), BlakeTheme.getTheme()), 1, O0.v_2.b(BlakeTheme.getColorCyan(), 0.5F),
                        BlakeTheme.getTheme()), 10), labelColor, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528);
                composer.s();
            } else if (reference != null) {
                composer.W(62931810);
                H0.o_2 boxModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(
                        companion, BlakeTheme.getColorTeal(), BlakeTheme.getTheme()), 1,
                        O0.v_2.b(BlakeTheme.getColorCyan(), 0.5F), BlakeTheme.getTheme()), 10);
                b0.x innerPolicy = b0.v_2.a(top, startAlignment, composer, 0);
                int innerHash = v0.d_2.I(composer);
                v0.f0_2 innerLocals = composer.y();
                H0.o_2 innerModifier = H0.a_2.d(boxModifier, composer);
                g1.i_2 innerFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(innerFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 innerSetter = Y4.a_2.g(composer, innerPolicy, composer, innerLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), innerHash)) {
                    A.n_2.u(innerHash, composer, innerHash, innerSetter);
                }
                String header = Y4.a_2.t(composer, innerModifier, 2131755386, composer);
                p1.H_2 headerStyle = BlakeTheme.createDefaultTextStyle(9.0F);
                BlakeTextStyles.styledText(header, null, BlakeTheme.getColorCyan(), 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, headerStyle, composer, 0, 0, 65530);
                p1.H_2 referenceStyle = BlakeTheme.createDefaultTextStyle(7.0F);
                BlakeTextStyles.styledText(reference, null, BlakeTheme.getColorGray(), 0L, null, null, null, 0L, null,
                        null, 0L, 2, false, 2, 0, null, referenceStyle, composer, 0, 3120, 55290);
                composer.r();
                composer.s();
            } else if (link != null) {
                composer.W(62947251);
                String url;
                SettingsDialogKt.linkPreviewCard(url = link, msg.isMine() ? SenderRole.MINE
                        : chatViewModel.isPeerReachable(peerId) ? SenderRole.CONTACT : SenderRole.STRANGER, false,
                        androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(companion, 220), 165),
                        null, (kotlin.jvm.functions.Function2) D0.j_2.b(1209867227, new LinkPreviewContent(url, viewer), composer), composer, 199680, 20);
                composer.s();
            } else {
                // Plain text bubble
                composer.W(62975399);
                // The bubble's fill depends on ownership and its border on selectingNow, so
                // entering selection mode changes the border of every plain bubble.
                H0.o_2 bubble = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.n(companion, 0.0F, bubbleWidth, 1),
                        msg.isMine() ? O0.v_2.b(BlakeTheme.getColorPurple(), 0.14F) : BlakeTheme.getColorTeal(),
                        BlakeTheme.getTheme());
                float borderWidth = 1;
                H0.o_2 bordered = I4.d_2.l(bubble, borderWidth,
                        selectingNow ? BlakeTheme.getColorLightGray() : BlakeTheme.getColorAmberFaint(),
                        BlakeTheme.getTheme());
                String messageId = msg.getId();
                Boolean selectionKey = selectingNow;
                // The pointer handler is keyed on the message id and the selection flag, and is
                // rebuilt when the message, flag or toggle callback changes, so toggling selection
                // mode replaces it.
                boolean pointerChanged = composer.f(msg) | composer.g(selectingNow) | composer.f(toggleSelection);
                Object pointerRemembered = composer.L();
                if (pointerChanged || pointerRemembered == empty) {
                    pointerRemembered = new BubblePointerHandler(msg, overlay, selectingNow, toggleSelection, null);
                    composer.g0(pointerRemembered);
                }
                H0.o_2 padded = androidx.compose.foundation.layout.a_2.g(
                        a1.w_2.b(bordered, messageId, selectionKey, (W3.e) pointerRemembered), 10);
                b0.x textPolicy = b0.v_2.a(top, startAlignment, composer, 0);
                int textHash = v0.d_2.I(composer);
                v0.f0_2 textLocals = composer.y();
                H0.o_2 textModifier = H0.a_2.d(padded, composer);
                g1.i_2 textFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(textFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 textSetter = Y4.a_2.g(composer, textPolicy, composer, textLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), textHash)) {
                    A.n_2.u(textHash, composer, textHash, textSetter);
                }
                v0.d_2.X(g1.j_2.d(), textModifier, composer);
                // Since this branch only runs for plain text, this is the sole place its reply
                // preview is drawn.
                if (replyTo != null) {
                    composer.W(-567999708);
                    BlakeTextStyles.replyPreview(replied, replySender, onReplyClick, composer, 0);
                } else {
                    composer.W(-428080439);
                }
                composer.s();
                // The translation lookup receives the current time in whole seconds, for example
                // 1700000000500 ms becomes 1700000000; a null result keeps the original text.
                String translated = ((TranslationTable) translationState.getValue()).lookup(msg,
                        System.currentTimeMillis() / 1000);
                String shownText = translated == null ? msg.getText() : translated;
                p1.H_2 bodyStyle = BlakeTheme.createDefaultTextStyle(12.0F);
                BlakeTextStyles.styledText(shownText, null, BlakeTheme.getColorWhite(), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                // A translated body gets a small marker line; otherwise the table's per-message
                // status, if any, is shown instead, so the two lines never appear together.
                if (translated != null) {
                    composer.W(-567989887);
                    BlakeTextKt.smallText(app.util4.L_2.u(2131755965, composer), BlakeTheme.createDefaultTextStyle(7.0F),
                            BlakeTheme.getColorGray(),
                            androidx.compose.foundation.layout.a_2.k(companion, 0.0F, 3, 0.0F, 0.0F, 13), 0L, null,
                            0.0F, composer, 3072, 112);
                    composer.s();
                } else {
                    composer.W(-427609890);
                    TranslationTable table = (TranslationTable) translationState.getValue();
                    String tableId = msg.getId();
                    table.getClass();
                    X3.j_2.f("id", tableId);
                    // No status entry for this id shows nothing beneath the text.
                    TranslationState status = (TranslationState) table.notes.get(tableId);
                    if (status == null) {
                        composer.W(-427609891);
                        composer.s();
                    } else {
                        composer.W(-427609890);
                        // Ordinals 0 to 3 each map to one status string; any other ordinal throws
                        // I3.f_2, so a constant added to TranslationState needs its own case
                        // here.
                        int ordinal = status.ordinal();
                        int statusText;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        throw new I3.f_2();
                                    }
                                    statusText = 2131755955;
                                } else {
                                    statusText = 2131755961;
                                }
                            } else {
                                statusText = 2131755964;
                            }
                        } else {
                            statusText = 2131755963;
                        }
                        BlakeTextKt.smallText(app.util4.L_2.u(statusText, composer), BlakeTheme.createDefaultTextStyle(7.0F),
                                BlakeTheme.getColorGray(),
                                androidx.compose.foundation.layout.a_2.k(companion, 0.0F, 3, 0.0F, 0.0F, 13), 0L, null,
                                0.0F, composer, 3072, 112);
                        composer.s();
                    }
                    composer.s();
                }
                // A missing count hides the line; a present count is passed as the single format
                // argument of the count string, so a count of 3 fills that string's placeholder
                // with 3.
                Number count = (Integer) counts.get(msg.getId());
                if (count == null) {
                    composer.W(-426993456);
                } else {
                    composer.W(-426993455);
                    BlakeTextKt.smallText(app.util4.L_2.v(2131755956, new Object[]{count.intValue()}, composer),
                            BlakeTheme.createDefaultTextStyle(7.0F), BlakeTheme.getColorGray(),
                            androidx.compose.foundation.layout.a_2.k(companion, 0.0F, 3, 0.0F, 0.0F, 13), 0L, null,
                            0.0F, composer, 3072, 112);
                }
                composer.s();
                composer.r();
                composer.s();
            }
            H0.f_2 centerVertically = H0.b_2.I;
            float topPadding = 2;
            H0.o_2 footerPadding = androidx.compose.foundation.layout.a_2.k(companion, 0.0F, topPadding, 0.0F, 0.0F, 13);
            // The footer click is rebuilt when selection mode, the toggle callback, the message or
            // the details holder changes; the footer keeps its own handler apart from the row
            // click.
            boolean footerChanged = composer.g(selectingNow) | composer.f(toggleSelection) | composer.f(msg)
                    | composer.f(details);
            Object footerRemembered = composer.L();
            if (footerChanged || footerRemembered == empty) {
                footerRemembered = new FooterClickAction(selectingNow, toggleSelection, msg, details);
                composer.g0(footerRemembered);
            }
            H0.o_2 footerModifier = I4.d_2.p(footerPadding, (W3.a_2) footerRemembered);
            b0.b_2 start = b0.j_2.a;
            b0.n0 rowPolicy = b0.m0.b(start, centerVertically, composer, 48);
            int rowHash = v0.d_2.I(composer);
            v0.f0_2 rowLocals = composer.y();
            H0.o_2 rowModifier = H0.a_2.d(footerModifier, composer);
            g1.i_2 rowFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(rowFactory);
            } else {
                composer.j0();
            }
            g1.h_2 rowSetter = Y4.a_2.h(composer, rowPolicy, composer, rowLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), rowHash)) {
                A.n_2.u(rowHash, composer, rowHash, rowSetter);
            }
            v0.d_2.X(g1.j_2.d(), rowModifier, composer);
            v0.O0_2 detailsState;
            // In selection mode a bold selected label and a spacer come first; detailsState is
            // read from details on both paths so it can be checked after the row is closed.
            if (selectingNow) {
                composer.W(1006393141);
                String selectedLabel = app.util4.L_2.u(2131755531, composer);
                u1.z_2 bold = u1.z_2.n;
                p1.H_2 selectedStyle = BlakeTheme.createTextStyle(7.0F, h4.b_2.o());
                long selectedColor = BlakeTheme.getColorLightGray();
                detailsState = details;
                BlakeTextKt.smallText(selectedLabel, selectedStyle, selectedColor, null, 0L, null, 0.0F, composer, 0, 120);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, 6), composer);
            } else {
                detailsState = details;
                composer.W(1006553628);
            }
            composer.s();
            // An edited marker and a spacer appear only when editedAt is set.
            if (msg.editedAt != null) {
                composer.W(1006606111);
                BlakeTextKt.smallText(app.util4.L_2.u(2131755937, composer), BlakeTheme.createDefaultTextStyle(7.0F),
                        BlakeTheme.getColorGray(), null, 0L, null, 0.0F, composer, 0, 120);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, 4), composer);
            } else {
                composer.W(1006726236);
            }
            composer.s();
            // The timestamp is always shown and is formatted from createdAt by
            // AllowedHosts.format.
            BlakeTextKt.smallText(allowedHosts.format(msg.createdAt), BlakeTheme.createDefaultTextStyle(7.0F),
                    BlakeTheme.getColorGray(), null, 0L, null, 0.0F, composer, 0, 120);
            // Delivery state of own messages
            if (msg.isMine() && result != SendResult.NONE) {
                composer.W(1006996184);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, 4), composer);
                // Ordinal 0 draws nothing after the spacer, ordinals 1 and 2 each draw a single
                // mark, 3 draws a bold exclamation mark, 4 draws a text label, and 5 draws a mark
                // plus label inside a row carrying a description; any other ordinal throws I3.f_2,
                // so a new SendResult constant needs its own case here.
                int ordinal = result.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal != 5) {
                                        composer.W(-1907176231);
                                        composer.s();
                                        throw new I3.f_2();
                                    }
                                    // The description string is built into an a1.v_2 semantics
                                    // object that is rebuilt only when the string changes, then
                                    // applied to the status row through n1.l_2.a.
                                    composer.W(1007997112);
                                    String description = app.util4.L_2.u(2131757546, composer);
                                    boolean descriptionChanged = composer.f(description);
                                    Object semanticsRemembered = composer.L();
                                    if (descriptionChanged || semanticsRemembered == empty) {
                                        semanticsRemembered = new a1.v_2(1, description);
                                        composer.g0(semanticsRemembered);
                                    }
                                    H0.o_2 semanticsModifier = n1.l_2.a(companion, true, (W3.c_2) semanticsRemembered);
                                    b0.n0 statusPolicy = b0.m0.b(start, centerVertically, composer, 48);
                                    int statusHash = v0.d_2.I(composer);
                                    v0.f0_2 statusLocals = composer.y();
                                    H0.o_2 statusModifier = H0.a_2.d(semanticsModifier, composer);
                                    g1.i_2 statusFactory = g1.j_2.a();
                                    composer.a0();
                                    if (composer.B()) {
                                        composer.l(statusFactory);
                                    } else {
                                        composer.j0();
                                    }
                                    g1.h_2 statusSetter = Y4.a_2.h(composer, statusPolicy, composer, statusLocals);
                                    if (composer.B() || !X3.j_2.a(composer.L(), statusHash)) {
                                        A.n_2.u(statusHash, composer, statusHash, statusSetter);
                                    }
                                    v0.d_2.X(g1.j_2.d(), statusModifier, composer);
                                    BlakeTextKt.smallText("\u2713", BlakeTheme.createDefaultTextStyle(8.0F),
                                            BlakeTheme.getColorGray(), null, 0L, null, 0.0F, composer, 6, 120);
                                    BlakeTextKt.smallText(Y4.a_2.D(3, 2131757545, companion, composer, composer),
                                            BlakeTheme.createDefaultTextStyle(7.0F), BlakeTheme.getColorGray(), null, 0L,
                                            null, 0.0F, composer, 0, 120);
                                    composer.r();
                                    composer.s();
                                } else {
                                    composer.W(-1907161473);
                                    BlakeTextKt.smallText(app.util4.L_2.u(2131756495, composer),
                                            BlakeTheme.createDefaultTextStyle(7.0F), BlakeTheme.getColorGray(), null, 0L,
                                            null, 0.0F, composer, 0, 120);
                                    composer.s();
                                }
                            } else {
                                composer.W(-1907169929);
                                u1.z_2 bold = u1.z_2.n;
                                BlakeTextKt.smallText("!", BlakeTheme.createTextStyle(9.0F, h4.b_2.o()),
                                        BlakeTheme.getColorLightGray(), null, 0L, null, 0.0F, composer, 6, 120);
                                composer.s();
                            }
                        } else {
                            composer.W(-1907155840);
                            BlakeTextKt.smallText("\u2713", BlakeTheme.createDefaultTextStyle(8.0F),
                                    BlakeTheme.getColorGray(), null, 0L, null, 0.0F, composer, 6, 120);
                            composer.s();
                        }
                    } else {
                        composer.W(-1907174688);
                        BlakeTextKt.smallText("\u25cc", BlakeTheme.createDefaultTextStyle(8.0F),
                                BlakeTheme.getColorGray(), null, 0L, null, 0.0F, composer, 6, 120);
                        composer.s();
                    }
                } else {
                    composer.W(-1907120182);
                    composer.s();
                }
                composer.s();
            } else {
                composer.W(1008875900);
                composer.s();
            }
            composer.r();
            // The id line is drawn after the footer row closes, only while the details holder is
            // true; the footer click handler receives that holder as one of its inputs.
            if ((Boolean) detailsState.getValue()) {
                composer.W(1957015339);
                // The label is built from the fixed "SHA-256 " prefix and the message id; clicking
                // it runs a BackgroundAction with mode 4 on the message, rebuilt when the context
                // or message changes.
                String hashLabel = s.t_2.d("SHA-256 ", msg.getId());
                p1.H_2 hashStyle = BlakeTheme.createDefaultTextStyle(7.0F);
                long hashColor = BlakeTheme.getColorOrange();
                H0.o_2 hashPadding = androidx.compose.foundation.layout.a_2.k(companion, 0.0F, topPadding, 0.0F, 0.0F, 13);
                boolean hashChanged = composer.h(ctx) | composer.f(msg);
                Object hashRemembered = composer.L();
                if (hashChanged || hashRemembered == empty) {
                    hashRemembered = new BackgroundAction(ctx, 4, msg);
                    composer.g0(hashRemembered);
                }
                BlakeTextStyles.styledText(hashLabel, I4.d_2.p(hashPadding, (W3.a_2) hashRemembered), hashColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hashStyle, composer, 0, 0, 65528);
                composer.s();
            } else {
                composer.W(1957487872);
                composer.s();
            }
            // Only peer messages get the message footer; own messages skip it.
            if (!msg.isMine()) {
                composer.W(63149272);
                String footerId = msg.getId();
                String footerText = msg.getText();
                // The nickname is read from the profiles map for this peer and may be null when no
                // profile is stored.
                String nickname = (String) BlakeTextStyles.peerProfile(profileState).profiles.get(peerId);
                // The receipt is looked up from the message's createdAt and the peer id, so every
                // message from the same peer at the same time gets the same receipt.
                RequestContext receipt = chatViewModel.receiptFor(msg.createdAt, peerId);
                // The footer action wraps the peer action callback with the view model and peer
                // id, and is rebuilt when any of the three changes.
                boolean actionChanged = composer.h(chatViewModel) | composer.f(peerId) | composer.f(peerAction);
                Object actionRemembered = composer.L();
                if (actionChanged || actionRemembered == empty) {
                    actionRemembered = new FooterActionCallback(chatViewModel, peerId, peerAction);
                    composer.g0(actionRemembered);
                }
                SettingsDialogKt.messageFooter(footerId, footerText, nickname, peerId, receipt,
                        (W3.c_2) actionRemembered, null, composer, 0, 64);
                composer.s();
            } else {
                composer.W(1957802336);
                composer.s();
            }
            // Closes the outer column opened at the start, matching its a0() call.
            composer.r();
        }
        // The same constant is returned on both paths, including when the content is skipped.
        return I3.B_2.a;
    }
}
