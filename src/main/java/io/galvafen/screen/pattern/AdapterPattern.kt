package io.galvafen.screen.pattern

/**
 * Description：适配布局的模式
 *
 */
enum class AdapterPattern(var value: String) {
    /**
     * 高度优先
     */
    DESIGN_HEIGHT("design_height"),

    /**
     * 宽度优先
     */
    DESIGN_WIDTH("design_width")
}
