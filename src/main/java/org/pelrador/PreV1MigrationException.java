/*
 * Defines the checked error family for pre-v1 migration calls. It is a closed set of nested
 * subclasses, each carrying the fields its case needs. Native error buffers become instances
 * through ErrorHandler, which callers pass to the status check.
 */
package org.pelrador;

import strings.Strings;

public abstract class PreV1MigrationException extends Exception {
  
    public static final ErrorHandler ErrorHandler = new ErrorHandler();
    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<PreV1MigrationException> {
        private ErrorHandler() {}
        @Override
        public PreV1MigrationException lift(RustBuffer.ByValue errorBuf) {
            // Delegates to the converter for the migration error type, which decides which
            // subclass the buffer becomes.
            return FfiConverterTypePreV1MigrationError.INSTANCE.lift(errorBuf);
        }
    }

    /**
     * Being private, it limits subclasses to the nested ones below.
     */
    private PreV1MigrationException() {}

     public static final class Sqlite extends PreV1MigrationException {
        private final String errorMessage;

        public Sqlite(String errorMessage) {
            super();
            
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            // Builds the message from a field label and the stored text, so the message holds the
            // native error text and not a Java-side description.
            return Strings.concat("errorMessage=",this.errorMessage);
        }
    }


     public static final class InvalidKeychain extends PreV1MigrationException {
        private final String keychain;

        public InvalidKeychain(String keychain) {
            super();
            
            this.keychain = keychain;
        }

        public final String getKeychain() {
            return this.keychain;
        }

        @Override
        public String getMessage() {
            return Strings.concat("keychain=",this.keychain);
        }
    }


     public static final class InvalidChecksum extends PreV1MigrationException {
        private final String errorMessage;

        public InvalidChecksum(String errorMessage) {
            super();
            
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            return Strings.concat("errorMessage=",this.errorMessage);
        }
    }


     /**
      * Carries no field, unlike the other cases, and its message holds no detail.
      */
     public static final class SqliteOnly extends PreV1MigrationException {
        
        public SqliteOnly() {
            super();
            
            
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

}
