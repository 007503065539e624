package unnamed;

/** The server answered with a 2xx status; nothing else of the response is read. */
public final class HttpSuccess implements HttpResult {

    public static final HttpSuccess INSTANCE = new HttpSuccess();

    private HttpSuccess() {
    }

    @Override
    public String toString() {
        return "HttpSuccess";
    }
}
