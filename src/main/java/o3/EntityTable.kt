package o3

/** A table of [tableClass] rows kept by [TableStore]; entity companions implement it. */
interface EntityTable<T : Any> {

    val tableClass: Class<T>

    /** Stores [entity]: a row read from this table is written back in place, any other entity is added. Returns its row number. */
    fun insert(entity: T): Long = TableStore.put(tableClass, entity)

    /** The rows, in the order they were added. */
    fun query(): List<T> = TableStore.rows(tableClass)

    fun clear() {
        TableStore.clear(tableClass)
    }
}
