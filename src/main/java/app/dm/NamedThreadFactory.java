/*
 * Makes named threads for background executors, with kind picking one of seven names. Every thread
 * except kind 3's is a daemon, so those threads alone never keep the JVM running.
 */
package app.dm;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Fixed at construction, so one factory always yields threads of the same name and daemon
     * setting.
     */
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable target) {
        // Kinds 0 to 5 have their own names; any other value, negative included, yields
        // groups-engine.
        switch (kind) {
            case 0: {
                Thread thread = new Thread(target, "moderation-fetch");
                thread.setDaemon(true);
                return thread;
            }
            case 1: {
                Thread thread = new Thread(target, "nostr-backup-ingest");
                thread.setDaemon(true);
                return thread;
            }
            case 2: {
                Thread thread = new Thread(target, "storeSave");
                thread.setDaemon(true);
                return thread;
            }
            case 3:
                // The only thread that is not a daemon.
                return new Thread(target, "neutrino-engine");
            case 4: {
                Thread thread = new Thread(target, "assistant-model");
                thread.setDaemon(true);
                return thread;
            }
            case 5: {
                Thread thread = new Thread(target, "assistant-prewarm");
                thread.setDaemon(true);
                return thread;
            }
            default: {
                Thread thread = new Thread(target, "groups-engine");
                thread.setDaemon(true);
                return thread;
            }
        }
    }

}
