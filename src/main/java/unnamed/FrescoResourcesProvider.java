/*
 * Collects everything a Fresco drawable factory needs into one HolderWrapper, built once per
 * provider. The provider is built from the process-wide ImagePipelineFactory, which must already
 * be initialized. That wrapper holds the resources, a shared ResourcesCache, the animation
 * factory, an optional Z81, a shared vi2, the pipeline config and a value taken from the
 * ValueHolder2. get() then produces a new Zn1 from the context, the wrapper and the config.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import java.util.concurrent.ExecutorService;

public final class FrescoResourcesProvider implements k32 {
    public final Context context;
    public final vr0 pipelineConfig;
    public final HolderWrapper pipelineResources;

    public FrescoResourcesProvider(final Context context, final ValueHolder2 valueHolder2) {
        final yr0 factory = yr0.p;
        // Fails at once if yr0.p is null, so every later read of factory can assume it is set.
        Ea2.n(factory, "ImagePipelineFactory was not initialized!");
        this.context = context;
        this.pipelineConfig = factory.e();
        this.pipelineResources = new HolderWrapper();
        final Resources resources = context.getResources();
        ResourcesCache cache;
        // The class lock ensures that constructors running at the same time create at most one
        // ResourcesCache and all share it.
        synchronized (ResourcesCache.class) {
            if (ResourcesCache.g == null) {
                ResourcesCache.g = new ResourcesCache(0);
            }
            cache = ResourcesCache.g;
        }
        final AnimatedFactoryV2Impl animatedFactory = factory.a();
        oN animationFactory;
        // When the pipeline has no animated factory, slot c of the wrapper stays null.
        if (animatedFactory == null) {
            animationFactory = null;
        } else {
            // Build the animation factory lazily on first use.
            if (animatedFactory.h == null) {
                final xc firstProvider = new xc(0);
                CQ1 executor = animatedFactory.i;
                // A preset executor in i takes priority. Otherwise the ExecutorService held by the
                // factory's b is wrapped in an EP.
                if (executor == null) {
                    final ExecutorService service = (ExecutorService) ((qN) animatedFactory.b).b;
                    executor = new EP(service);
                }
                final xc secondProvider = new xc(1);
                if (animatedFactory.f == null) {
                    animatedFactory.f = new ContextHolder2(animatedFactory);
                }
                // Stored back into h, so a later provider reuses this oN instead of building
                // another one.
                animatedFactory.h = new oN(animatedFactory.f, vi2.e(), executor, RealtimeSinceBootClock.get(), animatedFactory.a, animatedFactory.c, firstProvider, secondProvider, new gU(animatedFactory.k, 1), new gU(animatedFactory.d, 1), new gU(animatedFactory.j, 1), new gU(animatedFactory.l, 1));
            }
            animationFactory = animatedFactory.h;
        }
        Z81 optionalValue;
        // The Z81 is created only when the pipeline's u.a flag is set, and otherwise slot d is
        // null.
        if (factory.b.u.a) {
            optionalValue = new Z81();
        } else {
            optionalValue = null;
        }
        final vi2 shared = vi2.e();
        final bZ0 config = this.pipelineConfig.f;
        final gU value = (gU) valueHolder2.b;
        this.pipelineResources.a = resources;
        this.pipelineResources.b = cache;
        this.pipelineResources.c = animationFactory;
        this.pipelineResources.d = optionalValue;
        this.pipelineResources.e_2 = shared;
        this.pipelineResources.f = config;
        this.pipelineResources.g = value;
    }

    @Override
    public final Zn1 get() {
        // Each call makes a fresh Zn1, but all of them share the one pipelineResources object
        // filled in by the constructor.
        return new Zn1(this.context, this.pipelineResources, this.pipelineConfig);
    }
}
