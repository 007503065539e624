package unnamed;

import java.util.Map;

/** The parameters of a native bridge request: named entries the bridge reads when it answers. */
public final class RequestParams {
    public final Map params;

    public RequestParams(Map params) {
        this.params = params;
    }
}
