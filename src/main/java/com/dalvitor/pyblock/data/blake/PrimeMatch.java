/*
 * An immutable record of one product's miner figures. Every value is fixed at construction and
 * only product is compared without null handling. Equality, hashing and the text form all use the
 * same eight fields in declaration order, so a new field must be added to all three to keep equal
 * objects hashing equally.
 */
package com.dalvitor.pyblock.data.blake;

public final class PrimeMatch {

    public final String product;
    public final Integer port;
    public final Double primeHashrateGhs;
    public final Integer lastShareS;
    public final Integer connectedS;
    public final Integer accepted;
    public final Double sharePercent;
    public final Long payoutSats;

    public PrimeMatch(String product, Integer port, Double primeHashrateGhs, Integer lastShareS, Integer connectedS, Integer accepted, Double sharePercent, Long payoutSats) {
        X3.j_2.f("product", product);
        this.product = product;
        this.port = port;
        this.primeHashrateGhs = primeHashrateGhs;
        this.lastShareS = lastShareS;
        this.connectedS = connectedS;
        this.accepted = accepted;
        this.sharePercent = sharePercent;
        this.payoutSats = payoutSats;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrimeMatch)) {
            return false;
        }
        PrimeMatch primeMatch = (PrimeMatch) other;
        if (!X3.j_2.a(this.product, primeMatch.product)) {
            return false;
        }
        if (!X3.j_2.a(this.port, primeMatch.port)) {
            return false;
        }
        if (!X3.j_2.a(this.primeHashrateGhs, primeMatch.primeHashrateGhs)) {
            return false;
        }
        if (!X3.j_2.a(this.lastShareS, primeMatch.lastShareS)) {
            return false;
        }
        if (!X3.j_2.a(this.connectedS, primeMatch.connectedS)) {
            return false;
        }
        if (!X3.j_2.a(this.accepted, primeMatch.accepted)) {
            return false;
        }
        if (!X3.j_2.a(this.sharePercent, primeMatch.sharePercent)) {
            return false;
        }
        if (!X3.j_2.a(this.payoutSats, primeMatch.payoutSats)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Product is dereferenced without a null check, so a null product would throw here. Each
        // later nullable field adds 0 when null.
        int productHash = this.product.hashCode() * 31;
        Integer port = this.port;
        // Each step adds one field's hash and multiplies by 31, with int overflow wrapping. For
        // example, with every optional field null the result is product.hashCode() times 31 to the
        // seventh.
        int portHash = (productHash + (port == null ? 0 : port.hashCode())) * 31;
        Double primeHashrateGhs = this.primeHashrateGhs;
        int hashrateHash = (portHash + (primeHashrateGhs == null ? 0 : primeHashrateGhs.hashCode())) * 31;
        Integer lastShareS = this.lastShareS;
        int lastShareHash = (hashrateHash + (lastShareS == null ? 0 : lastShareS.hashCode())) * 31;
        Integer connectedS = this.connectedS;
        int connectedHash = (lastShareHash + (connectedS == null ? 0 : connectedS.hashCode())) * 31;
        Integer accepted = this.accepted;
        int acceptedHash = (connectedHash + (accepted == null ? 0 : accepted.hashCode())) * 31;
        Double sharePercent = this.sharePercent;
        int sharePercentHash = (acceptedHash + (sharePercent == null ? 0 : sharePercent.hashCode())) * 31;
        Long payoutSats = this.payoutSats;
        return sharePercentHash + (payoutSats != null ? payoutSats.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String concatenation prints a null field as the text "null", so absent values still
        // appear by name.
        return "PrimeMatch(product=" + this.product + ", port=" + this.port + ", primeHashrateGhs=" + this.primeHashrateGhs + ", lastShareS=" + this.lastShareS + ", connectedS=" + this.connectedS + ", accepted=" + this.accepted + ", sharePercent=" + this.sharePercent + ", payoutSats=" + this.payoutSats + ")";
    }
}
