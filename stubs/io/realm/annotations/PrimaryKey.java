/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm is not served and needs native code).
 * Kept at run time so that the in-memory store finds the key of a class.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
