// Stand-in for the maker's permission library (com.solnoto.library.permissionmanager): told when
// every requested permission is held.
package com.solnoto.library.permissionmanager;

public interface PermissionsGrantedListener {

    void onPermissionsGranted(String[] permissions) throws SecurityException;
}
