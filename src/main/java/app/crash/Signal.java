/*
 * Immutable value for a signal: its number and name, a code and its name, and a fault address, any
 * of which may be null. Equality, hashing and the text form all cover the same five fields.
 */
package app.crash;

import X3.Intrinsics;

public final class Signal {
    
    public final Long number;
    public final String name;
    public final Long code;
    public final String codeName;
    public final Long faultAddress;
    
    public Signal(Long number, String name, Long code, String codeName, Long faultAddress) {
        this.number = number;
        this.name = name;
        this.code = code;
        this.codeName = codeName;
        this.faultAddress = faultAddress;
    }
    
    @Override
    public final boolean equals(Object other) {
        // Fields are compared in the same order the hash folds them, and the first mismatch ends
        // the check.
        if (this == other) {
            return true;
        } else if (!(other instanceof Signal)) {
            return false;
        } else {
            Signal signal = (Signal) other;
            return Intrinsics.a(this.number, signal.number) && Intrinsics.a(this.name, signal.name) && Intrinsics.a(this.code, signal.code) && Intrinsics.a(this.codeName, signal.codeName) && Intrinsics.a(this.faultAddress, signal.faultAddress);
        }
    }
    
    @Override
    public final int hashCode() {
        Long longValue = this.number;
        // Each null field counts as 0; faultAddressHash starts at 0, so only a present fault
        // address changes it.
        int faultAddressHash = 0;
        int numberHash;
        if (longValue == null) {
            numberHash = 0;
        } else {
            numberHash = longValue.hashCode();
        }
        
        String text = this.name;
        int nameHash;
        if (text == null) {
            nameHash = 0;
        } else {
            nameHash = text.hashCode();
        }
        
        longValue = this.code;
        int codeHash;
        if (longValue == null) {
            codeHash = 0;
        } else {
            codeHash = longValue.hashCode();
        }
        
        text = this.codeName;
        int codeNameHash;
        if (text == null) {
            codeNameHash = 0;
        } else {
            codeNameHash = text.hashCode();
        }
        
        longValue = this.faultAddress;
        if (longValue != null) {
            faultAddressHash = longValue.hashCode();
        }
        
        // Base-31 fold in field order. With only number set to 1 the result is 31^4 = 923521, with
        // only faultAddress set to 1 it is 1, and with every field null it is 0.
        return ((((numberHash * 31 + nameHash) * 31 + codeHash) * 31 + codeNameHash) * 31 + faultAddressHash);
    }
    
    @Override
    public final String toString() {
        return "Signal(number=" + this.number + ", name=" + this.name + ", code=" + this.code + ", codeName=" + this.codeName + ", faultAddress=" + this.faultAddress + ")";
    }
}
