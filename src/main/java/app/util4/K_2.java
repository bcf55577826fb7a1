package app.util4;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;

/** Stands for androidx.navigation.Navigator (the extra navigators rememberNavController takes). */
public abstract class K_2 extends Navigator<NavDestination> {
}
