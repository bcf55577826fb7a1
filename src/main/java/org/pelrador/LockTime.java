/*
 * A choice between an absolute lock given as a block height (Blocks) and one given as a consensus
 * time (Seconds). Each is a final subclass holding one int, and the package-private constructor
 * keeps subclasses inside this package.
 */
package org.pelrador;

/** An absolute timelock: a block height or a time. */
public abstract class LockTime {
    LockTime() {
    }

    public static final class Blocks extends LockTime {
        private final int height;

        public Blocks(int height) {
            this.height = height;
        }

        public final int getHeight_pVg5ArA() {
            return height;
        }
    }

    public static final class Seconds extends LockTime {
        private final int consensusTime;

        public Seconds(int consensusTime) {
            this.consensusTime = consensusTime;
        }

        public final int getConsensusTime_pVg5ArA() {
            return consensusTime;
        }
    }
}
