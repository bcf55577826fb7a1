/*
 * Empty abstract type with no members, so it can only be used through subclasses.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class UiEvent {
}
