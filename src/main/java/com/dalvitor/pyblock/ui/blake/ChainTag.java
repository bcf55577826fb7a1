/*
 * Empty abstract base type that declares no members or behaviour.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class ChainTag {
}
