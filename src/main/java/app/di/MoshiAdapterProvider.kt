package app.di

import app.animation.BuiltInAdapterFactory
import app.profile.ProfileTypeMapper
import au.com.velsarex.utils.wrapper.JSONObjectMoshiAdapter
import kp.AdapterMethodsFactory
import kp.FromJson
import kp.JsonAdapter
import kp.JsonReader
import kp.JsonWriter
import kp.Moshi
import kp.ToJson
import lp.Util
import java.lang.reflect.ParameterizedType

/**
 * id 0 yields a new ProfileTypeMapper; any other id builds a new Moshi instance on each call.
 */
class MoshiAdapterProvider(@JvmField val module: Any, @JvmField val id: Int) : np.b_2<Any> {

    override fun get(): Any = when (id) {
        0 -> ProfileTypeMapper()
        else -> {
            val builder = Moshi.Builder()
            val factory = BuiltInAdapterFactory()
            // Inserting at lastOffset and then incrementing it keeps the factories added here in
            // the order they are added, so BuiltInAdapterFactory sits ahead of the adapter-method
            // factory added below.
            builder.factories.add(builder.lastOffset++, factory)
            val adapter = JSONObjectMoshiAdapter()
            val toAdapters = ArrayList<AdapterMethodsFactory.AdapterMethod>()
            val fromAdapters = ArrayList<AdapterMethodsFactory.AdapterMethod>()
            // Collects the @ToJson and @FromJson methods of the adapter and its superclasses
            var adapterClass: Class<*> = JSONObjectMoshiAdapter::class.java
            // Stops before java.lang.Object, so only the adapter's own class chain is scanned.
            while (adapterClass != Any::class.java) {
                for (method in adapterClass.declaredMethods) {
                    if (method.isAnnotationPresent(ToJson::class.java)) {
                        // declaredMethods includes non-public methods, which cannot be invoked
                        // reflectively without this.
                        method.isAccessible = true
                        val returnType = method.genericReturnType
                        val parameterTypes = method.genericParameterTypes
                        val parameterAnnotations = method.parameterAnnotations
                        var toAdapter: AdapterMethodsFactory.AdapterMethod? = null
                        // Writer form: JsonWriter first, the value second, and a void return.
                        if (parameterTypes.size >= 2 && parameterTypes[0] == JsonWriter::class.java
                            && returnType == Void.TYPE
                        ) {
                            // Every parameter after the value must be a parameterized JsonAdapter.
                            // The loop stops at the first that is not, so i reaching size means
                            // all of them are delegates. For (JsonWriter, T, JsonAdapter<X>), i
                            // ends at 3, which equals size.
                            var i = 2
                            while (i < parameterTypes.size) {
                                val parameterType = parameterTypes[i]
                                if (parameterType !is ParameterizedType || parameterType.rawType != JsonAdapter::class.java) {
                                    break
                                }
                                i++
                            }
                            if (i >= parameterTypes.size) {
                                // Qualifiers come from the value parameter at index 1, not from
                                // the writer.
                                val qualifierAnnotations = Util.jsonAnnotations(parameterAnnotations[1])
                                toAdapter = kp.b_2(
                                    parameterTypes[1], qualifierAnnotations, adapter, method,
                                    parameterTypes.size
                                )
                            }
                        }
                        // Anything that failed the writer form must be a single-argument method
                        // with a non-void return; all other shapes throw.
                        if (toAdapter == null) {
                            if (parameterTypes.size != 1 || returnType == Void.TYPE) {
                                throw IllegalArgumentException(
                                    "Unexpected signature for " + method
                                            + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n"
                                )
                            }
                            val returnAnnotations = Util.jsonAnnotations(method.annotations)
                            val qualifierAnnotations = Util.jsonAnnotations(parameterAnnotations[0])
                            // Nullability is taken from the value parameter's annotations.
                            val nullable = Util.hasNullable(parameterAnnotations[0])
                            toAdapter = kp.c_2(
                                parameterTypes[0], qualifierAnnotations, adapter, method,
                                parameterTypes.size, nullable, parameterTypes, returnType,
                                qualifierAnnotations, returnAnnotations
                            )
                        }
                        // Two @ToJson methods keyed on the same type and qualifier set are
                        // rejected instead of one silently winning.
                        val conflict = AdapterMethodsFactory.get(toAdapters, toAdapter.type, toAdapter.annotations)
                        if (conflict != null) {
                            throw IllegalArgumentException(
                                "Conflicting @ToJson methods:\n    " + conflict.method + "\n    " + toAdapter.method
                            )
                        }
                        toAdapters.add(toAdapter)
                    }
                    if (method.isAnnotationPresent(FromJson::class.java)) {
                        method.isAccessible = true
                        val returnType = method.genericReturnType
                        val returnAnnotations = Util.jsonAnnotations(method.annotations)
                        val parameterTypes = method.genericParameterTypes
                        val parameterAnnotations = method.parameterAnnotations
                        var fromAdapter: AdapterMethodsFactory.AdapterMethod? = null
                        // Reader form: JsonReader first and a non-void return; the return type and
                        // method annotations form the key.
                        if (parameterTypes.size >= 1 && parameterTypes[0] == JsonReader::class.java
                            && returnType != Void.TYPE
                        ) {
                            // Delegates start at index 1 because this form has no value parameter.
                            var i = 1
                            while (i < parameterTypes.size) {
                                val parameterType = parameterTypes[i]
                                if (parameterType !is ParameterizedType || parameterType.rawType != JsonAdapter::class.java) {
                                    break
                                }
                                i++
                            }
                            if (i >= parameterTypes.size) {
                                fromAdapter = kp.d_2(
                                    returnType, returnAnnotations, adapter, method,
                                    parameterTypes.size
                                )
                            }
                        }
                        // Fallback is the single-argument conversion form; any other shape throws.
                        if (fromAdapter == null) {
                            if (parameterTypes.size != 1 || returnType == Void.TYPE) {
                                throw IllegalArgumentException(
                                    "Unexpected signature for " + method
                                            + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n"
                                )
                            }
                            val qualifierAnnotations = Util.jsonAnnotations(parameterAnnotations[0])
                            val nullable = Util.hasNullable(parameterAnnotations[0])
                            fromAdapter = kp.e_2(
                                returnType, returnAnnotations, adapter, method,
                                parameterTypes.size, nullable, parameterTypes, returnType,
                                qualifierAnnotations, returnAnnotations
                            )
                        }
                        // Duplicate keys among @FromJson methods are rejected the same way.
                        val conflict = AdapterMethodsFactory.get(fromAdapters, fromAdapter.type, fromAdapter.annotations)
                        if (conflict != null) {
                            throw IllegalArgumentException(
                                "Conflicting @FromJson methods:\n    " + conflict.method + "\n    " + fromAdapter.method
                            )
                        }
                        fromAdapters.add(fromAdapter)
                    }
                }
                adapterClass = adapterClass.superclass
            }
            // A class with no annotated methods is an error rather than an empty factory.
            if (toAdapters.isEmpty() && fromAdapters.isEmpty()) {
                throw IllegalArgumentException(
                    "Expected at least one @ToJson or @FromJson method on " + JSONObjectMoshiAdapter::class.java.name
                )
            }
            // Built only after the whole class chain is scanned, so conflicts across superclasses
            // are detected first.
            val methodsFactory = AdapterMethodsFactory(toAdapters, fromAdapters)
            builder.factories.add(builder.lastOffset++, methodsFactory)
            Moshi(builder)
        }
    }
}
