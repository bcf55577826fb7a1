package j2;

import androidx.navigation.compose.DialogNavigator;

/** Stands for navigation-compose's DialogNavigator (final in the library; held in {@code real}). */
public final class p_2 {
    public final DialogNavigator real = new DialogNavigator();
}
