package com.zoho.writer.zeditor.op

/** Operations built up in order; toString gives them as a JSON array. */
class Ops<T> {
    private val ops = ArrayList<T>()

    fun push(op: T) {
        ops.add(op)
    }

    fun addAll(other: Ops<T>) {
        ops.addAll(other.ops)
    }

    fun size(): Int = ops.size

    fun get(index: Int): T = ops[index]

    override fun toString(): String = ops.joinToString(",", "[", "]")
}
