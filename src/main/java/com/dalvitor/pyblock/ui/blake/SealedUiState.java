/*
 * Abstract base type with no members; subclasses share only the type.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class SealedUiState {}
