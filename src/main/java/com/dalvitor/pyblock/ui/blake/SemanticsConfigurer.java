/*
 * Function object that does one of several small jobs, picked by kind. Most kinds take a node and
 * either call n1.t_2.g with 0, 3 or 4, call n1.t_2.d, or do nothing past the argument check. Kind
 * 21 and the default return an id taken from a Message or a StickerRef. Kind 22 starts
 * MeshRuntime, and kind 28 sets three flags on a JSON builder. Each case first passes its argument
 * to X3.j_2.f along with a parameter name.
 */
package com.dalvitor.pyblock.ui.blake;

import app.media2.StickerRef;

import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.Message;

public final class SemanticsConfigurer implements W3.c_2 {
    /**
     * Set once at construction and read on every call to g; any value outside 0 to 28 falls
     * through to the default branch.
     */
    public final int kind;

    public SemanticsConfigurer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object obj) {
        I3.B_2 unit = I3.B_2.a;
        // The argument's type depends on kind: most cases cast it to n1.j_2, kind 21 to Message,
        // 22 to f.a_2, 28 to x4.h_2 and the default to StickerRef. A mismatched argument therefore
        // throws ClassCastException.
        switch (this.kind) {
            case 0: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 1: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 2: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 3: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                // Kind 3 is the only case that passes 4 to n1.t_2.g; kinds 5 and 6 pass 3, and
                // every other g case passes 0.
                n1.t_2.g(node, 4);
                return unit;
            }
            case 4: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 5: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 3);
                return unit;
            }
            case 6: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 3);
                return unit;
            }
            // Kinds 7, 12, 16, 25 and 26 only run the argument check and change nothing on the
            // node.
            case 7:
                X3.j_2.f("$this$semantics", (n1.j_2) obj);
                return unit;
            case 8: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 9: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 10: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                // Kinds 10, 11, 18, 19, 20, 23 and 24 call n1.t_2.d instead of g.
                n1.t_2.d(node);
                return unit;
            }
            case 11: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.d(node);
                return unit;
            }
            case 12:
                X3.j_2.f("$this$semantics", (n1.j_2) obj);
                return unit;
            case 13: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 14: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 15: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 16:
                X3.j_2.f("$this$semantics", (n1.j_2) obj);
                return unit;
            case 17: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 18: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.d(node);
                return unit;
            }
            case 19: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.d(node);
                return unit;
            }
            case 20: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.d(node);
                return unit;
            }
            case 21: {
                Message message = (Message) obj;
                X3.j_2.f("it", message);
                // Returns the message id rather than the unit value that the node cases return.
                return message.id;
            }
            case 22: {
                X3.j_2.f("it", (f.a_2) obj);
                MeshRuntime runtime = MeshRuntime.INSTANCE;
                // Runs start() on every invocation, not only the first; the argument is checked
                // and otherwise ignored.
                MeshRuntime.start();
                return unit;
            }
            case 23: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.d(node);
                return unit;
            }
            case 24: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.d(node);
                return unit;
            }
            case 25:
                X3.j_2.f("$this$semantics", (n1.j_2) obj);
                return unit;
            case 26:
                X3.j_2.f("$this$semantics", (n1.j_2) obj);
                return unit;
            case 27: {
                n1.j_2 node = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                return unit;
            }
            case 28: {
                x4.h_2 jsonBuilder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", jsonBuilder);
                // Sets fields c, g and d of the builder to true; no other field is touched.
                jsonBuilder.c = true;
                jsonBuilder.g = true;
                jsonBuilder.d = true;
                return unit;
            }
            default: {
                // Also reached by any unlisted kind, so a negative kind expects a StickerRef and
                // returns its id().
                StickerRef stickerRef = (StickerRef) obj;
                X3.j_2.f("it", stickerRef);
                return stickerRef.id();
            }
        }
    }
}
