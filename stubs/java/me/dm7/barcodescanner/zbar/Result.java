// Stand-in for dm7's barcodescanner zbar (me.dm7.barcodescanner:zbar): one decoded code.
package me.dm7.barcodescanner.zbar;

public class Result {
    private final String contents;

    public Result(String contents) {
        this.contents = contents;
    }

    /**
     * The decoded text.
     */
    public String getContents() {
        return contents;
    }
}
