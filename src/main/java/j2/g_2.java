package j2;

import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavGraphNavigator;

/** Stands for navigation-compose's ComposeNavGraphNavigator (final in the library; held in {@code real}). */
public final class g_2 {
    public final ComposeNavGraphNavigator real;

    public g_2(NavigatorProvider provider) {
        this.real = new ComposeNavGraphNavigator(provider);
    }
}
