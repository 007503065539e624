package unnamed;

public final class FileContent {
    public final byte[] data;
    public final String mimeType;

    /**
     * The array is stored as given, so caller writes show through.
     */
    public FileContent(byte[] bArr, String str) {
        this.data = bArr;
        this.mimeType = str;
    }
}
