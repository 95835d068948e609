/*
 * Declares an empty view-model type with no fields or methods.
 */
package com.veltavo.fusionr.kids.prototype.views;

public class TopBarViewModel {
}
