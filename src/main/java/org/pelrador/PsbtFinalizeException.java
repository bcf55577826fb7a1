/*
 * Defines PsbtFinalizeException, whose three nested cases carry int and string details about
 * specific inputs. The static ErrorHandler builds them from a RustBuffer by delegating to
 * FfiConverterTypePsbtFinalizeError and casting. Each case keeps its values in final fields,
 * exposes them through getters, and hands labels and values to t_2.e for a two-part message.
 */
package org.pelrador;

import I3.u_2;

import X3.DefaultConstructorMarker;
import X3.j_2;

import s.t_2;

public abstract class PsbtFinalizeException extends Exception {
    public static final ErrorHandler ErrorHandler = new ErrorHandler(null);

    private PsbtFinalizeException() {
    }

    public PsbtFinalizeException(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<PsbtFinalizeException> {
        private ErrorHandler() {
        }

        @Override
        public PsbtFinalizeException lift(RustBuffer.ByValue error_buf) {
            j_2.f("error_buf", error_buf);
            return (PsbtFinalizeException) FfiConverterTypePsbtFinalizeError.INSTANCE.lift(error_buf);
        }

        public ErrorHandler(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final class InputException extends PsbtFinalizeException {
        /**
         * Int taken as given; nothing here checks its range.
         */
        private final int index;
        private final String reason;

        /**
         * Parameters run reason first, then index, which is the reverse of the field order above.
         */
        private InputException(String reason, int index) {
            super(null);
            j_2.f("reason", reason);
            this.reason = reason;
            this.index = index;
        }

        public InputException(String reason, int index, DefaultConstructorMarker $constructor_marker) {
            this(reason, index);
        }

        public final int getIndex_pVg5ArA() {
            return this.index;
        }

        public final String getReason() {
            return this.reason;
        }

        @Override
        public String getMessage() {
            // The message lists reason before index, with index passed through u_2.a first.
            return t_2.e("reason=", this.reason, ", index=", u_2.a(this.index));
        }
    }

    public static final class InputIdxOutofBounds extends PsbtFinalizeException {
        private final int psbtInp;
        private final int requested;

        /**
         * Both arguments are ints, so swapping psbtInp and requested at a call site compiles and
         * silently reports the wrong values.
         */
        private InputIdxOutofBounds(int psbtInp, int requested) {
            super(null);
            this.psbtInp = psbtInp;
            this.requested = requested;
        }

        public InputIdxOutofBounds(int psbtInp, int requested, DefaultConstructorMarker $constructor_marker) {
            this(psbtInp, requested);
        }

        public final int getPsbtInp_pVg5ArA() {
            return this.psbtInp;
        }

        public final int getRequested_pVg5ArA() {
            return this.requested;
        }

        @Override
        public String getMessage() {
            // Both ints go through u_2.a before t_2.e combines them with their labels.
            return t_2.e("psbtInp=", u_2.a(this.psbtInp), ", requested=", u_2.a(this.requested));
        }
    }

    public static final class WrongInputCount extends PsbtFinalizeException {
        private final int inMap;
        private final int inTx;

        /**
         * The constructor takes inTx before inMap, although the fields are declared the other way
         * round; callers must keep this argument order.
         */
        private WrongInputCount(int inTx, int inMap) {
            super(null);
            this.inTx = inTx;
            this.inMap = inMap;
        }

        public WrongInputCount(int inTx, int inMap, DefaultConstructorMarker $constructor_marker) {
            this(inTx, inMap);
        }

        public final int getInMap_pVg5ArA() {
            return this.inMap;
        }

        public final int getInTx_pVg5ArA() {
            return this.inTx;
        }

        @Override
        public String getMessage() {
            // The message reports inTx first, following the constructor order rather than the
            // field order.
            return t_2.e("inTx=", u_2.a(this.inTx), ", inMap=", u_2.a(this.inMap));
        }
    }
}
