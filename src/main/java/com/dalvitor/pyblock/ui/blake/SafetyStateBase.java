/*
 * Abstract class with no fields or methods, usable only as a common supertype.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class SafetyStateBase {}
