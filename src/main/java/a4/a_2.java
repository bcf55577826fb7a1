package a4;

import kotlin.random.Random;

/** Stands for kotlin.random.Random (R8 name): f is nextInt(until), g nextDouble; it hands them on to a real Random. */
public class a_2 {
    private final Random real;

    public a_2(Random real) {
        this.real = real;
    }

    public int f(int until) {
        return real.nextInt(until);
    }

    public double g() {
        return real.nextDouble();
    }
}
