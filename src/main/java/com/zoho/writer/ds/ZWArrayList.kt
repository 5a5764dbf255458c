/*
 * Wraps an ArrayList so that one object can serve as both a Kotlin MutableList and a ZWArray.
 * Every operation forwards straight to internalList, so indices, exceptions and ordering all
 * behave as in ArrayList. Serialization goes through ZWArraySerializer, which writes and rebuilds
 * the list through internalList.
 */
package com.zoho.writer.ds

import kotlinx.serialization.Serializable

/**
 * Makes kotlinx.serialization use ZWArraySerializer, so this type is encoded in the same shape as
 * a plain list of its elements.
 */
@Serializable(with = ZWArraySerializer::class)
class ZWArrayList<T> : MutableList<T>, ZWArray<T> {
    /**
     * This is the only storage, and it is public, so any change made to it directly shows up
     * through every method here.
     */
    override val internalList: ArrayList<T> = arrayListOf()

    override fun removeAt(index: Int): T {
        return internalList.removeAt(index)
    }

    override val size: Int
        get() = internalList.size

    override fun clear() {
       internalList.clear()
    }

    override fun addAll(elements: Collection<T>): Boolean {
        return internalList.addAll(elements)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        return internalList.addAll(index,elements)
    }

    override fun add(index: Int, element: T) {
        internalList.add(index,element)
    }

    override fun add(element: T): Boolean {
        return internalList.add(element)
    }

    override fun get(index: Int): T {
        return internalList.get(index)
    }

    override fun isEmpty() : Boolean {
        return internalList.isEmpty()
    }


    /**
     * The iterator removes through internalList, so calling remove on it shrinks this list.
     */
    override fun iterator(): MutableIterator<T> {
        return internalList.iterator()
    }

    override fun listIterator(): MutableListIterator<T> {
        return internalList.listIterator()
    }

    override fun listIterator(index : Int): MutableListIterator<T> {
        return internalList.listIterator(index)
    }

    /**
     * The result is a view over internalList, so changing the sublist changes this list, and
     * structural changes made here afterwards invalidate the view.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T>{
        return internalList.subList(fromIndex,toIndex)
    }

    override fun set(index: Int, element: T): T {
        return this.internalList.set(index,element)
    }


    override fun retainAll(elements: Collection<T>): Boolean {
        return this.internalList.retainAll(elements)
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        return this.internalList.removeAll(elements)
    }

    override fun remove(element: T): Boolean {
        return this.internalList.remove(element)
    }

    override fun lastIndexOf(element: T): Int {
        return this.internalList.lastIndexOf(element)
    }

    override fun indexOf(element: T): Int {
        return this.internalList.indexOf(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return this.internalList.containsAll(elements)
    }

    override fun contains(element: T): Boolean {
        return this.internalList.contains(element)
    }

}
