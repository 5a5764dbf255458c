/*
 * Bridges Kotlin values and a J2V8 runtime: it builds V8 arrays and objects through the runtime's
 * own JSON.parse and JSON.stringify, releases V8 handles, and drives JavaScript Deferred objects
 * through resolve, reject, promise, then and progress. Temporary handles made inside a helper are
 * released before it returns, and the handles it returns are the caller's to release. The
 * top-level functions at the end forward to the extensions of the same name.
 */
package com.zoho.writer.editor.utils

import android.util.Base64
import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.eclipsesource.v8.utils.typedarrays.TypedArray
import com.google.gson.JsonSyntaxException
import com.zoho.writer.zutils.model.DocInfo
import org.json.JSONObject

fun String.toV8Array(v8Runtime: V8, objectRefList: ArrayList<Any>? = null): V8Array {
  return arrayOf<Any>(this).toV8Array(v8Runtime, objectRefList)
}

/**
 * Elements keep their order. Each parsed JSON object is also added to objectRefList, so the caller
 * can release it with closeAllRefs after the call, along with the returned array.
 */
fun Array<Any>.toV8Array(v8Runtime: V8, objectRefList: ArrayList<Any>? = null): V8Array {
  val arr = V8Array(v8Runtime)
  this.forEach {
    try {
      // Values that are JSON objects are pushed as parsed V8 objects, everything else as is
      try {
        // This only tests the text, and the parsed JSONObject is discarded. A JSON array such as
        // [1,2] or a number such as 42 fails the test and is pushed unchanged.
        JSONObject(it.toString())
      } catch (e: Exception) {
        arr.push(it)
        return@forEach
      }
      val json = it.toString().toV8Object(v8Runtime)
      arr.push(json)
      objectRefList?.add(json)
    } catch (e: JsonSyntaxException) {
      arr.push(it)
    }
  }
  return arr
}

/**
 * Runs JSON.parse inside the runtime. The argument array and JSON handle are released after the
 * call, so the parsed object is the only handle left for the caller.
 */
fun String.toV8Object(v8Runtime: V8): V8Object {
  val json_v8 = v8Runtime.getObject("JSON")
  val objArr = V8Array(v8Runtime).push(this)
  val obj = json_v8.executeObjectFunction("parse", objArr)
  objArr.release()
  json_v8.release()
  return obj
}

/**
 * Null is a no-op. A Releasable that is not a V8 value is always released, but a V8 value is
 * released only if it is not undefined and its runtime is still alive.
 */
fun Any?.closeV8Ref() {
  if (this == null) return
  if (this is Releasable) {
    if ((this is V8Value && !this.isUndefined && !this.runtime.isReleased) || this !is V8Value) {
      release()
    }
  }
}

/**
 * Clearing after the releases stops a second call from releasing the same handles again.
 */
fun MutableList<out Any?>.closeAllRefs() {
  this.forEach {
    it.closeV8Ref()
  }
  this.clear()
}

/**
 * Unlike the list version, it skips the closeV8Ref checks and keeps the entries.
 */
fun Map<String, Any?>.closeAllRefs() {
  this.forEach {
    if (it.value is Releasable) (it.value as Releasable).release()
  }
}

fun JSONObject.toV8Object(v8Runtime: V8): V8Object {
  return this.toString().toV8Object(v8Runtime)
}

fun V8Object.toV8Array(): V8Array {
  return V8Array(this.runtime).push(this)
}

fun V8Object.toV8String(): String {
  val json_v8 = this.runtime.getObject("JSON")
  val objArr = V8Array(this.runtime).push(this)
  val obj = json_v8.executeStringFunction("stringify", objArr)
  objArr.release()
  json_v8.release()
  return obj
}

fun TypedArray.toBase64(): String {
  // duplicate() leaves the typed array's own position alone, and rewind() starts the copy at 0, so
  // every byte up to the limit is encoded.
  val bytes = byteBuffer.duplicate().apply { rewind() }
  return ByteArray(bytes.remaining()).also { bytes.get(it) }.toBase64()
}

fun ByteArray.toBase64(): String {
  return Base64.encodeToString(this, 0)
}

fun String.base64toBinary(): ByteArray {
  // Drops everything up to the first comma, so data:image/png;base64,<payload> decodes only
  // <payload>; with no comma, indexOf gives -1 and the whole string is decoded.
  val index = this.indexOf(",")
  val base64 = this.substring(index + 1)
  return Base64.decode(base64, 0)
}

fun V8Object.onResult(onResolve: V8Function, onReject: V8Function): Any {
  return this.executeJSFunction("then", onResolve, onReject)
}

fun V8Object.onProgress(onProgress: (V8Array) -> Unit) {
  val runtime = this.runtime
  this.executeJSFunction("progress", V8Function(runtime) { _, v8Array ->
    onProgress(v8Array)
    ""
  })
}

fun V8Object.resolve(params: V8Object? = null): Any? {
  // The JS call runs only while the runtime is alive and params, if given, shares that runtime;
  // otherwise nothing runs and null is returned.
  return if (!this.runtime.isReleased && (params == null || this.runtime == params.runtime)) {
    this.executeJSFunction("resolve", params)
  } else {
    null
  }

}

fun V8Object.reject(params: V8Object? = null): Any? {
  return if (!this.runtime.isReleased && (params == null || this.runtime == params.runtime)) {
    this.executeJSFunction("reject", params)
  } else {
    null
  }
}

fun V8Object.getPromise(): V8Object {
  return this.executeObjectFunction("promise", null)
}

fun Exception.toV8Object(v8Runtime: V8): V8Object {
  return JSONObject().toV8Object(v8Runtime).toV8Array()
}

/**
 * With the array [1] and msg "x", the message starts "[1] ::::x " and ends with the array's
 * toString().
 */
fun V8Array.toException(msg: String): Exception {
  return Exception(this.toV8String() + " ::::" + msg + " " + this)
}

/**
 * Needs a global Deferred constructor in the runtime. The deferred is settled before its promise
 * is returned; only the promise belongs to the caller.
 */
fun getDeferred(v8Runtime: V8, isSuccess: Boolean = true, returnValue: V8Array? = null): V8Object {
  val deferred = v8Runtime.executeObjectScript(" new Deferred()")
  if (isSuccess) {
    deferred.executeObjectFunction("resolve", returnValue).release()
  } else {
    deferred.executeObjectFunction("reject", returnValue).release()
  }
  val promise = deferred.executeObjectFunction("promise", null)
  deferred.release()
  return promise
}

/**
 * Unlike getDeferred, returns the unsettled deferred itself, which the caller settles, asks for
 * its promise and releases.
 */
fun createDeferred(v8Runtime: V8): V8Object {
  return v8Runtime.executeObjectScript("new Deferred()")
}

/**
 * A non-null rid overrides the object's RID. Both timestamps are milliseconds, beyond the 32-bit
 * integer range, so they are read as JS numbers (doubles) and then made Long.
 */
fun V8Object.getDocInfo(oldDocInfo: DocInfo, rid: String? = null): DocInfo {
  return DocInfo(
    rid ?: this.getString("RID"),
    this.getString("DOCUMENT_NAME"),
    oldDocInfo.folderID,
    this.getDouble("CREATED_DATE_LONG").toLong(),
    this.getDouble("LAST_MODIFIED_TIME_LONG").toLong(),
    this.getString("COLLAB_ID"),
    "OWNED",
    true,
    null,
    null,
    oldDocInfo.serviceType,
    oldDocInfo.zuID,
    oldDocInfo.teamID,
    false
  )
}

/**
 * Walks forward from index 0 for for-loops. The length is read once, when iterator() is called.
 * The mutating methods throw UnsupportedOperationException.
 */
fun V8Array.asIterator(): Iterable<V8Object> {
  val array = this
  return object : Iterable<V8Object> {
    override fun iterator(): Iterator<V8Object> {
      return object : MutableListIterator<V8Object> {
        var index = 0
        val length = array.length()
        override fun hasNext(): Boolean {
          return index != length
        }

        override fun next(): V8Object {
          return array.getObject(index++)
        }

        override fun hasPrevious(): Boolean {
          return index > length
        }

        override fun nextIndex(): Int {
          return index + 1
        }

        override fun previous(): V8Object {
          return array.getObject(index--)
        }

        override fun previousIndex(): Int {
          return index - 1
        }

        override fun add(element: V8Object) {
          throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        override fun remove() {
          throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        override fun set(element: V8Object) {
          throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

      }
    }

  }
}

/** The same as value.closeV8Ref(), for callers that pass the handle. */
@JvmName("closeV8RefOf")
fun closeV8Ref(value: Any?) = value.closeV8Ref()

@JvmName("closeAllRefsOf")
fun closeAllRefs(refs: MutableList<out Any?>) = refs.closeAllRefs()

/** The same as arrayOf(value).toV8Array(v8Runtime): a one-element argument list. */
fun toV8Array(value: Any, v8Runtime: V8): V8Array = arrayOf(value).toV8Array(v8Runtime)

@JvmName("resolveDeferred")
fun resolve(deferred: V8Object, params: V8Object? = null): Any? = deferred.resolve(params)

@JvmName("rejectDeferred")
fun reject(deferred: V8Object, params: V8Object? = null): Any? = deferred.reject(params)
