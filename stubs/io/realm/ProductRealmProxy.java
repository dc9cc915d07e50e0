/*
 * Stand-in for the Realm-generated io.realm.ProductRealmProxy, which the first commit lacks: its
 * statics, compile-only, come from MissingProxy.
 */
package io.realm;

public class ProductRealmProxy extends MissingProxy {
}
