/*
 * Empty abstract base type: no fields, no methods, no behavior.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class BaseMeshState {
}
