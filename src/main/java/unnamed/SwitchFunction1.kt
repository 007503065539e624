/*
 * A single Function1 whose behaviour is picked by the discriminator fixed at construction; invoke
 * casts its argument to the type the branch expects and returns that branch's result, or Unit for
 * branches that only act. Branches cover dependency-module registration, hex formatting of bytes,
 * pager state restoration, view creation, expiring-file eviction and listener fan-out. The
 * secondary constructor ignores its argument and selects branch 14.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import com.unity3d.ads.core.data.model.CacheResult
import com.unity3d.ads.core.data.model.InitializationState
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.CommonShouldAllowInitialization
import java.io.IOException
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

// Generic dispatch wrapper class
class SwitchFunction1(val discriminator: Int) : Function1<Any?, Any?> {

    constructor(source: SerializerHost) : this(14)

    override fun invoke(p1: Any?): Any? = when (discriminator) {
        0 -> AndroidWebViewContainer.a(p1 as Pair<*, *>)
        1 -> (p1 as StyledElement) !is ParagraphElement
        2 -> {
            val module = p1 as DiModule
            val root = RootScope.qualifier
            // Each entry pairs a class with a numbered DefinitionBlock under the root qualifier,
            // wrapped in SingleFactory for the Singleton kind; only the CoroutineScope entry
            // carries a qualifier, which tells it apart from other CoroutineScope bindings.
            module.register(SingleFactory(InstanceDefinition(root, RemoteApi::class, null, DefinitionBlock(10), DefinitionKind.Singleton)))
            module.register(SingleFactory(InstanceDefinition(root, LocalStorage::class, null, DefinitionBlock(11), DefinitionKind.Singleton)))
            module.register(SingleFactory(InstanceDefinition(root, SettingsRepository::class, null, DefinitionBlock(12), DefinitionKind.Singleton)))
            val scopeQualifier = Qualifiers.coroutineScope
            module.register(SingleFactory(InstanceDefinition(root, CoroutineScope::class, scopeQualifier, DefinitionBlock(13), DefinitionKind.Singleton)))
            module.register(SingleFactory(InstanceDefinition(root, SessionManager::class, null, DefinitionBlock(14), DefinitionKind.Singleton)))
            module.register(SingleFactory(InstanceDefinition(root, NetworkStatus::class, null, DefinitionBlock(15), DefinitionKind.Singleton)))
            Unit
        }
        3 -> {
            val module = p1 as DiModule
            val root = RootScope.qualifier
            module.register(SingleFactory(InstanceDefinition(root, AccountRepository::class, null, DefinitionBlock(4), DefinitionKind.Singleton)))
            module.register(SingleFactory(InstanceDefinition(root, GameCatalog::class, null, DefinitionBlock(5), DefinitionKind.Singleton)))
            module.register(SingleFactory(InstanceDefinition(root, ServerRepository::class, null, DefinitionBlock(6), DefinitionKind.Singleton)))
            module.register(SingleFactory(InstanceDefinition(root, RegionRepository::class, null, DefinitionBlock(7), DefinitionKind.Singleton)))
            module.register(SingleFactory(InstanceDefinition(root, ConnectionService::class, null, DefinitionBlock(8), DefinitionKind.Singleton)))
            module.register(SingleFactory(InstanceDefinition(root, BoostService::class, null, DefinitionBlock(9), DefinitionKind.Singleton)))
            Unit
        }
        4 -> {
            val module = p1 as DiModule
            val root = RootScope.qualifier
            module.register(SingleFactory(InstanceDefinition(root, AppStateStore::class, null, DefinitionBlock(16), DefinitionKind.Singleton)))
            // View models use the Factory kind and FactoryInstance, unlike the singletons above
            // and in branches 2 and 3.
            module.register(FactoryInstance(InstanceDefinition(root, MainViewModel::class, null, DefinitionBlock(0), DefinitionKind.Factory)))
            module.register(FactoryInstance(InstanceDefinition(root, GamesViewModel::class, null, DefinitionBlock(1), DefinitionKind.Factory)))
            module.register(FactoryInstance(InstanceDefinition(root, ServersViewModel::class, null, DefinitionBlock(2), DefinitionKind.Factory)))
            module.register(FactoryInstance(InstanceDefinition(root, ProfileViewModel::class, null, DefinitionBlock(3), DefinitionKind.Factory)))
            Unit
        }
        5 -> {
            // Only the cast runs, so a wrong type throws; otherwise the branch returns Unit, as do
            // branches 9, 19 and the default.
            p1 as ScrollInfo
            Unit
        }
        6 -> ClassNames.fullName(p1 as KClass<*>)
        7 -> {
            ((p1 as Releasable) as ReleasableHandle).release()
            Unit
        }
        8 -> {
            // The Context is read from the node's local; without the leanback feature the handset
            // profile is returned, otherwise the TV profile.
            val node = p1 as LocalConsumerNode
            // TV devices report the leanback feature
            if (!(NodeLocals.currentValueOf(node, AndroidLocals.localContext) as Context).packageManager.hasSystemFeature("android.software.leanback")) {
                DeviceProfile.handset
            } else {
                TvProfile.instance
            }
        }
        9 -> {
            p1 as Array<*>
            Unit
        }
        // Branches 10 and 11 match: a Byte becomes two lowercase hex digits, so 10 gives "0a".
        10 -> String.format("%02x", p1 as Byte)
        11 -> String.format("%02x", p1 as Byte)
        12 -> CommonCacheFile.a(p1 as CacheResult)
        13 -> CommonShouldAllowInitialization.a(p1 as InitializationState)
        14 -> {
            (p1 as DescriptorBuilder).annotations = EmptyAnnotationList.instance
            Unit
        }
        15 -> (p1 as ContextElement) as? ContextDispatcher
        // Masking to 0..255 and adding 256 forces three hex digits, and the first is dropped: -1
        // gives 511, "1ff", then "ff"; 5 gives 261, "105", then "05".
        16 -> (((p1 as Byte).toInt() and 0xff) + 256).toString(16).substring(1)
        17 -> {
            val list = p1 as List<*>
            // Element 0 must be an Int and element 1 a Float, and the whole list goes to the
            // page-count provider; a shorter list throws.
            SavedPagerState(list[0] as Int, list[1] as Float, PageCountProvider(list, 0))
        }
        18 -> (p1 as String) + "\n"
        19 -> {
            p1 as DrawInfo
            Unit
        }
        20 -> {
            p1 as FilterItem
            true
        }
        21 -> (p1 as DisplayValue).toString()
        22 -> "'" + (p1 as Enum<*>).name + "'"
        23 -> {
            val view = ImageView(p1 as Context)
            // -1 for both sizes is MATCH_PARENT, so the image fills its parent and center-crop
            // scales it to cover without distortion.
            view.layoutParams = LinearLayout.LayoutParams(-1, -1)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view
        }
        24 -> com.ironsource.F1.b(p1 as Runnable)
        25 -> {
            val entry = p1 as Map.Entry<*, *>
            val value = entry.value as ExpiringFile
            // Acts as an entry predicate: true only once the expiry time has passed, after closing
            // the file; a failed close is logged and the entry still counts as expired.
            if (System.currentTimeMillis() >= value.expiresAt) {
                try {
                    value.file.close()
                } catch (e: IOException) {
                    AppLog.warn(ExpiringFileCache.TAG, "Failed to close expired file", e)
                }
                true
            } else {
                false
            }
        }
        26 -> FullScreenWebViewDisplay.e(p1 as DisplayEvent)
        27 -> {
            val entry = p1 as NodeEntry
            NodeFlags.isActive(entry.flags) && !entry.released
        }
        28 -> {
            // Each listener is called with the argument while the shared lock is held, so code
            // that also takes that lock cannot change the list mid-loop; a listener that throws
            // stops the rest.
            synchronized(GlobalChangeListeners.lock) {
                val listeners = GlobalChangeListeners.listeners as List<*>
                for (index in 0 until listeners.size) {
                    (listeners[index] as Function1<Any?, Any?>).invoke(p1)
                }
            }
            Unit
        }
        else -> {
            p1 as PlacementInfo
            Unit
        }
    }
}
