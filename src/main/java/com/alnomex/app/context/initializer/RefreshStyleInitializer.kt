/*
 * Registers app-wide default header and footer creators for SmartRefreshLayout, which the library
 * invokes when it needs a header or footer, so nothing is built here. The header is a
 * MaterialHeader tinted with the primary dark color, and the footer is a LoadMoreLoadingVModel
 * bound to the layout's context.
 */
package com.alnomex.app.context.initializer

import android.app.Application
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ww.jiaoyu.R
import io.galvafen.core.viewmodel.common.component.LoadMoreLoadingVModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper
import resource.ResourceUtils

/**
 * SmartRefreshLayout 列表刷新/加载样式初始化器。
 *
 * [initialize] 仅注册 Header/Footer 创建器。
 */
class RefreshStyleInitializer : appinit.AppInitializer {

    override fun initialize(application: Application) {
        // 下拉刷新头部样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            MaterialHeader(context).apply {
                setColorSchemeColors(ResourceUtils.getColor(R.color.colorPrimaryDark))
            }
        }
        // 上拉加载尾部样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            layout.setPrimaryColors(ResourceUtils.getColor(R.color.colorPrimaryDark))
            // Footer height comes in pixels from the dp_50 dimension resource, so it scales with
            // screen density.
            layout.setFooterHeightPx(ResourceUtils.getDimensionPixelSize(R.dimen.dp_50))
            // The view model is bound to the layout's context before it is returned as the footer.
            LoadMoreLoadingVModel().also { ViewModelHelper.bind(context, it) }
        }
    }

    companion object Creator : appinit.InitializerFactory<RefreshStyleInitializer> {
        override fun createInitializer(parameter: Map<String, Any>): RefreshStyleInitializer {
            return RefreshStyleInitializer()
        }
    }
}
