// Stand-in for the Fast Android Networking library (not served): answer callback, called on the main looper.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
