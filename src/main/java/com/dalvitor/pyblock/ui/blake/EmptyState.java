/*
 * Single shared BaseEvent instance carrying no data, reached through INSTANCE.
 */
package com.dalvitor.pyblock.ui.blake;

public final class EmptyState extends BaseEvent {
    public static final EmptyState INSTANCE = new EmptyState();
}
