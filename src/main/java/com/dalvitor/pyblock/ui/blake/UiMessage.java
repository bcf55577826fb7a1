package com.dalvitor.pyblock.ui.blake;

/** A message handed to a screen callback; only the never-constructed default kind of app.vault.UiAction names it. */
public final class UiMessage {
}
