package com.dalvitor.pyblock.ui.blake;

/** The node dialog's page of one channel (its details, BlakeComposables.NodeDetailsContent). */
public final class ResultPage implements Page {
    public final Object result;

    public ResultPage(Object result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResultPage && X3.j_2.a(this.result, ((ResultPage) other).result);
    }

    @Override
    public int hashCode() {
        return this.result == null ? 0 : this.result.hashCode();
    }
}
