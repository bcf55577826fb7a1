package u4;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Stands for kotlinx.serialization.descriptors.SerialDescriptor, with the short names the files
 * call; {@link #of} gives a real descriptor this name.
 */
public interface g_2 extends SerialDescriptor {
    static g_2 of(SerialDescriptor real) {
        return real == null || real instanceof g_2 ? (g_2) real : s4.a_2.forward(g_2.class, real);
    }

    /** getSerialName */
    default String b() {
        return getSerialName();
    }

    /** getKind */
    default SerialKind c() {
        return getKind();
    }

    /** getElementsCount */
    default int e() {
        return getElementsCount();
    }

    /** getElementName */
    default String f(int index) {
        return getElementName(index);
    }

    /** isNullable */
    default boolean i() {
        return isNullable();
    }

    /** getElementAnnotations */
    default List<java.lang.annotation.Annotation> j(int index) {
        return getElementAnnotations(index);
    }

    /** getElementDescriptor */
    default g_2 k(int index) {
        return of(getElementDescriptor(index));
    }

    /** isElementOptional */
    default boolean l(int index) {
        return isElementOptional(index);
    }
}
