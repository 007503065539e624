/*
 * Builds an ImageController from the requests and options set on this builder. build() first
 * promotes a lone low-res request to the main one. It then reuses the existing controller if that
 * is an ImageController, or creates one from the factory's parts, and fits it with a fetch
 * supplier, a cache key and listeners. createFetchSequence builds that supplier, listing the main
 * request's supplier before the low-res one. build() casts this to ImageControllerBuilder, so only
 * that subclass can build, and reset() clears every option so the builder can be reused.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractRequestBuilder {

  /**
   * Added as an extra listener to every controller built while prioritized is set.
   */
  public static final DefaultControllerListener defaultInstance = new DefaultControllerListener();

  public static final NullPointerException missingRequestError =
      new NullPointerException("No image request was specified!");

  /**
   * Shared by all builders; each build takes the next value as its controller id, so ids run "0",
   * "1", "2" and so on.
   */
  public static final AtomicLong idCounter = new AtomicLong();

  public Object callerContext;

  public ImageRequest imageRequest;
  public ImageRequest lowResRequest;

  public ControllerListener listener;

  public boolean prioritized;

  public Controller controller;

  public final ImageController build() {

    // When only the low-res request is set, it becomes the main request so createFetchSequence
    // still fetches it. Clearing the low-res slot keeps the same request from being listed twice.
    if (imageRequest == null && lowResRequest != null) {
      imageRequest = lowResRequest;
      lowResRequest = null;
    }

    Assertions2.verify();

    // Any subclass other than ImageControllerBuilder throws ClassCastException here.
    ImageControllerBuilder builder = (ImageControllerBuilder) this;

    Assertions2.verify();
    ImageController controller;

    try {
      Controller oldController = builder.controller;
      String id = String.valueOf(idCounter.getAndIncrement());
      // An existing ImageController is reused and re-initialized with the new id instead of being
      // allocated again.
      if (oldController instanceof ImageController) {
        controller = (ImageController) oldController;
      } else {
        ControllerFactory factory = builder.factory;
        Resources resources = (Resources) factory.resources;
        ControllerReleaser releaser = (ControllerReleaser) factory.releaser;
        DrawableProvider drawableProvider = (DrawableProvider) factory.drawableProvider;
        UiExecutor uiExecutor = (UiExecutor) factory.uiExecutor;
        ImageMemoryCache memoryCache = (ImageMemoryCache) factory.memoryCache;
        DrawableProviderList drawableProviders = (DrawableProviderList) factory.drawableProviders;
        controller = new ImageController(resources, releaser, drawableProvider, uiExecutor, memoryCache,
            drawableProviders);
        ValueSupplier debugSupplier = (ValueSupplier) factory.debugSupplier;
        // The debug flag is copied only when the factory has a debug supplier; otherwise the
        // controller keeps its default.
        if (debugSupplier != null) {
          controller.debugEnabled = (Boolean) debugSupplier.value;
        }
      }
      DataSourceSupplier dataSourceSupplier = builder.createFetchSequence(controller, id);
      ImageRequest request = builder.imageRequest;
      CacheKeyFactory cacheKeyFactory = builder.pipeline.cacheKeyFactory;
      // The key is null when there is no key factory or no request, a postprocessed key when the
      // request has a postprocessor, and a plain bitmap key otherwise.
      CacheKey cacheKey =
          cacheKeyFactory != null && request != null
              ? request.postprocessor != null
                  ? cacheKeyFactory.getPostprocessedKey(request, builder.callerContext)
                  : cacheKeyFactory.getBitmapKey(request, builder.callerContext)
              : null;
      Object callerContext = builder.callerContext;
      Assertions2.verify();
      controller.initialize(callerContext, id);
      controller.started = false;
      controller.dataSourceSupplier = dataSourceSupplier;
      controller.update(null);
      controller.cacheKey = cacheKey;
      controller.update(null);
      Assertions2.verify();
      // Synchronizes on the controller before it is handed out.
      synchronized (controller) {
      }
    } finally {
      Assertions2.verify();
    }

    // Listeners are attached only after initialization succeeds; a null listener is skipped.
    if (listener != null) {
      controller.addListener(listener);
    }

    if (prioritized) {
      controller.addListener(defaultInstance);
    }

    Assertions2.verify();
    return controller;
  }

  public final void reset() {
    callerContext = null;
    imageRequest = null;
    lowResRequest = null;
    listener = null;
    prioritized = false;
    controller = null;
  }

  /**
   * Returns the main request's supplier alone, or a FirstAvailableSupplier over both when a
   * low-res request is also set. With no main request it returns ConstantSupplier(0) and ignores
   * any low-res request.
   */
  public final DataSourceSupplier createFetchSequence(ImageController controller, String id) {
    DataSourceSupplier primaryFetchSequence =
        imageRequest != null
            ? new RequestDataSourceSupplier(this, controller, id, imageRequest, callerContext, 1)
            : null;
    DataSourceSupplier fetchSequence = primaryFetchSequence;

    if (fetchSequence != null && lowResRequest != null) {
      List<DataSourceSupplier> fetchSuppliers = new ArrayList<>(2);
      fetchSuppliers.add(primaryFetchSequence);
      fetchSuppliers.add(new RequestDataSourceSupplier(this, controller, id, lowResRequest, callerContext, 1));
      fetchSequence = new FirstAvailableSupplier(fetchSuppliers);
    }
    return fetchSequence != null ? fetchSequence : new ConstantSupplier(0);
  }
}
