// Stand-in for intentbuilder: marks an activity whose intent builder is generated (the generated
// builders are checked in, so no processor runs).
package se.emilsjolander.intentbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IntentBuilder {
}
