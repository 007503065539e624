/*
 * One WebViewClient serving several owners, which picks its behaviour from kind and casts target
 * to the matching owner type. Kind 0 turns URL overrides into a React event on an
 * EventEmittingWebView; kind 1 applies a WebViewActivity's URL policy and reports navigation and
 * errors to the registered NativeWebViewModule; kinds 2 and 3 detach a bridge whose renderer died;
 * kind 4 records history, resources, hosts and errors into a PageLoadState and runs a timing
 * script when a page finishes. Any other kind, and any callback a kind does not handle, falls back
 * to the base WebViewClient.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrebex.gamebooster.turbomodule.webview.NativeWebViewModule;
import com.norrebex.gamebooster.turbomodule.webview.WebViewActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.safedk.android.utils.Logger;
import com.bradania.android.sdk.Public.EDebug;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebViewClientAdapter extends WebViewClient {
    // Selects which owner's behaviour this client implements; target is that owner.
    public final int kind;
    public final Object target;

    public WebViewClientAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        // Kind 1 reports only main-frame failures, kind 4 records them, and every other kind
        // defers to the base class.
        switch (this.kind) {
            case 1:
                WebViewActivity activity = (WebViewActivity) this.target;
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Intrinsics.checkNotNullParameter(webResourceError, "error");
                // Subresource failures such as images are ignored, so they neither close the
                // activity nor reach JavaScript.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                String webResourceRequest2 = webResourceRequest.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(webResourceRequest2, "toString(...)");
                UrlPolicy urlPolicy = activity.urlPolicy;
                String str = null;
                // The policy must be set before callbacks arrive; without one the
                // uninitialized-property exception is thrown.
                if (urlPolicy == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("policy");
                    throw null;
                }
                // A failure on a single-load URL is ignored once blockedAtStart is set, which
                // shouldOverrideUrlLoading does when it lets the first single-load navigation
                // through.
                if (UrlPolicy.matches(webResourceRequest2, (ArrayList) urlPolicy.singleLoad) && activity.blockedAtStart.get()) {
                    return;
                }
                CharSequence description = webResourceError.getDescription();
                if (description != null) {
                    str = description.toString();
                }
                if (str == null) {
                    str = "";
                }
                // Before the page is revealed, a failure ends the activity with
                // WEBVIEW_INITIAL_LOAD_FAILED and a fallback message when the description is
                // empty; after reveal the page stays open and the error goes to the module
                // instead.
                if (!activity.revealed) {
                    activity.finishWithError("WEBVIEW_INITIAL_LOAD_FAILED", str.length() == 0 ? "The page failed to load." : str);
                    return;
                } else {
                    String instanceId = activity.getInstanceId();
                    int errorCode = webResourceError.getErrorCode();
                    // The module is reached through a Reference that may be unset or cleared; in
                    // that case the event is only logged and lost.
                    Reference reference = NativeWebViewRegistry.moduleRef;
                    NativeWebViewModule module = null;
                    if (reference != null) {
                        module = (NativeWebViewModule) reference.get();
                    }
                    if (module == null) {
                        Log.d("NativeWebView", "emit error: module is gone, event dropped");
                    } else {
                        module.dispatchError(instanceId, webResourceRequest2, errorCode, str);
                    }
                    return;
                }
            case 4:
                PageLoadState page = (PageLoadState) this.target;
                System.currentTimeMillis();
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Each error is stored as the request URL, a hash sign and the error description.
                page.errors.add(webResourceRequest.getUrl().toString() + "#" + ((Object) webResourceError.getDescription()));
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, int i, String str, String str2) {
        switch (this.kind) {
            // Kind 4 records nothing for this code-and-string form; its error list is filled by
            // the request-based overload and by onReceivedHttpError.
            case 4:
                PageLoadState page = (PageLoadState) this.target;
                System.currentTimeMillis();
                page.getClass();
                super.onReceivedError(view, i, str, str2);
                return;
            default:
                super.onReceivedError(view, i, str, str2);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        switch (this.kind) {
            case 4:
                PageLoadState page = (PageLoadState) this.target;
                System.currentTimeMillis();
                super.onReceivedHttpError(view, request, errorResponse);
                page.errors.add(request.getUrl().toString() + "#" + errorResponse.getStatusCode());
                return;
            default:
                super.onReceivedHttpError(view, request, errorResponse);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true tells the platform the crash was handled, so the app process is not
        // killed; the view is destroyed in both cases because a WebView whose renderer is gone
        // cannot be used again.
        switch (this.kind) {
            case 2:
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + view);
                NativeBridgeBase nativeBridge = (NativeBridgeWebView) this.target;
                // Only when the dead view is the bridge's own is its holder replaced by an empty
                // one, cutting the bridge off from further events; a crash in another view leaves
                // the bridge as it is.
                if (nativeBridge.getWebView() == view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    nativeBridge.holder = new WebViewHolder(null);
                }
                view.destroy();
                return true;
            case 3:
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + view);
                NativeBridgeBase legacyNativeBridge = (LegacyNativeBridge) this.target;
                // Same handling as kind 2, applied to a LegacyNativeBridge owner.
                if (legacyNativeBridge.getWebView() == view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    legacyNativeBridge.holder = new WebViewHolder(null);
                }
                view.destroy();
                return true;
            default:
                return super.onRenderProcessGone(view, detail);
        }
    }

    /**
     * Logs the call, then starts the activity; a null intent returns after the log without
     * starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override // android.webkit.WebViewClient
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        switch (this.kind) {
            case 4:
                PageLoadState page = (PageLoadState) this.target;
                System.currentTimeMillis();
                EDebug.l("ProbeWebView::doUpdateVisitedHistory:" + url);
                // Appends a <URL> marker and the URL, the same form onPageStarted writes, building
                // the string onPageFinished searches.
                page.visitedHistory += "<URL>" + url;
                super.doUpdateVisitedHistory(view, url, isReload);
                return;
            default:
                super.doUpdateVisitedHistory(view, url, isReload);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView view, String url) {
        switch (this.kind) {
            case 4:
                PageLoadState page = (PageLoadState) this.target;
                System.currentTimeMillis();
                super.onLoadResource(view, url);
                EDebug.l("ProbeWebView::onLoadResource:" + url);
                // Each resource URL and the host parsed from it are added to the page's
                // collections.
                page.resources.add(url);
                page.hosts.add(Uri.parse(url).getHost());
                return;
            default:
                super.onLoadResource(view, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageCommitVisible(WebView view, String url) {
        switch (this.kind) {
            case 1:
                WebViewActivity activity = (WebViewActivity) this.target;
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                // currentUrl on the message bridge follows each commit, as it does in
                // onPageStarted and onPageFinished, and is skipped when no bridge exists.
                WebMessageBridge webMessageBridge = activity.jsBridge;
                if (webMessageBridge != null) {
                    webMessageBridge.currentUrl = url;
                }
                // revealWebView is called again from onPageFinished, so a page may be revealed
                // more than once.
                WebViewActivity.revealWebView((WebViewActivity) this.target, view);
                WebViewActivity activity2 = (WebViewActivity) this.target;
                WebViewOptions webViewOptions = activity2.options;
                if (webViewOptions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("options");
                    throw null;
                }
                // With the option on, history is cleared once, at the first committed page that is
                // not a single-load URL; destroyGuard's compareAndSet lets only that first commit
                // through. Example: single-load page, then B, then C clears history at B only.
                if (webViewOptions.clearHistoryAfterFirstNonSingleLoad) {
                    UrlPolicy urlPolicy = activity2.urlPolicy;
                    if (urlPolicy != null) {
                        if (!UrlPolicy.matches(url, (ArrayList) urlPolicy.singleLoad)) {
                            if (((WebViewActivity) this.target).destroyGuard.compareAndSet(false, true)) {
                                view.clearHistory();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("policy");
                    throw null;
                }
                return;
            default:
                super.onPageCommitVisible(view, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(final WebView webView, final String str) {
        switch (this.kind) {
            case 1:
                WebViewActivity activity = (WebViewActivity) this.target;
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                WebMessageBridge webMessageBridge = activity.jsBridge;
                if (webMessageBridge != null) {
                    webMessageBridge.currentUrl = str;
                }
                WebViewActivity.revealWebView((WebViewActivity) this.target, webView);
                String instanceId = ((WebViewActivity) this.target).getInstanceId();
                // canGoBack is read after loading, so the event carries the back state of the
                // finished page; onPageStarted passes true where this call passes false.
                boolean canGoBack = webView.canGoBack();
                Reference reference = NativeWebViewRegistry.moduleRef;
                NativeWebViewModule module = null;
                if (reference != null) {
                    module = (NativeWebViewModule) reference.get();
                }
                if (module == null) {
                    Log.d("NativeWebView", "emit navigation: module is gone, event dropped");
                    return;
                } else {
                    module.dispatchNavigation(instanceId, str, false, canGoBack);
                    return;
                }
            case 4:
                PageLoadState page = (PageLoadState) this.target;
                System.currentTimeMillis();
                page.getClass();
                super.onPageFinished(webView, str);
                EDebug.l("ProbeWebView::onPageFinished:" + str);
                // The test is a substring search on the history string, so a URL that is a prefix
                // of a recorded one also passes; a finished page never recorded gets no script.
                if (page.visitedHistory.contains(str)) {
                    // The script builds a pipe-separated string such as |TTFB=120|loadEventEnd=900
                    // from the Navigation Timing fields, skipping each value whose fields are
                    // still 0 and reporting dnsLookup only when it exceeds 5 ms. It hands the
                    // result to window.SPEEDCHECKEROBJECT.SetResult once DOM content loaded or
                    // load has ended, so the page must expose that object for the result to
                    // arrive.
                    webView.loadUrl("javascript:" + Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus("(function() {if (!('performance' in window) || !('timing' in window.performance) || !('navigation' in window.performance)) return '|ERROR:Performance API is not supported';var result = '';var timing = window.performance.timing;", "try{ var PNT = performance.getEntriesByType('navigation')[0].toJSON(); result += '|PNT=[PNT_START]' + JSON.stringify(PNT) + '[PNT_END]'; }catch{}"), "if ((timing.domainLookupEnd-timing.domainLookupStart>5)) result += '|dnsLookup='+(timing.domainLookupEnd-timing.domainLookupStart);"), "if ((timing.connectStart != 0) && (timing.connectEnd != 0)) result += '|initialConnection='+(timing.connectEnd-timing.connectStart);"), "if ((timing.secureConnectionStart != 0) && (timing.connectEnd != 0)) result += '|sslNegotiation='+(timing.connectEnd-timing.secureConnectionStart);"), "if (timing.responseStart != 0) result += '|TTFB='+(timing.responseStart-timing.navigationStart);"), "if ((timing.responseStart != 0) && (timing.responseEnd != 0)) result += '|contentDownload='+(timing.responseEnd-timing.responseStart);"), "if (timing.domContentLoadedEventStart != 0) result += '|domContentLoadedStart='+(timing.domContentLoadedEventStart-timing.navigationStart);"), "if (timing.domContentLoadedEventEnd != 0) result += '|domContentLoadedEnd='+(timing.domContentLoadedEventEnd-timing.navigationStart);"), "if (timing.loadEventStart != 0) result += '|loadEventStart='+(timing.loadEventStart-timing.navigationStart);"), "if (timing.loadEventEnd != 0) result += '|loadEventEnd='+(timing.loadEventEnd-timing.navigationStart);"), "if (timing.domComplete != 0) result += '|documentComplete='+(timing.domComplete-timing.navigationStart);"), "if ((timing.domContentLoadedEventEnd != 0) || (timing.loadEventEnd != 0)) window.SPEEDCHECKEROBJECT.SetResult(result);"), "return result;"), "})();void(0);"));
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView view, final String url, Bitmap bitmap) {
        switch (this.kind) {
            case 1:
                WebViewActivity activity = (WebViewActivity) this.target;
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                WebMessageBridge webMessageBridge = activity.jsBridge;
                if (webMessageBridge != null) {
                    webMessageBridge.currentUrl = url;
                }
                // Each page start sends a navigation event with true in the loading position; a
                // missing module drops it after a log line.
                String instanceId = ((WebViewActivity) this.target).getInstanceId();
                boolean canGoBack = view.canGoBack();
                Reference reference = NativeWebViewRegistry.moduleRef;
                NativeWebViewModule module = null;
                if (reference != null) {
                    module = (NativeWebViewModule) reference.get();
                }
                if (module == null) {
                    Log.d("NativeWebView", "emit navigation: module is gone, event dropped");
                    return;
                } else {
                    module.dispatchNavigation(instanceId, url, true, canGoBack);
                    return;
                }
            case 4:
                PageLoadState page = (PageLoadState) this.target;
                System.currentTimeMillis();
                super.onPageStarted(view, url, bitmap);
                String value = "<URL>" + url;
                // Adds a <URL> marker and the URL to the history that onPageFinished later
                // searches.
                page.visitedHistory = page.visitedHistory + value;
                EDebug.l("ProbeWebView::onPageStarted:" + url);
                return;
            default:
                super.onPageStarted(view, url, bitmap);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Neither overload intercepts: every kind returns the base result, so requests load from
        // the network as usual.
        switch (this.kind) {
            case 4:
                PageLoadState page = (PageLoadState) this.target;
                System.currentTimeMillis();
                page.getClass();
                return super.shouldInterceptRequest(view, url);
            default:
                return super.shouldInterceptRequest(view, url);
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (this.kind) {
            case 4:
                PageLoadState page = (PageLoadState) this.target;
                System.currentTimeMillis();
                page.getClass();
                return super.shouldInterceptRequest(view, request);
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(final WebView webView, String str) {
        switch (this.kind) {
            // Kind 0 never lets the view navigate itself: it sends a React event holding the URL
            // under targetUrl and returns true to cancel the load. Where the platform calls the
            // request overload, its base implementation forwards here.
            case 0:
                WritableMap map = Arguments.createMap();
                map.putString("targetUrl", str);
                WebView eventWebView = (WebView) this.target;
                ((EventEmittingWebView) eventWebView).emitEvent(eventWebView, new WebViewEvent(ReactViewUtils.surfaceIdOf(eventWebView), ViewTags.tagOf(eventWebView), map, 9, false));
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Object closePattern;
        switch (this.kind) {
            case 1:
                // The lists are checked in a fixed order, blocked, external, singleLoad, then
                // closePatterns, and the first match decides. Returning true stops this WebView
                // from loading the URL; false lets it load.
                WebViewActivity activity = (WebViewActivity) this.target;
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                String webResourceRequest = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(webResourceRequest, "toString(...)");
                UrlPolicy urlPolicy = activity.urlPolicy;
                if (urlPolicy == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("policy");
                    throw null;
                }
                // Blocked URLs are dropped without any event.
                if (UrlPolicy.matches(webResourceRequest, (ArrayList) urlPolicy.blocked)) {
                    return true;
                }
                UrlPolicy urlPolicy2 = activity.urlPolicy;
                if (urlPolicy2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("policy");
                    throw null;
                }
                // External URLs open in another app through an ACTION_VIEW intent and never load
                // here; a failure to start one, such as no app handling the URL, is only logged
                // and still returns true.
                if (UrlPolicy.matches(webResourceRequest, (ArrayList) urlPolicy2.external)) {
                    Throwable failure = null;
                    try {
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, new Intent("android.intent.action.VIEW", Uri.parse(webResourceRequest)));
                    } catch (Throwable t) {
                        failure = t;
                    }
                    if (failure != null) {
                        io.sentry.android.core.SentryLogcatAdapter.w("NativeWebView", "Failed to open a URL externally", failure);
                    }
                    return true;
                }
                UrlPolicy urlPolicy3 = activity.urlPolicy;
                if (urlPolicy3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("policy");
                    throw null;
                }
                // A single-load URL loads once per activity: the first getAndSet returns false and
                // the load goes ahead, while every later call returns true and is blocked.
                if (UrlPolicy.matches(webResourceRequest, (ArrayList) urlPolicy3.singleLoad)) {
                    if (activity.blockedAtStart.getAndSet(true)) {
                        Log.d("NativeWebView", "Blocked a duplicate single-load navigation");
                        return true;
                    }
                } else {
                    UrlPolicy urlPolicy4 = activity.urlPolicy;
                    if (urlPolicy4 != null) {
                        String lowerCase = webResourceRequest.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        Iterator it = ((ArrayList) urlPolicy4.closePatterns).iterator();
                        while (true) {
                            if (it.hasNext()) {
                                closePattern = it.next();
                                if (StringsKt.contains(lowerCase, (String) closePattern, false)) {
                                    break;
                                }
                            } else {
                                closePattern = null;
                                break;
                            }
                        }
                        String str = (String) closePattern;
                        if (str != null) {
                            // The first matching pattern ends the activity with outcome
                            // closePatternMatched, passing the URL and that pattern.
                            activity.finishWithOutcome("closePatternMatched", webResourceRequest, str);
                            return true;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("policy");
                        throw null;
                    }
                }
                // Unmatched URLs, and a first single-load visit, load in this WebView.
                return false;
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
