package lists;

import java.util.List;

/** Only never-constructed kind 1 of com.dalvitor.pyblock.ui.blake.ScreenContent names it (the plans sheet's second list); the files hold no body for it. */
public final class RowItemsContent implements W3.c_2 {
    public RowItemsContent(List items, String plan, String title, W3.c_2 onClose, int kind) {
    }

    @Override
    public final Object g(Object lazyListScope) {
        return I3.B_2.a;
    }
}
