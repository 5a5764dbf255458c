/*
 * Declares the list operations shared by the writer's array types, including direct access to the
 * backing ArrayList through internalList, which serialization reads and fills.
 */
package com.zoho.writer.ds

interface ZWArray<T>{



    fun clear()

    fun addAll(index: Int, elements: Collection<T>): Boolean

    val size: Int

    val internalList: ArrayList<T>

    fun add(element: T): Boolean

    fun get(index:Int) : T

    fun isEmpty() : Boolean

    fun removeAt(index: Int): T

    fun set(index: Int, element: T): T

    fun remove(element: T): Boolean

    fun indexOf(element: T): Int

    fun lastIndexOf(element: T): Int

    fun contains(element: T): Boolean


}
