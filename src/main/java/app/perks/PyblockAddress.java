package app.perks;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app's name addresses (name@domain handles): the hosts NostrNameLookup resolves them on. BlakeScreen and LaunchAction3 read allowedDomains. */
public final class PyblockAddress {
    public static final List<String> allowedDomains =
            Collections.unmodifiableList(Arrays.asList("me.appserver.example", "appserver.example"));

    private PyblockAddress() {
    }
}
