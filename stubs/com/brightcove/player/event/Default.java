// Stand-in for the Brightcove player SDK: marks a listener's processEvent as default handling,
// which the EventEmitter runs after the other listeners and skips when preventDefault was called.
package com.brightcove.player.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Default {
}
