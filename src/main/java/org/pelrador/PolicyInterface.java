package org.pelrador;

/** What a spending policy of a descriptor tells: its id, its item, and how far it is satisfied. */
public interface PolicyInterface {
    String asString();

    Satisfaction contribution();

    String id();

    SatisfiableItem item();

    boolean requiresPath();

    Satisfaction satisfaction();
}
