package com.dalvitor.pyblock.ui.blake;

/**
 * An event shown in the main screen's slot (JobQueue): a payment received, a send held back. The
 * subclasses carry the amount.
 */
public abstract class ChatComponentsKt {
}
