/*
 * Exposes connectivity as an Observable of Boolean.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import rx.Observable;

public interface NetworkInfoService {
  Observable<Boolean> connected();
}
