/*
 * Lets an equals method ask whether another object accepts comparison with its type.
 */
package com.veltavo.networkmanager.model;

public interface EqualityInstanceComparison {
    boolean canEqual(Object o);
}
