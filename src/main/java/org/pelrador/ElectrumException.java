/*
 * Lists the failures of the Electrum client as checked exception variants under one abstract base,
 * so callers can catch every Electrum error at once or test for one with instanceof. Each variant
 * either carries one string, rendered by getMessage as "name=value", or carries nothing and
 * returns an empty message.
 */
package org.pelrador;

/**
 * Errors of the Electrum client. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class ElectrumException extends Exception {
    /**
     * Package-private single constructor that passes no message to Exception, so the text always
     * comes from each variant's getMessage.
     */
    ElectrumException() {
    }

    public static final class IoException extends ElectrumException {
        private final String errorMessage;

        public IoException(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            // Text variants store the native message unchanged and prefix it here, so "timeout"
            // becomes "errorMessage=timeout".
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class Json extends ElectrumException {
        private final String errorMessage;

        public Json(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class Hex extends ElectrumException {
        private final String errorMessage;

        public Hex(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class Protocol extends ElectrumException {
        private final String errorMessage;

        public Protocol(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class Bitcoin extends ElectrumException {
        private final String errorMessage;

        public Bitcoin(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    /**
     * Carries no data, as does NotSubscribed; both return an empty message.
     */
    public static final class AlreadySubscribed extends ElectrumException {
        public AlreadySubscribed() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class NotSubscribed extends ElectrumException {
        public NotSubscribed() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Protocol, Json and this variant share one string field and the same prefix, so only the type
     * tells them apart; instanceof tests or toString, which includes the class name, are the way
     * to distinguish them.
     */
    public static final class InvalidResponse extends ElectrumException {
        private final String errorMessage;

        public InvalidResponse(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    /**
     * This variant has both getErrorMessage, which returns the raw text, and getMessage, which
     * adds the "errorMessage=" prefix.
     */
    public static final class Message extends ElectrumException {
        private final String errorMessage;

        public Message(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    /**
     * The only variant here whose field is domain, not errorMessage; getMessage gives "domain="
     * plus it, so code reading the detail must call getDomain.
     */
    public static final class InvalidDnsNameException extends ElectrumException {
        private final String domain;

        public InvalidDnsNameException(String domain) {
            this.domain = domain;
        }

        public final String getDomain() {
            return domain;
        }

        @Override
        public String getMessage() {
            return "domain=" + domain;
        }
    }

    /**
     * Carries no domain at all, unlike InvalidDnsNameException; its message is empty.
     */
    public static final class MissingDomain extends ElectrumException {
        public MissingDomain() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Holds no list of per-attempt errors; only the fact that every attempt failed is available.
     */
    public static final class AllAttemptsErrored extends ElectrumException {
        public AllAttemptsErrored() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * A sibling of IoException, not a subclass, so catching IoException alone misses it; catch
     * ElectrumException to cover both.
     */
    public static final class SharedIoException extends ElectrumException {
        private final String errorMessage;

        public SharedIoException(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    /**
     * No data; its message is empty.
     */
    public static final class CouldntLockReader extends ElectrumException {
        public CouldntLockReader() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class Mpsc extends ElectrumException {
        public Mpsc() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class CouldNotCreateConnection extends ElectrumException {
        private final String errorMessage;

        public CouldNotCreateConnection(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class RequestAlreadyConsumed extends ElectrumException {
        public RequestAlreadyConsumed() {
        }

        @Override
        public String getMessage() {
            // An empty message means Throwable.toString prints the class name followed by ": ".
            return "";
        }
    }
}
