/*
 * An empty abstract class that only gives its subclasses a shared supertype.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class UiEventBase {
}
