// Stand-in for the Fast Android Networking library (not served): upload progress callback.
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
