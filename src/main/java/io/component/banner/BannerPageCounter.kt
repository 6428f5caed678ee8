/*
 * Declares a mutable increaseCount plus page-count, real-count and real-position queries.
 */
package io.component.banner

interface BannerPageCounter {

    var increaseCount: Int

    fun getPageCount(): Int

    fun getRealCount(): Int

    fun getRealPosition(position: Int): Int
}
