// Stand-in for com.google.firebase.firestore.DocumentId (firebase-firestore, not served):
// the field (or its setter) receives the document's reference or id on read and is not written.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface DocumentId {
}
