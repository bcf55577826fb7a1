package com.dalvitor.pyblock.data.blake;

/**
 * The other name of the wallet's user-facing error (AppError): SeparateRunner tests its kinds
 * (OutcomeUnknownError, FeeNeedsConfirm) before AppError and shows the message of the rest.
 */
public abstract class MeshStatus extends AppError {
    public MeshStatus(String message) {
        super(message);
    }
}
