/*
 * Immutable record for one gateway entry: a required id, optional text fields, three nullable
 * Integer counters and three flags. equals compares every field in declaration order, and hashCode
 * mixes the same fields with multiplier 31. toString prints all of them. A new field must be added
 * to all three methods so that equal rows keep equal hashes.
 */
package com.dalvitor.pyblock.ui.blake;

public final class GatewayRow {
    public final String id;
    public final String name;
    public final String identity;
    public final String generation;
    /**
     * These counters are boxed and may be null. hashCode counts null as 0, so a null counter and a
     * counter holding 0 contribute the same amount.
     */
    public final Integer accepted;
    public final Integer connectedSeconds;
    public final Integer lastShareSeconds;
    public final boolean datum;
    public final boolean everShared;
    public final boolean house;

    /**
     * Only id goes through X3.j_2.f; the other references are stored as given. hashCode calls
     * id.hashCode() directly, so id must not be null.
     */
    public GatewayRow(String id, String name, String identity, String generation, Integer accepted, Integer connectedSeconds, Integer lastShareSeconds, boolean datum, boolean everShared, boolean house) {
        X3.j_2.f("id", id);
        this.id = id;
        this.name = name;
        this.identity = identity;
        this.generation = generation;
        this.accepted = accepted;
        this.connectedSeconds = connectedSeconds;
        this.lastShareSeconds = lastShareSeconds;
        this.datum = datum;
        this.everShared = everShared;
        this.house = house;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof GatewayRow)) {
            return false;
        }
        if(!X3.j_2.a(this.id, ((GatewayRow)other).id)) {
            return false;
        }
        if(!X3.j_2.a(this.name, ((GatewayRow)other).name)) {
            return false;
        }
        if(!X3.j_2.a(this.identity, ((GatewayRow)other).identity)) {
            return false;
        }
        if(!X3.j_2.a(this.generation, ((GatewayRow)other).generation)) {
            return false;
        }
        if(!X3.j_2.a(this.accepted, ((GatewayRow)other).accepted)) {
            return false;
        }
        if(!X3.j_2.a(this.connectedSeconds, ((GatewayRow)other).connectedSeconds)) {
            return false;
        }
        if(!X3.j_2.a(this.lastShareSeconds, ((GatewayRow)other).lastShareSeconds)) {
            return false;
        }
        // The flags are primitives and are compared with != directly.
        if(this.datum != ((GatewayRow)other).datum) {
            return false;
        }
        if(this.everShared != ((GatewayRow)other).everShared) {
            return false;
        }
        return this.house == ((GatewayRow)other).house;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash to the running value and multiplies by 31. Nullable
        // fields contribute 0 when null.
        int hash = this.id.hashCode() * 31;
        hash = (hash + (this.name == null ? 0 : this.name.hashCode())) * 31;
        hash = (hash + (this.identity == null ? 0 : this.identity.hashCode())) * 31;
        hash = (hash + (this.generation == null ? 0 : this.generation.hashCode())) * 31;
        hash = (hash + (this.accepted == null ? 0 : this.accepted.hashCode())) * 31;
        hash = (hash + (this.connectedSeconds == null ? 0 : this.connectedSeconds.hashCode())) * 31;
        // datum and everShared are each passed with 31 to A.n_2.g in turn. The hash of house is
        // then added last, with no further multiply.
        hash = A.n_2.g(A.n_2.g((hash + (this.lastShareSeconds == null ? 0 : this.lastShareSeconds.hashCode())) * 31, 31, this.datum), 31, this.everShared);
        return Boolean.hashCode(this.house) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GatewayRow(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", identity=");
        builder.append(this.identity);
        builder.append(", generation=");
        builder.append(this.generation);
        builder.append(", accepted=");
        builder.append(this.accepted);
        // The two seconds fields are printed under the shorter labels connectedS and lastShareS.
        builder.append(", connectedS=");
        builder.append(this.connectedSeconds);
        builder.append(", lastShareS=");
        builder.append(this.lastShareSeconds);
        builder.append(", datum=");
        builder.append(this.datum);
        builder.append(", everShared=");
        builder.append(this.everShared);
        builder.append(", house=");
        return BlakeHelpers.appendBoolAndString(builder, this.house, ")");
    }
}
