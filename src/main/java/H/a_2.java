package H;

import java.util.Comparator;

/** Stands for the {@link Comparator} that kotlin.comparisons' compareBy makes (R8 name); a project name of the real interface. */
public interface a_2 extends Comparator<Object> {
}
