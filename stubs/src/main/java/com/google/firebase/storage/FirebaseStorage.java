// Stand-in for Firebase Storage: the bucket is a local folder (firebase-storage under java.io.tmpdir,
// the app's cache folder on Android).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage instance = new FirebaseStorage();

    private final File root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(root);
    }
}
