/*
 * Runs one of several unrelated three-argument bodies, chosen by the classId given at
 * construction. Case 0 handles a relay's answer to a pending request: it counts rejections and
 * fails the request once the count reaches the number of relays. Case 1 draws the
 * invalid-seed-word label as a lazy list item. Every other id passes its Long, callback and Long
 * arguments on to a CbfClient function.
 */
package app.norravio;

import alignment.TextAlign;
import base.Unit;
import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import composing.Composer;
import fonts.FontWeight2;
import functions.ContentFunction3;
import intrinsics.Intrinsics;
import androidx.compose.ui.ModifierCompanion;
import org.pelrador.CbfClient;
import org.pelrador.UniffiRustFutureContinuationCallback;
import app.util4.SharedHelpers;
import text.TextStyle;

public final class ThreeArgDispatcher implements ContentFunction3 {
    /**
     * Values 0 to 7 have their own cases. Any other value, including a negative one, takes the
     * default branch, which calls z.
     */
    public final int classId;

    public ThreeArgDispatcher(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.classId) {
            case 0:
                // The arguments are cast unchecked: a value of another type throws
                // ClassCastException, and a null accepted fails on unboxing.
                String id = (String) first;
                boolean accepted = (Boolean) second;
                String msg = (String) third;
                Intrinsics.checkNotNullParameter("id", id);
                Intrinsics.checkNotNullParameter("msg", msg);
                WalletManager norravioState = WalletManager.INSTANCE;
                // An accepted answer changes nothing here. Only rejections of a request still held
                // in pendingRequests are counted.
                if (!accepted) {
                    PendingRequest poolEntry = WalletManager.pendingRequests.get(id);
                    if (poolEntry != null) {
                        int attempts = poolEntry.attempts + 1;
                        poolEntry.attempts = attempts;
                        // With no subscription pool the threshold is 1, so the first rejection
                        // fails the request. With three relays it takes the third.
                        int relayCount = 1;
                        RelayPool relayPool = WalletManager.subscription;
                        if (relayPool != null) {
                            relayCount = relayPool.relays.size();
                        }
                        // The request fails once every relay has rejected it.
                        if (attempts >= relayCount) {
                            // The relay's message goes into a RelayRejection inside a
                            // DecodeException, and no result value is passed.
                            WalletManager.INSTANCE.resolvePending(id, null, new DecodeException(new RelayRejection(msg)));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.foundation.lazy.LazyItemScope item = (androidx.compose.foundation.lazy.LazyItemScope) first;
                Composer composer = (Composer) second;
                int intValue = (Integer) third;
                Intrinsics.checkNotNullParameter("$this$item", item);
                // intValue & 17 equals 16 only when bit 4 is set and bit 0 is clear. In that case
                // a skipping composer jumps past the group and the label is not drawn again.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    String label = SharedHelpers.getString(R.string.seed_invalid_word, composer);
                    float spacing = BlakeTheme.spacing;
                    TextStyle textStyle = BlakeTheme.createTextStyle(8.0f, FontWeight2.DEFAULT);
                    long colorGray = BlakeTheme.colorGray;
                    BlakeTextStyles.text(label, androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0f), 0.0f, 0.0f, 0.0f, 8, 7), colorGray, 0L, null, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65016);
                } else {
                    composer.skipToGroupEnding();
                }
                return Unit.INSTANCE;
            case 2:
                // Cases 2 to 7 and the default differ only in which CbfClient function gets the
                // cast arguments.
                return CbfClient.i((Long) first, (UniffiRustFutureContinuationCallback) second, (Long) third);
            case 3:
                return CbfClient.o((Long) first, (UniffiRustFutureContinuationCallback) second, (Long) third);
            case 4:
                return CbfClient.w((Long) first, (UniffiRustFutureContinuationCallback) second, (Long) third);
            case 5:
                return CbfClient.x((Long) first, (UniffiRustFutureContinuationCallback) second, (Long) third);
            case 6:
                return CbfClient.H((Long) first, (UniffiRustFutureContinuationCallback) second, (Long) third);
            case 7:
                return CbfClient.f((Long) first, (UniffiRustFutureContinuationCallback) second, (Long) third);
            default:
                return CbfClient.z((Long) first, (UniffiRustFutureContinuationCallback) second, (Long) third);
        }
    }
}
