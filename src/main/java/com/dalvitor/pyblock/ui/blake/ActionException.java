/*
 * Checked exception that carries only a message, handed unchanged to the Exception constructor.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ActionException extends Exception {

    public ActionException(String message) {
        super(message);
    }
}
