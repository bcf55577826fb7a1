/*
 * Holds the hint list of an Ask mesh message as a MeshCodec3 subtype, with equality, hash and text
 * form all derived from that list alone.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

/** Ask message carrying a list of hints. */
public final class AskMessage extends MeshCodec3 {
        public final ArrayList hints;

        public AskMessage(ArrayList hints) {
            this.hints = hints;
        }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof AskMessage)) return false;
                AskMessage that = (AskMessage) other;
                // ArrayList equality compares element by element, so two separate asks holding
                // equal hints are equal and share a hash.
                if (!hints.equals(that.hints)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return hints.hashCode();
            }

            @Override
            public String toString() {
                return "Ask(hints=" + hints + ")";
            }
    }
