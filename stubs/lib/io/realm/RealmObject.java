// Stand-in for Realm (Realm runs only on Android): the base of every stored model.
package io.realm;

public abstract class RealmObject {
}
