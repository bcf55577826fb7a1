package app.dm;

/** One more name of kotlin's Function0 (W3.a_2): the clocks the mesh session store is read through. */
public interface TimeSupplier extends W3.a_2 {
}
