package j2;

import androidx.navigation.compose.ComposeNavigator;

/** Stands for navigation-compose's ComposeNavigator (final in the library; held in {@code real}). */
public final class i_2 {
    public final ComposeNavigator real = new ComposeNavigator();
}
