package core;

/** Stands for kotlin.Triple (see I3.q_2). */
public class Triple extends I3.q_2 {
    public Triple(Object first, Object second, Object third) {
        super(first, second, third);
    }
}
