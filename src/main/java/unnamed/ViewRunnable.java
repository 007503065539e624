/*
 * Runs one WebView action chosen by kind: 0 passes the WebView to a.d, and any other value calls
 * destroy() on it.
 */
package unnamed;

import android.webkit.WebView;

public final class ViewRunnable  implements Runnable {
   public final int kind;
   public final WebView webView;

   public ViewRunnable(WebView webView, int kind) {
      this.kind = kind;

      this.webView = webView;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            com.applovin.impl.adview.a.d(this.webView);
            return;
         default:
            this.webView.destroy();
      }
   }
}
