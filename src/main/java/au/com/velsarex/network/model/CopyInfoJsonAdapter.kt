/*
 * Reads and writes CopyInfo with one shared CopyText adapter for all six fields. fromJson records
 * in a bitmask which keys were present. If all six were seen, it calls the constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection, passing the mask
 * so that absent parameters take their declared defaults. That constructor is looked up once and
 * cached in constructorRef.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CopyInfoJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CopyInfo>() {
	val options: JsonReader.Options = JsonReader.Options.of("select", "manage", "edit", "add",
	  "addFirst", "delete")

	val nullableCopyTextAdapter: JsonAdapter<CopyText?> = moshi.adapter(CopyText::class.java,
	  emptySet(), "select")

	/**
	 * Volatile so that a constructor cached by one thread is seen by the others; first calls that
	 * run at the same time may each look it up.
	 */
	@Volatile var constructorRef: Constructor<CopyInfo>? = null

	override fun toString(): String = "GeneratedJsonAdapter(CopyInfo)"

	override fun fromJson(reader: JsonReader): CopyInfo {
		var select: CopyText? = null
		var manage: CopyText? = null
		var edit: CopyText? = null
		var add: CopyText? = null
		var addFirst: CopyText? = null
		var delete: CopyText? = null
		// Starts with all bits set. Bit n stands for parameter n (select is 0, delete is 5), and a
		// set bit means "use the default".
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					select = nullableCopyTextAdapter.fromJson(reader)
					// The bit is cleared even when the JSON value is an explicit null, so that
					// null is passed on and the default is not used.
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					manage = nullableCopyTextAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					edit = nullableCopyTextAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					add = nullableCopyTextAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					addFirst = nullableCopyTextAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffef.toInt()
				}
				5 -> {
					delete = nullableCopyTextAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffdf.toInt()
				}
			}
		}
		reader.endObject()
		// Clearing the six low bits of -1 leaves 0xffffffc0, so this test is true only when every
		// key was present.
		if (mask0 == 0xffffffc0.toInt()) {
			// All parameters with defaults are provided, evaluated on the fast path.
			return CopyInfo(
				select = select,
				manage = manage,
				edit = edit,
				add = add,
				addFirst = addFirst,
				delete = delete
			)
		}
		// Reflectively invoke the synthetic defaults constructor.
		val localConstructor: Constructor<CopyInfo> = this.constructorRef ?:
		  CopyInfo::class.java.getDeclaredConstructor(CopyText::class.java, CopyText::class.java,
		  CopyText::class.java, CopyText::class.java, CopyText::class.java, CopyText::class.java,
		  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
			this.constructorRef = it
		}
		// The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
		return localConstructor.newInstance(
			select,
			manage,
			edit,
			add,
			addFirst,
			delete,
			mask0,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value_: CopyInfo?) {
		if (value_ == null) {
			// Null input throws; writing null needs nullSafe.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("select")
		nullableCopyTextAdapter.toJson(writer, value_.select)
		writer.name("manage")
		nullableCopyTextAdapter.toJson(writer, value_.manage)
		writer.name("edit")
		nullableCopyTextAdapter.toJson(writer, value_.edit)
		writer.name("add")
		nullableCopyTextAdapter.toJson(writer, value_.add)
		writer.name("addFirst")
		nullableCopyTextAdapter.toJson(writer, value_.addFirst)
		writer.name("delete")
		nullableCopyTextAdapter.toJson(writer, value_.delete)
		writer.endObject()
	}
}
