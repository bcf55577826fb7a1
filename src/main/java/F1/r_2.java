package F1;

import androidx.navigation.compose.ComposeNavigator;

/**
 * A composable lambda R8 merged from the app's and navigation-compose's; the files construct only
 * kind 10 (MeshPeerRecord's NavHost entry, as navigation-compose's NavHost): it draws the entry's
 * destination content in the animated content scope.
 */
public final class r_2 implements W3.e {
    public final i2.i_2 entry;
    public final int kind;
    public final V.j_2 scope;

    public r_2(i2.i_2 entry, int kind, V.j_2 scope) {
        this.entry = entry;
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        v0.o_2 c = (v0.o_2) composer;
        if ((((Integer) changed).intValue() & 3) == 2 && c.C()) {
            c.Q();
        } else {
            ComposeNavigator.Destination destination = (ComposeNavigator.Destination) entry.real.getDestination();
            destination.getContent$navigation_compose_release().invoke(scope, entry.real, c, 72);
        }
        return I3.B_2.a;
    }
}
