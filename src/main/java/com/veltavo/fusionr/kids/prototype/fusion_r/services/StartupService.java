/*
 * Single-method contract that exposes startup as an Observable<Boolean>; implementations decide
 * what the boolean reports.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import rx.Observable;

public interface StartupService {

    Observable<Boolean> doStartup();
}
