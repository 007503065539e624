/*
 * Packs many one-argument functions into a single Function1 class whose integer index selects
 * which branch of invoke runs, so each instance acts as one fixed lambda. Indices 0–23 work on
 * type and descriptor objects: they map types, test classifiers and overrides, or just narrow the
 * argument's type. Indices 24 and up take an argument array and produce values such as a user
 * agent, name-based or random UUID strings, a version map, or a digest written into a byte view.
 * The index is fixed at construction, so repeated calls on one instance always take the same
 * branch.
 */
package unnamed

import expo.modules.crypto.DigestAlgorithm
import expo.modules.kotlin.uuidv5.InvalidNamespaceException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

// One class for many small lambdas: the index picks which body runs.
class FunctionDispatcher(@JvmField val index: Int): Function1<Any?, Any?> {

    /**
     * Any receiver is discarded; only the index decides the behavior.
     */
    constructor(receiver: Any?, index: Int) : this(index)

    /**
     * Each branch casts p1 to the type it expects, so passing the wrong kind of argument throws
     * ClassCastException instead of returning a fallback.
     */
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                return TypeMapper.mapType((p1 as Holder).getType())
            }
            1 -> {
                return TypeMapper.mapType((p1 as Holder).getType())
            }
            2 -> {
                return (p1 as BuiltInsProvider).primitiveType(PrimitiveType.BOOLEAN)
            }
            3 -> {
                return (p1 as BuiltInsProvider).primitiveType(PrimitiveType.INT)
            }
            4 -> {
                return (p1 as BuiltInsProvider).defaultType()
            }
            5 -> {
                return ReflectionHelper.fromClass(p1 as Class<*>)
            }
            6 -> {
                // Boolean false maps to the unspecified unit; any other value must be an Int, and
                // anything else fails the cast.
                val result = if (p1 == false) TextUnitWrapper.UNSPECIFIED else ContentHost.toLongValue(p1 as Int)
                return TextUnitWrapper(result)
            }
            7 -> {
                val s = p1 as String
                // Wraps names longer than one character in descriptor form, e.g.
                // "java/lang/String" becomes "Ljava/lang/String;", while a one-character name such
                // as "I" is returned unchanged.
                return if (s.length > 1) ("L" + s + ';') else s;
            }
            8 -> {
                // Throws NullPointerException when the descriptor has no receiver parameter.
                return (p1 as Descriptor).receiverParameter()!!.type;
            }
            9 -> {
                return (p1 as Descriptor).getReturnType()!!
            }
            10 -> {
                return (p1 as TypeHolder) is SpecialType
            }
            11 -> {
                var result = false
                val typeParameter = (p1 as TypeHolder).classifier.declaration()
                if (typeParameter != null) {
                    // The short-name comparison runs first, and && skips computing the full
                    // qualified name unless the short names already match.
                    if (
                        typeParameter.getName() == Registry.TARGET_FQ_NAME.path.shortName()
                        && DescriptorHelper.fqNameOf(typeParameter) == Registry.TARGET_FQ_NAME
                    ) {
                        result = true
                    }
                }
                return result
            }
            12 -> {
                return Coroutines.matches(DescriptorHelper.safeFqNameOf(p1 as Descriptor))
            }
            13 -> {
                return ((p1 as Descriptor) as CallableMember).let {
                    // True only when the member is built in and some overridden member satisfies
                    // the predicate built with code 7.
                    BuiltInsProvider.isBuiltIn(it)
                        && DescriptorHelper.firstOverridden(it, OverridePredicate(it, 7)) != null
                }
            }
            14 -> {
                return (p1 as Descriptor).let {
                    var kind: ParameterKind? = null
                    if (BuiltInsProvider.isBuiltIn(it)) {
                        if (ValueTypes.methodNames.contains(it.getName())) {
                            // Only reached for built-in members whose name is in the method-name
                            // set; otherwise kind stays null and the result is false.
                            val overridden = DescriptorHelper.firstOverridden(it, DescriptorPredicates.DEFAULT)
                            if (overridden != null) {
                                val signature = ClassIdFactory.signatureOf(overridden)
                                if (signature != null) {
                                    // Collection signatures take priority; among the others, a
                                    // NULL value kind selects the generic object form.
                                    kind = if (ValueTypes.collectionSignatures.contains(signature)) {
                                        ParameterKind.ONE_COLLECTION_PARAMETER
                                    } else if (ValueTypes.signatureKinds.getValue(signature) == ValueKind.NULL) {
                                        ParameterKind.OBJECT_PARAMETER_GENERIC
                                    } else {
                                        ParameterKind.OBJECT_PARAMETER_NON_GENERIC
                                    }
                                }
                            }
                        }
                        // The chosen kind only serves as a flag here: any successful
                        // classification yields true.
                        kind != null
                    } else {
                        false
                    }
                }
            }
            15 -> {
                return (p1 as RequestContext).items.size
            }
            16 -> {
                return p1 as CallableMember
            }
            17 -> {
                return p1 as MemberDescriptor
            }
            18 -> {
                return p1 as CallableDescriptor
            }
            19 -> {
                return (p1 as Declaration) is CallableDescriptor
            }
            20 -> {
                return (p1 as Declaration) !is ClassDescriptor
            }
            21 -> {
                return CollectionsKt2.asSequence((p1 as CallableDescriptor).typeParameters)
            }
            22 -> {
                // A classifier with no declaration counts as no match.
                val typeAlias = (p1 as TypeHolder).classifier.declaration() ?: return false
                // Matches only type parameters whose owner is a type alias, not type parameters
                // declared elsewhere.
                return (typeAlias is TypeParameter) && typeAlias.owner() is TypeAliasDescriptor
            }
            23 -> {
                val typeAlias = (p1 as TypeHolder).classifier.declaration() ?: return false
                return typeAlias is TypeAliasDescriptor || typeAlias is TypeParameter
            }
            24 -> {
                p1 as Marker
                // The cast still checks the argument's type even though the result is always null.
                return null
            }
            25 -> {
                return (p1 as Array<*>).let {
                    // Reads the standard JVM system property, which may be null.
                    System.getProperty("http.agent")
                }
            }
            26 -> {
                return (p1 as Array<*>).let {
                    val name = it[0] as String
                    val namespace = it[1] as String
                    // Argument order is name then namespace; a malformed namespace becomes
                    // InvalidNamespaceException with the offending text in the message.
                    val namespaceUUID = try {
                        UUID.fromString(namespace)
                    } catch (iae: IllegalArgumentException) {
                        throw  InvalidNamespaceException(
                            "Namespace: " +
                                    "`$namespace` is not a valid namespace. Namespace should be a valid UUID string", null
                        )
                    }

                    val messageDigest = MessageDigest.getInstance("SHA-1")

                    // The namespace is hashed as its 16 raw bytes, high 64 bits first, followed by
                    // the name's UTF-8 bytes, so the same name and namespace always give the same
                    // UUID.
                    val buffer = ByteBuffer.wrap(ByteArray(16)).apply {
                        putLong(namespaceUUID.mostSignificantBits)
                        putLong(namespaceUUID.leastSignificantBits)
                    }
                    messageDigest.update(buffer.array())
                    messageDigest.update(name.toByteArray(charset = Charsets.UTF_8))

                    // get SHA1 digest bytes
                    val hash = messageDigest.digest().apply {
                        set(6, ((this[6].toInt() and 0xF) or (5 shl 4)).toByte())
                        set(8, ((this[8].toInt() and 0x3F) or 0x80).toByte())
                    }

                    // Only the first 16 bytes of the 20-byte SHA-1 digest are read, as two
                    // big-endian longs.
                    val hashBuffer = ByteBuffer.wrap(hash)
                    UUID(hashBuffer.long, hashBuffer.long).toString()
                }
            }
            27 -> {
                return (p1 as Array<*>).let {
                    // The argument array is ignored; every call returns a fresh random UUID
                    // string.
                    UUID.randomUUID().toString()
                }
            }
            28 -> {
                return (p1 as Array<*>).let {
                    // Text after any hyphen is dropped before splitting on dots, so "3.0.30" gives
                    // major 3, minor 0 and patch 30; destructuring needs at least three numeric
                    // parts.
                    val (major, minor, patch) = "3.0.30"
                        .split("-").first()
                        .split(".")
                        .map { item -> item.toInt() }
                    mapOf(
                        "version" to "3.0.30",
                        "major" to major,
                        "minor" to minor,
                        "patch" to patch
                    )
                }
            }
            else -> {
                // Every index from 29 upward lands here. The array holds the algorithm, then the
                // sink, then the source.
                return (p1 as Array<*>).let {
                    val algorithm = it[0] as DigestAlgorithm
                    val sink = it[1] as ByteArrayView
                    val source = it[2] as ByteArrayView
                    // The algorithm's value is handed straight to MessageDigest, which throws
                    // NoSuchAlgorithmException for names it does not know.
                    val digest = MessageDigest.getInstance(algorithm.value)
                    digest.update(source.toDirectBuffer())
                    val result = digest.digest()
                    // The digest is written at the sink's own offset and length, so the sink's
                    // window is expected to match the digest size.
                    sink.write(result, sink.byteOffset(), sink.byteLength())
                    Unit
                }
            }
        }
    }

    /**
     * Holds one shared instance for each of indices 0 through 23. The only state is the index, so
     * a single instance per index can be reused everywhere.
     */
    companion object {
        @JvmField val HOLDER_TYPE = FunctionDispatcher(0)
        @JvmField val HOLDER_TYPE_ALTERNATE = FunctionDispatcher(1)
        @JvmField val BOOLEAN_TYPE = FunctionDispatcher(2)
        @JvmField val INT_TYPE = FunctionDispatcher(3)
        @JvmField val DEFAULT_TYPE = FunctionDispatcher(4)
        @JvmField val FROM_CLASS = FunctionDispatcher(5)
        @JvmField val TEXT_UNIT = FunctionDispatcher(6)
        @JvmField val CLASS_DESCRIPTOR_STRING = FunctionDispatcher(7)
        @JvmField val RECEIVER_TYPE = FunctionDispatcher(8)
        @JvmField val RETURN_TYPE = FunctionDispatcher(9)
        @JvmField val IS_SPECIAL_TYPE = FunctionDispatcher(10)
        @JvmField val IS_TARGET_CLASSIFIER = FunctionDispatcher(11)
        @JvmField val MATCHES_FQ_NAME = FunctionDispatcher(12)
        @JvmField val HAS_OVERRIDDEN_BUILT_IN = FunctionDispatcher(13)
        @JvmField val HAS_SPECIAL_SIGNATURE = FunctionDispatcher(14)
        @JvmField val ITEM_COUNT = FunctionDispatcher(15)
        @JvmField val SELECT_CALLABLE_MEMBER = FunctionDispatcher(16)
        @JvmField val SELECT_MEMBER_DESCRIPTOR = FunctionDispatcher(17)
        @JvmField val SELECT_CALLABLE_DESCRIPTOR = FunctionDispatcher(18)
        @JvmField val IS_CALLABLE_DESCRIPTOR = FunctionDispatcher(19)
        @JvmField val IS_NOT_CLASS_DESCRIPTOR = FunctionDispatcher(20)
        @JvmField val TYPE_PARAMETER_SEQUENCE = FunctionDispatcher(21)
        @JvmField val IS_ALIAS_TYPE_PARAMETER = FunctionDispatcher(22)
        @JvmField val IS_ALIAS_OR_TYPE_PARAMETER = FunctionDispatcher(23)
    }
}
