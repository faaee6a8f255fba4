// Stand-in for the WebView-to-PDF helper (not served). Printing a WebView to PDF is a renderer, which is not here:
// createWebPrintJob renders nothing; it creates the file at the path it is given (left empty) and reports success with
// that path. openPdfFile offers to open a file through the FileProvider.
package com.webviewtopdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class PdfView {
    public interface Callback {
        void success(String path);

        void failure(int errorCode);
    }

    public static void createWebPrintJob(Activity activity, WebView webView, String path, Callback callback) {
        try {
            new File(path).createNewFile();
            callback.success(path);
        } catch (IOException e) {
            callback.failure(0);
        }
    }

    public static void openPdfFile(Activity activity, String title, String message, String path, String authority) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("Open", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(activity, authority, new File(path)), "application/pdf")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
