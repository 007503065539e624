package unnamed;

/**
 * Outcome of one PostRequester.post: a 2xx response, another status, a malformed URL or a failed
 * exchange.
 */
public sealed interface HttpResult permits HttpSuccess, HttpError, InvalidUrl, NetworkError {
}
