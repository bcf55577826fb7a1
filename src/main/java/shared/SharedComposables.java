package shared;

/** The composable RecomposeUpdater's case 5 names (created by no file). */
public final class SharedComposables {
    private SharedComposables() {
    }

    public static void Section(int changed, v0.o_2 composer) {
        // The files hold no body; only RecomposeUpdater's never-created case 5 names it.
    }
}
