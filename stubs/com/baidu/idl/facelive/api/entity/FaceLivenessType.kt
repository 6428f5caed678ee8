/* Stand-in for Baidu's face liveness kit: the kinds of liveness check. */
package com.baidu.idl.facelive.api.entity

enum class FaceLivenessType {
    COLORLIVENESS,
    ACTIONLIVENESS,
    SILENTLIVENESS,
}
