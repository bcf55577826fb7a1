/*
 * Declares two string operations, normalize for one text and sameText for a pair; the actual rules
 * come from the implementations.
 */
package com.dalvitor.pyblock.data.mesh;

public interface TextNormalizer {
    String normalize(String text);

    boolean sameText(String first, String second);
}
