/*
 * Builds the parts of an image pipeline on demand and caches them: memory caches, a decoder holder
 * with preallocated decode buffers, a bitmap factory, an optional animated factory loaded by
 * reflection, an image decoder, a producer factory and the pipeline itself. The constructor stores
 * the config, wraps the config's executor in a buffer queue and creates the reference factory.
 * Every other part is built by its getter and kept in a nullable field, so each is built once per
 * instance. Getters call each other in dependency order, so getImagePipeline brings the whole
 * graph into existence.
 */
package unnamed

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.platform.PreverificationHelper

import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

/**
 * The constructor builds only the buffer pool and the reference factory; the remaining parts wait
 * until a getter asks for them.
 */
class ImagePipelineFactory(config: ImagePipelineConfigBuilder) {
    /**
     * Stays null when the reflective lookup fails, so a later getAnimatedFactory call tries again.
     */
    private var animatedFactory: AnimatedFactoryV2Impl?
    private var bitmapMemoryCache: ReadBuffer?
    val bufferPool: BufferQueue
    /**
     * The bitmap factory and the pipeline implementation built by this instance both receive this
     * same reference factory.
     */
    val closeableReferenceFactory: CloseableReferenceFactory
    val config: ImagePipelineConfigBuilder
    private var countingMemoryCache: CountingCache?
    private var countingMemoryCacheSupplier: CountingCache?
    val diskCachesStoreSupplier: DiskStoreSupplier
    private var encodedMemoryCache: ReadBuffer?
    private var imageDecoder: ImageDecoder?
    private var imagePipelineImpl: ImagePipelineImpl?
    private var platformBitmapFactory: PlatformBitmapFactory?
    private var platformDecoderHolder: PlatformDecoderHolder?
    private var poolFactoryHolder: PoolFactoryHolder?
    private var producerFactory: ProducerFactory?

    init {
        // Every lazily built field starts null, and each getter tests its field for null to decide
        // whether to build.
        this.animatedFactory = null
        this.countingMemoryCacheSupplier = null
        this.imagePipelineImpl = null
        this.imageDecoder = null
        this.producerFactory = null
        this.countingMemoryCache = null
        this.bitmapMemoryCache = null
        this.encodedMemoryCache = null
        this.platformBitmapFactory = null
        this.poolFactoryHolder = null
        this.platformDecoderHolder = null
        this.config = config

        Assertions2.verify()

        val imagePipelineConfigHolder: ImagePipelineConfigHolder = config.flags
        // The cast assumes the supplier's executor is an ExecutorService and throws
        // ClassCastException otherwise.
        val threadPoolExecutor = config.executorSupplier.executor as ExecutorService
        // The queue pairs the executor with an empty deque; the same object later goes to both the
        // producer factory and the pipeline.
        bufferPool = BufferQueue()
        bufferPool.source = threadPoolExecutor
        bufferPool.entries = ArrayDeque<Any>()
        val referenceTracker = config.referenceTracker
        closeableReferenceFactory = CloseableReferenceFactory(referenceTracker)
        Assertions2.verify()

        val diskStoreSupplier = config.diskCachesStoreSupplier
        this.diskCachesStoreSupplier = diskStoreSupplier
        // This sets a flag on a shared disk cache holder instance, so it affects every user of
        // that holder, not only this factory.
        if (imagePipelineConfigHolder.experimentsEnabled) {
            DiskCacheHolder.instance.enabled = true
        }
    }

    /**
     * Returns null when no animated factory could be created, and getImagePipeline then builds a
     * decoder without animated handlers.
     */
    fun getAnimatedFactory(): AnimatedFactoryV2Impl? {
        if (animatedFactory == null) {
            val impl = getPlatformBitmapFactory()
            val config = config
            val h = config.executorSupplier
            val cache = getCountingMemoryCache()
            // The loaded flag and the factory live in ContextUtils, so once any instance succeeds,
            // later instances reuse that factory without reflection.
            if (!ContextUtils.animatedFactoryLoaded) {
                // The animated factory is looked up by reflection; any failure leaves it unset.
                try {
                    val interfaces: Class<*> = AnimatedFactoryV2Impl::class.java
                    val clsArr =
                        arrayOfNulls<Class<*>>(8)
                    clsArr[0] = BitmapPoolBase::class.java
                    clsArr[1] = ExecutorSupplier::class.java
                    clsArr[2] = ScrollableDelegate::class.java
                    val c: Class<*>? = java.lang.Boolean.TYPE
                    clsArr[3] = c
                    clsArr[4] = c
                    val c2: Class<*>? = Int::class.javaPrimitiveType
                    clsArr[5] = c2
                    clsArr[6] = c2
                    clsArr[7] = AnimationCacheConfig::class.java
                    // The constructor is found by exact parameter types: bitmap factory, executor
                    // supplier, counting cache, two booleans, two ints and a cache config; a
                    // mismatch throws and the catch below swallows it.
                    var constructor = interfaces.getConstructor(*clsArr)
                    val objArr = arrayOfNulls<Any>(8)
                    objArr[0] = impl
                    objArr[1] = h
                    objArr[2] = cache
                    val zero = false
                    objArr[3] = zero
                    objArr[4] = zero
                    objArr[5] = 30
                    objArr[6] = 1000
                    objArr[7] = null

                    // Arguments match the parameter list by position: both booleans false, the
                    // ints 30 and 1000, and a null cache config.
                    var constructor2 = constructor.newInstance(*objArr)
                    ContextUtils.animatedFactory = constructor2 as AnimatedFactoryV2Impl
                } catch (th: Throwable) {
                }
                // The flag is set only on success, so a failed attempt is retried on the next
                // call.
                if (ContextUtils.animatedFactory != null) {
                    ContextUtils.animatedFactoryLoaded = true
                }
            }
            // Copies whatever ContextUtils holds, possibly null, into this instance's field.
            animatedFactory = ContextUtils.animatedFactory
        }
        return animatedFactory
    }

    /**
     * Built from a fresh MemoryCacheEntry and the bitmap cache params; its return type matches the
     * third parameter of the animated factory constructor.
     */
    fun getCountingMemoryCache(): ScrollableDelegate {
        if (countingMemoryCache == null) {
            val x = config.memoryCacheOption
            val n = config.bitmapCacheParams
            val l = config.cacheTrimStrategy
            this.countingMemoryCache = CountingCache(MemoryCacheEntry(17), n)
        }

        return countingMemoryCache!!
    }

    /**
     * Wraps the counting cache, so the first call also creates that cache if it does not exist
     * yet.
     */
    fun getBitmapMemoryCache(): ReadBuffer {
        if (bitmapMemoryCache == null) {
            bitmapMemoryCache =
                ReadBuffer(17, getCountingMemoryCache(), CacheSupplier(config.memoryCacheTracker, 18))
        }

        return bitmapMemoryCache!!
    }

    fun getEncodedMemoryCache(): ReadBuffer {
        if (encodedMemoryCache == null) {
            // The encoded cache gets its own counting cache, separate from the bitmap one, kept in
            // its own field and reused.
            if (countingMemoryCacheSupplier == null) {
                countingMemoryCacheSupplier = CountingCache(
                    MemoryCacheSupplierHolder(21),
                    config.encodedCacheParams
                )
            }
            encodedMemoryCache = ReadBuffer(
                17,
                countingMemoryCacheSupplier!!,
                ValueHolder2(config.memoryCacheTracker, 15)
            )
        }

        return encodedMemoryCache!!
    }

    /**
     * Order matters: the producer factory needs the pipeline implementation, which needs the byte
     * array pool, the decoder, both memory caches and the bitmap factory, each taken from its
     * field or built here. The result is stored in the companion object, so once any instance has
     * built it, every later call on any instance returns that same pipeline.
     */
    fun getImagePipeline(): ImagePipeline {
        if (imagePipeline == null) {
            val k = ImagePipeline.sharedState
            val config = config
            val lVar = config.flags
            val context = config.context

            var owVar = producerFactory
            val jQVar = bufferPool
            val diskCachesStoreSupplier = diskCachesStoreSupplier

            // The producer factory and the implementation behind it are built only when missing.
            if (owVar == null) {
                val contentResolver = context.applicationContext.contentResolver
                var impl = imagePipelineImpl
                if (impl == null) {
                    val tVar = config.poolFactory

                    val u2 = lVar.extraOption

                    // The byte array pool is stored on the config's pool factory, so anything else
                    // holding that pool factory sees the same pool.
                    if (tVar.byteArrayPool == null) {
                        val holder = tVar.poolConfig as PoolConfig
                        tVar.byteArrayPool = PoolFactoryHolderImpl(holder.trimRegistry, holder.byteArrayPoolParams, holder.byteArrayPoolStats)
                    }
                    val factoryHolder = tVar.byteArrayPool as PoolFactoryHolderImpl

                    // When the animated factory is null, both animated handlers are null and the
                    // decoder gets only the platform decoder and, with experiments on, a queue
                    // backed by the app's resources.
                    val imageDecoder = imageDecoder ?: run {
                        val factory = this.getAnimatedFactory()

                        val mw = if (factory != null) {
                            DynamicHandler(factory)
                        } else {
                            null
                        }
                        val m1 = if (factory != null) {
                            TaggedAdapter(factory, 3)
                        } else {
                            null
                        }
                        var resources: BufferQueue? = null

                        if (config.flags.experimentsEnabled) {
                            resources = BufferQueue()
                            resources.source = config.context.applicationContext.resources
                            resources.entries = ConcurrentHashMap<Any, Any>()
                        }

                        val platformDecoder = getPlatformDecoder()
                        this.imageDecoder = ImageDecoder(mw, m1, resources, platformDecoder)
                        this.imageDecoder
                    }

                    val fVar = config.progressiveJpegConfig
                    val qVar = config.downsampleMode
                    val h2 = config.pipelineOption
                    val h = config.executorSupplier
                    val e2 = tVar.getPooledByteBufferFactory(0)
                    val bm = tVar.getPooledByteStreams()
                    val ez = getBitmapMemoryCache()
                    val ez1 = this.getEncodedMemoryCache()
                    val c1 = config.cacheKeyFactory
                    val platformBitmapFactory = getPlatformBitmapFactory()
                    val closeableReferenceFactory = this.closeableReferenceFactory

                    impl = ImagePipelineImpl(
                        context,
                        factoryHolder,
                        imageDecoder!!,
                        fVar,
                        qVar,
                        h2,
                        h,
                        e2,
                        ez,
                        ez1,
                        diskCachesStoreSupplier,
                        c1,
                        platformBitmapFactory,
                        closeableReferenceFactory
                    )
                    // Cached so that a later rebuild of the producer factory reuses this
                    // implementation.
                    this.imagePipelineImpl = impl
                }
                val producersToProducerSequenceFactory = impl

                val qw = config.fetchHandler
                val h2 = config.pipelineOption
                val qVar2 = config.downsampleMode
                val asyncQ = config.extraProducerEnabled

                // Created once and handed to the producer factory.
                if (this.platformDecoderHolder == null) {
                    this.platformDecoderHolder = PlatformDecoderHolder()
                }
                val r2 = this.platformDecoderHolder

                val sVar = config.producerSupplier

                // Combines the content resolver, the pipeline implementation, the fetch handler,
                // options and the shared buffer queue into the factory the pipeline is built on.
                this.producerFactory = ProducerFactory(
                    contentResolver,
                    producersToProducerSequenceFactory!!,
                    qw,
                    h2,
                    bufferPool,
                    qVar2,
                    asyncQ,
                    r2!!,
                    sVar
                )
            }

            val producerFactory2 = this.producerFactory

            val consumerWrapper = config.requestListeners

            val consumerWrapper2 = config.pipelineSupplier

            val threadHandoffProducerQueue = config.threadHandoffQueue
            val cache = getBitmapMemoryCache()

            val cache2 = getEncodedMemoryCache()

            val c2 = config.cacheKeyFactory
            // Throws ClassCastException if the flags object holds some other type.
            val flags = config.flags.pipelineFlags as ImagePipelineFlags

            val config2 = this.config
            imagePipeline = ImagePipeline(
                producerFactory2!!,
                consumerWrapper,
                consumerWrapper2,
                threadHandoffProducerQueue,
                cache,
                cache2,
                diskCachesStoreSupplier,
                c2,
                jQVar,
                flags,
                config2
            )
        }
        return imagePipeline!!
    }

    /**
     * The decoder result is not used here; the bitmap factory combines the pool factory's bitmap
     * pool with the reference factory.
     */
    fun getPlatformBitmapFactory(): BitmapPoolBase {
        if (platformBitmapFactory == null) {
            val tVar = this.config.poolFactory
            // Builds the platform decoder first if it does not exist yet.
            val platformDecoder = getPlatformDecoder()
            val t = tVar.getBitmapPool()

            platformBitmapFactory =
                PlatformBitmapFactory(t, this.closeableReferenceFactory)
        }
        return platformBitmapFactory!!
    }

    /**
     * The holder is cached in poolFactoryHolder and returned as a PlatformDecoder.
     */
    fun getPlatformDecoder(): PlatformDecoder {
        if (poolFactoryHolder == null) {
            val this2 = this.config
            val poolFactoryHolder2 = this2.poolFactory
            val platformDecoderOptions =
                this2.flags.platformDecoderOptions as PlatformDecoderOptions?

            val bitmapPool = poolFactoryHolder2.getBitmapPool()
            // With a buffer count of 4, the loop below adds 4 buffers, 64 KiB in total; with 0,
            // the holder stays empty.
            val i2 = (poolFactoryHolder2.poolConfig as PoolConfig).decodeBufferConfig.bufferCount
            val poolSizeHolder =
                PoolSizeHolder(i2)

            // Pre-fills the pool with 16 KiB decode buffers.
            for (i in 0 until i2) {
                poolSizeHolder.add(ByteBuffer.allocate(16384))
            }
            val jVar = PoolFactoryHolder()
            jVar.preverificationHelper = PreverificationHelper()
            jVar.bitmapPool = bitmapPool
            // A managed bitmap pool requires decoder options; checkNotNull throws
            // IllegalStateException when they are null.
            if (bitmapPool is ManagedBitmapPool) {
                checkNotNull(platformDecoderOptions)
            }

            jVar.decodeBuffers = poolSizeHolder
            poolFactoryHolder = jVar
        }
        return poolFactoryHolder!!
    }

    companion object {
        /**
         * getImagePipeline reads and writes this field, which makes one pipeline shared by every
         * factory.
         */
        var imagePipeline: ImagePipeline? = null
        var instance: ImagePipelineFactory? = null
    }
}
