/*
 * Provides a MutableSet of nullable objects in which every operation forwards to a public
 * CopyOnWriteArraySet. Each write copies the backing array, while reads and iteration work on the
 * current array without locking. This suits sets that are read far more often than changed, and
 * every write costs time proportional to the set's size.
 */
package app.util4

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 线程安全的可变集合，内部委托给 CopyOnWriteArraySet。
 */
class ConcurrentObjectSet : MutableSet<Any?> {
    // 使用线程安全的并发集合来存储对象
    @JvmField
    val items: CopyOnWriteArraySet<Any?> = CopyOnWriteArraySet<Any?>()
    override val size: Int
        get() = items.size

    // 向集合中添加一个对象
    override fun add(element: Any?): Boolean {
        // Returns false when an equal element, including null, is already present. Otherwise it
        // copies the array with the new element appended.
        return items.add(element)
    }

    // 向集合中添加多个对象
    override fun addAll(elements: Collection<Any?>): Boolean {
        // Adds only elements not yet present, adding duplicates within the argument once, and
        // returns true if any were added.
        return items.addAll(elements)
    }

    // 清空集合中的所有对象
    override fun clear() {
        items.clear()
    }

    // 判断集合中是否包含特定对象
    override fun contains(element: Any?): Boolean {
        return items.contains(element)
    }

    // 判断集合中是否包含所有指定的对象
    override fun containsAll(elements: Collection<Any?>): Boolean {
        return items.containsAll(elements)
    }

    // 判断集合是否为空
    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    // 创建一个迭代器，用于遍历集合中的对象
    override fun iterator(): MutableIterator<Any?> {
        // Iterates over a snapshot that does not reflect later changes. Calling remove on this
        // iterator throws UnsupportedOperationException.
        return items.iterator()
    }

    // 从集合中移除特定对象
    override fun remove(element: Any?): Boolean {
        return items.remove(element)
    }

    // 从集合中移除所有指定的对象
    override fun removeAll(elements: Collection<Any?>): Boolean {
        return items.removeAll(elements)
    }

    // 仅保留集合中与指定集合包含的对象
    override fun retainAll(elements: Collection<Any?>): Boolean {
        // Returns true only if at least one element was removed.
        return items.retainAll(elements)
    }
}
