// Stand-in for Realm (io.realm): whether string conditions of a query heed letter case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
