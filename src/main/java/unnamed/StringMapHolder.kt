package unnamed

/**
 * The widgets' strings from JS (`stringsJson` of `NativeWidgetModule.updateWidgetData`), by key;
 * each use falls back to its own English text when a key is absent.
 */
class StringMapHolder(@JvmField val values: Map<String, String>)
