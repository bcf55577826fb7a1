/*
 * Empty abstract base type; ProtectedInputs extends it with an input count.
 */
package com.dalvitor.pyblock.data.blake;

public abstract class ProtectionState {
}
