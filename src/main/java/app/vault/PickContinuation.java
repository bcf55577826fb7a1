/*
 * Serves as the continuation object of SeedStore.discoverUsedAddresses and re-enters that method
 * with itself as the last argument. Its public fields, label and result give that call a place to
 * keep ints, maps, a list, an iterator, arrays, a manager and strings between entries.
 */
package app.vault;

import com.dalvitor.pyblock.data.chain.NeutrinoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PickContinuation extends O3.c_2 {
        public int I$0;
        public int I$1;
        public int I$2;
        public int I$3;
        public int I$4;
        public HashMap L$2;
        public HashMap L$3;
        public ArrayList L$4;
        public Iterator L$5;
        public int[] L$6;
        public int[] L$7;
        public List L$8;
        public NeutrinoManager L$9;
        public W3.c_2 L$10;
        public String L$11;
        public String L$12;
        public int label;
        public Object result;

        public PickContinuation(M3.c_2 continuation) {
            super(continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Stores the resumed value in result and sets bit 31 of label while keeping its lower
            // bits. It then re-enters discoverUsedAddresses with null and zero for every other
            // argument.
            this.result = obj;
            this.label |= 0x80000000;
            SeedStore seedStore = SeedStore.INSTANCE;
            return SeedStore.discoverUsedAddresses(null, null, 0, null, this);
        }
}
