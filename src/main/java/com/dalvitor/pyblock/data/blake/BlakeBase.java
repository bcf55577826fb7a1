/*
 * An empty abstract base type with no members or behaviour of its own.
 */
package com.dalvitor.pyblock.data.blake;

public abstract class BlakeBase {
}
