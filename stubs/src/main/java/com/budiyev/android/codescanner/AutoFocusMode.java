// Stand-in for code-scanner (com.budiyev.android.codescanner): how the camera focuses.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    /** An auto-focus pass every two seconds. */
    SAFE
}
