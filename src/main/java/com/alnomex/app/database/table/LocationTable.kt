/*
 * ObjectBox entity storing a location's coordinates, description and creation time as nullable
 * strings; the companion implements EntityTable by supplying the entity class.
 */
package com.alnomex.app.database.table

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class LocationTable {
    @Id
    var id: Long? = 0

    var longitude:String? = ""

    var latitude:String? = ""

    var locationDesc:String? = ""

    var createTime:String? = ""

    companion object : o3.EntityTable<LocationTable> {
        override val tableClass: Class<LocationTable> by lazy { LocationTable::class.java }

    }
}
