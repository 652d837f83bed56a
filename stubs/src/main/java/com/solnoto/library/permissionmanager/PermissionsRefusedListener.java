// Stand-in for the maker's permission library (com.solnoto.library.permissionmanager): told of
// the permissions the user refused.
package com.solnoto.library.permissionmanager;

public interface PermissionsRefusedListener {

    void onPermissionsRefused(String[] permissions);
}
