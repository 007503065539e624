/*
 * Runs one of several native module function bodies, chosen by arity, each taking its arguments by
 * position from p1 and reporting through p2. The branches read the install referrer, read
 * clipboard text, reload the app, check a system feature, send an HTTP fetch over OkHttp, call
 * through the legacy module proxy and request an in-app review. Each branch casts target to the
 * module type it needs, so an arity paired with the wrong target fails with a ClassCastException.
 */
package unnamed

import android.text.Html
import android.text.TextUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.react.ReactActivity
import com.facebook.react.bridge.ReadableArray
import expo.modules.adapters.react.NativeModulesProxy
import expo.modules.clipboard.GetStringOptions
import expo.modules.clipboard.StringFormat
import expo.modules.fetch.NativeRequest
import expo.modules.fetch.NativeRequestCredentials
import expo.modules.fetch.NativeRequestInit
import expo.modules.fetch.NativeRequestRedirect
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.exception.UnexpectedException
import expo.modules.kotlin.jni.PromiseImpl
import java.net.URL
import okhttp3.CookieJar
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// arity selects which module function body this callback runs
class ModuleCallback(
  val target: BaseModule,
  val arity: Int
) : Function2<Array<Any?>, MailboxResponse, Unit> {
  override fun invoke(p1: Array<Any?>, p2: MailboxResponse) {
    when (arity) {
      // Nothing is resolved here; the listener is given p2 and an empty StringBuilder, so any
      // resolution happens from there.
      0 -> {
        val sb = StringBuilder()
        val ctx = (target as InstallReferrerModule).context()
        val builder = InstallReferrerClient.newBuilder(ctx).build()
        val listener = InstallReferrerListener(builder, sb, p2)
        builder.startConnection(listener)
      }

      1 -> {
        val opts = p1[0] as GetStringOptions
        val mod = target as ClipboardModule
        val cm = mod.firstItem(mod.clipboardManager())
        // With no clipboard item, cm is null and the promise resolves with null for either format.
        val string = when (opts.preferredFormat) {
          StringFormat.HTML -> cm?.coerceToHtmlText(mod.reactAppContext())
          StringFormat.PLAIN ->
            cm?.let {
              val ctx = mod.reactAppContext()
              val tag = ClipboardText.tag
              // An item with only HTML is passed through Html.fromHtml, which drops the markup, so
              // "<b>hi</b>" gives "hi".
              if (it.text == null && it.htmlText != null) {
                val htmlText = it.htmlText
                val spanned = Html.fromHtml(htmlText, 0)
                val chars = CharArray(spanned.length)
                TextUtils.getChars(spanned, 0, spanned.length, chars, 0)
                String(chars)
              } else {
                it.coerceToText(ctx).toString()
              }
            }
        }
        p2.resolve(string)
      }

      2 -> {
        val javaScriptBundle = p1[0] as String
        // The reload happens only when the current activity is a ReactActivity, and p2 is never
        // resolved in this branch.
        val activity = (target as ReloadModule).appContext().currentActivity()
        (activity as? ReactActivity)
          ?.let { it.c.getReactDelegate() }
          ?.reload()
      }

      3 -> {
        val intValue = p1[0] as Int
        expo.modules.crypto.b.e(target as expo.modules.crypto.b, intValue)
      }
      4 -> {
        val feature = p1[0] as String
        val ctx = (target as FeatureModule).packageContext().applicationContext
        p2.resolve(ctx.getPackageManager().hasSystemFeature(feature))
      }

      5 -> {
        val first = p1[0]
        val second = p1[1]
        val third = p1[2]
        val bytes = p1[3] as ByteArray?

        val options = third as NativeRequestInit
        val url = second as URL
        val request = first as NativeRequest
        val client = (target as FetchModule).lazyClient.value as OkHttpClient
        val response = request.c

        // Each request gets a derived client that drops cookies unless credentials is INCLUDE and
        // disables both plain and SSL redirects unless redirect is FOLLOW.
        val updatedClient = client.newBuilder().apply {
          if (options.credentials != NativeRequestCredentials.INCLUDE) {
            cookieJar(CookieJar.NO_COOKIES)
          }
          if (options.redirect != NativeRequestRedirect.FOLLOW) {
            followRedirects(false)
            followSslRedirects(false)
          }
        }.build()

        response.i = options.redirect

        // Headers are added in order, so repeated names are all kept rather than replaced.
        val headers = options.headers.fold(Headers.Builder()) { headers, header ->
          val (first, second) = header
          headers.add(first, second)
        }.build()

        val mediaType = headers["Content-Type"]?.toMediaTypeOrNull()
        // Methods in bodyMethods get an empty body when no bytes are given, because OkHttp rejects
        // them without one; other methods with no bytes send no body.
        val requestBody = when {
          bytes != null -> bytes.toRequestBody(mediaType)
          options.method in FetchDefaults.bodyMethods -> ByteArray(0).toRequestBody(mediaType)
          else -> null
        }

        // File URLs are moved onto the filesystem.local host over http with the same path, because
        // OkHttp accepts only http and https.
        val okRequest = Request.Builder()
          .headers(headers)
          .method(options.method, requestBody)
          .url(if (url.protocol == "file") URL("http://filesystem.local${url.path}") else url)
          .build()

        request.d.a = okRequest

        val call = updatedClient.newCall(okRequest)
        request.e = call

        call.enqueue(response)

        if (!response.e(FetchState.INITIALIZED)) {
          response.f(FetchState.STARTED)
        }

        // p2 is not resolved here; it goes to FetchCallback together with the response-received
        // and error-received states.
        request.c.h(
          CollectionFactory.of(FetchState.RESPONSE_RECEIVED, FetchState.ERROR_RECEIVED),
          FetchCallback(5, p2, request)
        )
      }

      6 -> {
        val moduleName = p1[0] as String
        val methodName = p1[1] as String
        val args = p1[2] as ReadableArray
        // With a PromiseImpl the callback comes from that promise; otherwise it resolves p2
        // directly.
        val promiseCallback: (Any?) -> Unit =
          if (p2 is PromiseImpl) p2.g()::invoke else p2::resolve

        val bridge = (target as LegacyProxyModule).runtimeContext()
        val weakRef = bridge.legacyProxyHolder
        // The proxy is held only weakly, so a null proxy throws UnexpectedException instead of
        // making the call.
        val proxy = weakRef?.get() as NativeModulesProxy?
        proxy?.callMethod(
          moduleName,
          methodName,
          args,
          LegacyPromiseAdapter(promiseCallback, p2)
        ) ?: throw UnexpectedException("The legacy modules proxy holder has been lost")
      }

      else -> {
        // Without a React context this fails with ReactContextLost; the application context is
        // preferred when present.
        val context = (target as StoreReviewModule).moduleContext().reactContext()
          ?: throw Exceptions.ReactContextLost()

        val ctx = context.applicationContext ?: context
        // The outcome is left to ReviewFlowListener, which is given p2, the manager and the
        // module.
        val instance = PlayReviewManager(PlayReviewService(ctx))
        instance.requestReviewFlow().addOnCompleteListener(
          ReviewFlowListener(p2, instance, target, 14)
        )
      }
    }
  }
}
