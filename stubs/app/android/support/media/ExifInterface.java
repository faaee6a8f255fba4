// Stand-in for com.android.support:exifinterface 27.1.0 (not served), which Picasso 2.71828 links against.
package android.support.media;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for com.android.support:exifinterface:27.1.0 (not served), which Picasso 2.71828 links against. */
public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(InputStream in) throws IOException { super(in); }
    public ExifInterface(String filename) throws IOException { super(filename); }
}
