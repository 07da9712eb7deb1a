// Stand-in for Realm (Realm runs only on Android): a plain list of a model's linked objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
