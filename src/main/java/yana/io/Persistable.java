package yana.io;

/**
 * Marker for objects which can be persisted.
 * 
 */
public interface Persistable {

}
