/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class MeshBase {}
