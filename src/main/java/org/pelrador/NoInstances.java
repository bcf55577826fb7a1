/*
 * Final class with only a private constructor, so other classes cannot instantiate it.
 */
package org.pelrador;

public final class NoInstances {
    private NoInstances() {
    }
}
