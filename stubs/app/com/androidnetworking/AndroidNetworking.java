// Stand-in for the Fast Android Networking library (not served): the entry points the app calls. The HTTP work is
// OkHttp's; see ANRequest.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    private AndroidNetworking() { }

    public static ANRequest.Builder get(String url) { return new ANRequest.Builder("GET", url); }

    public static ANRequest.Builder post(String url) { return new ANRequest.Builder("POST", url); }

    public static ANRequest.Builder put(String url) { return new ANRequest.Builder("PUT", url); }

    public static ANRequest.Builder upload(String url) { return new ANRequest.Builder("POST", url); }
}
