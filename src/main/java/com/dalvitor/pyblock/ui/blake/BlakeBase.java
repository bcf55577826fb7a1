/*
 * Empty abstract base type that BlakeVariant extends; it declares no members of its own.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class BlakeBase {
}
