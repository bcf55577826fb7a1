/*
 * Builds one of two pieces of content, chosen by variant, for a single peer key. Variant 0 builds
 * an avatar from the name that viewModel.findPeerName returns, and falls back to the raw peer key.
 * Any other variant builds a bordered label with a tap action, a BlockedItemAction over the same
 * view model and key.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;

public final class LabelLambda implements W3.e {
    /**
     * The value 0 selects the avatar branch; every other value, not only 1, falls through to the
     * default branch.
     */
    public final int variant;
    public final ChatViewModel viewModel;
    public final String peerKey;

    public LabelLambda(ChatViewModel chatViewModel, String str, int i) {
        variant = i;
        viewModel = chatViewModel;
        peerKey = str;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    // When the low two bits of the second argument equal 2 and composer.C() is
                    // true, the branch only calls Q and builds nothing.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        String str = peerKey;
                        String str2 = viewModel.findPeerName(str);
                        // A non-null name from the view model wins; when findPeerName returns
                        // null, peerKey itself is passed as the text.
                        BlakeTextStyles.avatar(str2 != null ? str2 : str, 22, null, composer, 48, 4);
                    }
                    return I3.B_2.a;
                }
            default:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        String label = app.util4.L_2.u(2131758404, composer);
                        float spacing = BlakeTheme.spacing;
                        p1.H_2 textStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
                        long color = BlakeTheme.primaryColor;
                        H0.o_2 bordered = I4.d_2.l(H0.l_2.a, 1, O0.v_2.b(color, 0.5F), BlakeTheme.cornerShape);
                        // The bitwise | means both h and f are always called, even when the first
                        // already reports a change.
                        boolean changed = composer.h(viewModel) | composer.f(peerKey);
                        Object action = composer.L();
                        // The stored action is reused unless viewModel or peerKey changed or the
                        // slot still holds v0.l_2.a; only then is a new BlockedItemAction made and
                        // stored with g0.
                        if (changed || action == v0.l_2.a) {
                            action = new BlockedItemAction(viewModel, peerKey, 1);
                            composer.g0(action);
                        }
                        BlakeTextStyles.StyledText(label, androidx.compose.foundation.layout.a_2.h(I4.d_2.p(bordered, (W3.a_2) action), 10, 6), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
                    }
                    return I3.B_2.a;
                }
        }
    }
}
