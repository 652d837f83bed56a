// Stand-in for Realm (io.realm): the sort order of a query or its results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
