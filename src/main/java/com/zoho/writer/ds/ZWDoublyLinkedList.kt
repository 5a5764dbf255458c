/*
 * Chains nodes through their own prev and next links, while this class tracks only first, last and
 * size. Because the links live on the nodes, adding a node overwrites whatever links it already
 * had. Positional operations such as get, set, insertAt and removeAt go through
 * Collection.elementAt or indexOf, which walk from first, so they cost time in proportion to the
 * index. Remove and the head and tail inserts relink neighbours in constant time.
 */
package com.zoho.writer.ds

/**
 * Custom implementation of DoublyLinkedList.
 * Note : Does not support nullable nodes.
 */

class ZWDoublyLinkedList<T : DLLNode> : Collection<T> {


    /**
     * Add, insertAsFirst, insertAt, remove and clear keep size in step, while set swaps a node in
     * place and leaves size unchanged.
     */
    override var size: Int = 0
    var first: T? = null
    var last: T? = null

    val lastIndex: Int
        get() = size - 1
    val length: Int
        get() = size


    /**
     * Emptiness is read from the head pointer, not from size.
     */
    override fun isEmpty() = first == null

    fun isBlank() = isEmpty()

    fun isNotEmpty() = !isEmpty()


    override fun iterator(): Iterator<T> {
        return DLLIterator()
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        throw Exception("Do not use this method")
    }

    /**
     * Walks from first and compares with ==, so the node type's equals decides what counts as a
     * match.
     */
    override fun contains(element: T): Boolean {
        var node = first

        while (node != null) {

            val next = node.next
            if (node == element) {
                return true
            }

            // The link is not typed as T, so it is cast back before the next step.
            node = next as T?
        }
        return false
    }

    fun add(element: T) {
        // In the empty case only first is set here, because the assignment below sets last for
        // both branches.
        if (isEmpty()) {
            first = element
        } else {
            last?.next = element
            element.prev = last
        }
        last = element
        size++
    }

    fun addAll(elements: Collection<T>) {
        for (element in elements) {
            add(element)
        }
    }


    fun insertAsFirst(element: T) {
        if (isEmpty()) {
            first = element
            last = element
        } else {
            element.next = first
            first?.prev = element
            first = element
        }
        size++
    }

    fun insertAfter(element: T, after: T) {
        // If after is absent, indexOf returns -1, so the element is inserted at index 0.
        insertAt(indexOf(after) + 1, element)
    }

    fun insertBefore(element: T, before: T) {
        // If before is absent, this becomes insertAt(-1), which throws from elementAt.
        insertAt(indexOf(before), element)
    }

    /**
     * Index 0 and index size take the head and tail paths; any other index places the element in
     * front of the node now at that index, so insertAt(2, x) on a,b,c gives a,b,x,c.
     */
    fun insertAt(index: Int, element: T) {
        if (index == 0) {
            insertAsFirst(element)
            return
        }

        if (index == size) {
            add(element)
            return
        }

        // An index past size reaches elementAt, which throws IndexOutOfBoundsException.
        val node = elementAt(index)

        element.next = node
        element.prev = node.prev

        node.prev?.next = element
        node.prev = element
        size++
    }



    fun removeLast() {
        last?.let { remove(it) }
    }

    /**
     * The element must already be in this list, because its neighbours are relinked and size drops
     * without any membership check; a null prev or next marks the head or tail, so first or last
     * moves instead.
     */
    fun remove(element: T) {
        val next = element.next
        val prev = element.prev

        if (prev == null) {
            first = next as T?
        } else {
            prev.next = next
        }

        if (next == null) {
            last = prev as T?
        } else {
            next.prev = prev
        }
        // Clearing the links detaches the node so it can be inserted again.
        element.next = null
        element.prev = null
        size--
    }

    fun removeAt(index: Int) {
        return remove(elementAt(index))
    }

    operator fun get(index: Int): T {
        return elementAt(index)
    }


    fun at(index: Int): T = elementAt(index)

    fun filterElements(predicate: (T) -> Boolean): Array<DLLNode> {
        return this.filter(predicate).toTypedArray()
    }


    /**
     * Copies the old node's links onto element, so the replaced node keeps pointing at its former
     * neighbours.
     */
    fun set(index: Int, element: T) {

        val node = elementAt(index)

        element.prev = node.prev
        element.next = node.next

        node.prev?.next = element
        node.next?.prev = element

        if (index == 0) {
            first = element
        }

        // For a one-element list both checks match, so first and last both become element.
        if (index == lastIndex) {
            last = element
        }
    }

    /**
     * Breaks every link rather than only dropping first and last, so removed nodes do not keep
     * referencing each other.
     */
    fun clear() {
        var node = first
        while (node != null) {
            val next = node.next
            node.next = null
            node.prev = null
            node = next as T?
        }
        first = null
        last = null
        size = 0
    }

    fun forEach(action: (T) -> Unit) {
        for (node in this) {
            action(node)
        }
    }

    /**
     * Starts at the first captured when the iterator is created and then follows next; a call to
     * next past the end throws NullPointerException from the !!.
     */
    inner class DLLIterator : Iterator<T> {
        private var currentNode : T? = first
        override fun hasNext(): Boolean {
            return currentNode != null
        }

        override fun next(): T {
            return currentNode.also { currentNode = currentNode?.next as T? }!!
        }

    }

}
