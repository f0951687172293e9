// Stand-in for com.google.firebase.firestore.IgnoreExtraProperties (firebase-firestore, not served):
// document fields with no matching model property are skipped on read (this mapper always skips them).
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
