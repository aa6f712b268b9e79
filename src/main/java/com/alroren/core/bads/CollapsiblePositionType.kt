/*
 * Plain enum; ordinals follow declaration order, so NONE is zero.
 */
package com.alroren.core.bads

/**
 * Where a collapsible banner anchors; NONE asks for a plain banner.
 */
enum class CollapsiblePositionType {
    NONE,
    BOTTOM,
    TOP
}
