// Stand-in for me.dm7.barcodescanner:zbar (its native zbar can't load on the JVM): the text a scan gave.
package me.dm7.barcodescanner.zbar;

public class Result {
    private String contents;

    public String getContents() { return contents; }

    public void setContents(String contents) { this.contents = contents; }
}
