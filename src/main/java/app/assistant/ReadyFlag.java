/*
 * Flag starting false; volatile makes writes visible across threads.
 */
package app.assistant;

public final class ReadyFlag {
    public volatile boolean ready;

    public ReadyFlag() {
    }
}
