// Stand-in for code-scanner (com.budiyev.android.codescanner): told of a decoded code, on the
// decoding thread.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(@NonNull Result result);
}
