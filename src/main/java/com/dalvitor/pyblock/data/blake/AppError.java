package com.dalvitor.pyblock.data.blake;

/**
 * A wallet error whose message is already the localized text shown to the user (the senders show
 * e.message for every AppError).
 */
public abstract class AppError extends Exception {
    public AppError(String message) {
        super(message);
    }
}
