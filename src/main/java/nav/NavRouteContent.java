package nav;

import android.content.Context;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavHostController;
import app.dm.ChatViewModel;

/** The "wallet" tab's body (BlakeScreenContent, kind 3): the wallet screens' holder (WalletTab). */
public final class NavRouteContent implements W3.e {
    public final NavHostController navHost;
    public final AnimatedContentScope scope;
    public final Context context;
    public final ChatViewModel chatViewModel;
    public final int kind;

    public NavRouteContent(NavHostController navHost, AnimatedContentScope scope, Context context, ChatViewModel chatViewModel, int kind) {
        this.navHost = navHost;
        this.scope = scope;
        this.context = context;
        this.chatViewModel = chatViewModel;
        this.kind = kind;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            com.dalvitor.pyblock.ui.blake.WalletTabKt.WalletTab(navHost, composer, 0);
        }
        return I3.B_2.a;
    }
}
