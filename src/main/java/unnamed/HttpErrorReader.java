/*
 * Wraps an HttpURLConnection to turn a non-2xx response into a readable error message, and
 * disconnects the connection on close.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
  public final HttpURLConnection connection;

  public HttpErrorReader(HttpURLConnection httpURLConnection) {
    this.connection = httpURLConnection;
  }

  /**
   * Appends '\n' after every line, so a non-empty body ends with a newline. getErrorStream can
   * return null, and then building the reader throws NullPointerException, which errorMessage
   * catches.
   */
  public static String readErrorStream(HttpURLConnection connection) throws IOException {
    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
    StringBuilder body = new StringBuilder();
    try {
      String line;
      while ((line = reader.readLine()) != null) {
        body.append(line).append('\n');
      }
    } finally {
      try {
        reader.close();
      } catch (Exception ignored) {
      }
    }
    return body.toString();
  }

  public final String errorMessage() {
    HttpURLConnection connection = this.connection;
    boolean successful = false;
    try {
      // Integer division groups 200 to 299 as success, e.g. 204 / 100 == 2 gives null. An
      // IOException here leaves successful false, so a message is still attempted.
      if (connection.getResponseCode() / 100 == 2) {
        successful = true;
      }
    } catch (IOException ignored) {
      // an unreadable response code counts as a failure
    } catch (NullPointerException e) {
      LogUtil.error("get error failed ", e);
      return e.getMessage();
    }
    if (successful) {
      return null;
    }
    try {
      // Produces e.g. "Unable to fetch <url>. Failed with 404\n" followed by the error body. A
      // failure while building it returns that exception's message instead.
      return "Unable to fetch "
          + connection.getURL()
          + ". Failed with "
          + connection.getResponseCode()
          + "\n"
          + readErrorStream(connection);
    } catch (NullPointerException | IOException e) {
      LogUtil.error("get error failed ", e);
      return e.getMessage();
    }
  }

  @Override
  public final void close() {
    this.connection.disconnect();
  }
}
