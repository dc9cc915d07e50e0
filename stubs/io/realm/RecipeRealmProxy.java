/*
 * Stand-in for the Realm-generated io.realm.RecipeRealmProxy, which the first commit lacks: its
 * statics, compile-only, come from MissingProxy.
 */
package io.realm;

/**
 * Empty here, whereas Realm generates full accessors.
 */
public class RecipeRealmProxy extends MissingProxy {
}
