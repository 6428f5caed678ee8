/*
 * Maps an adapter position to a data index in a looping list that carries two padding positions at
 * each end.
 */
package io.component.banner

/**
 * 计算索引
 */
object BannerIndexCalculator {

    @JvmStatic
    fun calculateLoopIndex(isLoop: Boolean, position: Int, count: Int): Int {
        if (!isLoop || count == 1) {
            return position
        }
        // Example with count 5: position 0 gives 3, 1 gives 4, 7 gives 0, 8 gives 1 and 4 gives 2.
        return when (position) {
            0 -> {
                count - 2
            }
            1 -> {
                count - 1
            }
            count + 2 -> {
                0
            }
            count + 3 -> {
                1
            }
            else -> {
                position - 2
            }
        }
    }
}
