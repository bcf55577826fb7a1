/*
 * Holds an address with a path; equality stays default identity.
 */
package app.crash;

public final class MapEntry {
    
    public final long address;
    public final String path;
    
    public MapEntry(long address, String path) {
        this.address = address;
        this.path = path;
    }
}
