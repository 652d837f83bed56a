// Stand-in for Realm (io.realm): thrown when the in-memory Realm cannot build or read a stored object.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
