/*
 * Runs the follow-up work for two kinds of deferred operation, chosen by which constructor built
 * the object. The first settles a mesh router's pending deliveries for one tag once a delivery
 * outcome arrives. The second validates and posts a reaction to one group message through a group
 * engine. The constructor chosen fixes the arity, and invoke then expects a Boolean argument for
 * arity 0 and a GroupEngine for arity 1. Checked exceptions thrown inside invoke escape unchanged
 * through an unchecked rethrow.
 */
package com.dalvitor.pyblock.data.mesh;

import collections.Iterables;
import com.dalvitor.pyblock.data.groups.GroupLine;
import core.Couple;
import core.UnitValue;
import app.group.GroupEngine;
import app.group.GroupException;
import functions.Callback;
import json.ObjectBuilder;
import jsonbuild.JsonPut;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/** Callback that settles a router's pending deliveries (arity 0) or posts a group reaction (arity 1). */
public final class AckOrReactAction implements Callback {
    /**
     * Set only by the constructors: 0 selects the router branch and 1 the group-reaction branch,
     * which the switch reaches through its default case.
     */
    public final int arity;
    /**
     * Holds the MeshRouter for arity 0 and the message ref for arity 1, so its cast must match the
     * arity.
     */
    public final Object self;
    /**
     * Holds the router generation captured at creation for arity 0, and the rune for arity 1.
     */
    public final int generation;
    public final String key;

    public AckOrReactAction(MeshRouter meshRouter, int generation, String tag) {
        this.arity = 0;
        this.self = meshRouter;
        this.generation = generation;
        this.key = tag;
    }

    public AckOrReactAction(String groupId, String ref, int rune) {
        this.arity = 1;
        this.key = groupId;
        this.self = ref;
        this.generation = rune;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            switch (this.arity) {
                case 0:
                    {
                        MeshRouter router = (MeshRouter) this.self;
                        int generation = this.generation;
                        String tag = this.key;
                        // The Boolean outcome becomes 1 or 0 so that the later XOR can flip it for
                        // the header.
                        int delivered = ((Boolean) argument).booleanValue() ? 1 : 0;
                        synchronized (router) {
                            // A callback from an earlier router generation is ignored, so stale
                            // outcomes never settle or evict the current entries.
                            if (router.generation == generation) {
                                // Removing the tag's list before acting on it means a second
                                // callback for the same tag finds null and does nothing.
                                List waiting = (List) router.pendingByTag.remove(tag);
                                if (waiting != null) {
                                    if (delivered != 0) {
                                        router.recentIds.put(tag, router.now());
                                        // keep only the newest 4096 tags
                                        while (router.recentIds.size() > 4096) {
                                            LinkedHashMap recent = router.recentIds;
                                            Set keys = recent.keySet();
                                            // Evicts the first key in the map's iteration order,
                                            // one per loop pass, until at most 4096 remain.
                                            recent.remove(Iterables.first((Iterable) keys));
                                        }
                                        router.clearCount++;
                                    }
                                    for (Couple entry : (List<Couple>) waiting) {
                                        String target = (String) entry.first;
                                        // Each waiting couple holds a target and a number;
                                        // delivered ^ 1 sends 0 on success and 1 on failure.
                                        MeshHelpers.sendTo(ReceiptStatus.buildTaggedHeader(delivered ^ 1, ((Number) entry.second).longValue()), target);
                                    }
                                    if (delivered != 0) {
                                        // The mesh is stopped only after a successful delivery
                                        // that had waiting entries, and only after every waiter
                                        // has been notified.
                                        MeshHelpers.stopMesh();
                                    }
                                }
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                default:
                    {
                        GroupEngine engine = (GroupEngine) argument;
                        String groupId = this.key;
                        String ref = (String) this.self;
                        int rune = this.generation;
                        // Accepts runes from -1 through 23; for example, 24 or -2 is rejected
                        // before any lookup.
                        if (-1 > rune || rune >= 24) {
                            throw new GroupException("rune");
                        }
                        GroupLine line = engine.findLine(groupId, ref);
                        if (line == null) {
                            throw new GroupException("message");
                        }
                        // Reactions to a line whose deleted marker is set are refused.
                        if (line.getDeleted() != null) {
                            throw new GroupException("deleted");
                        }
                        ObjectBuilder builder = new ObjectBuilder();
                        // The timestamp comes from the engine for this group, ref and the "react"
                        // kind; the JSON object carries it with ref, rune, type and version 1.
                        JsonPut.putNumber(builder, "at", engine.stamp(groupId, ref, "react"));
                        JsonPut.putString(builder, "ref", ref);
                        JsonPut.putNumber(builder, "rune", rune);
                        JsonPut.putString(builder, "t", "react");
                        JsonPut.putNumber(builder, "v", 1);
                        engine.sendMessage(groupId, builder.build().toString());
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws any Throwable without wrapping it, and the declared return type lets callers write
     * throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
