/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class BaseEvent {}
