package app.util4;

import java.util.LinkedHashMap;

/**
 * Holds the navigator-name cache that SharedHelpers.getNavigatorName fills (navigator class to the
 * name of its Navigator.Name annotation), as NavigatorProvider keeps it.
 */
public final class MemberKey {
    public static final LinkedHashMap nameCache = new LinkedHashMap();

    private MemberKey() {
    }
}
