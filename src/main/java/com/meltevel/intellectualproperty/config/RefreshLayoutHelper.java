/*
 * Applies shared SmartRefreshLayout settings in three presets: pull-down refresh with an optional
 * load-more footer, a refresh header only, or no refresh at all with just elastic over-scroll. A
 * later call changes only the options it sets, so setupFooterOnly, for example, leaves a header
 * set earlier in place.
 */
package com.meltevel.intellectualproperty.config;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.meltevel.intellectualproperty.R;

/**
 * 通用刷新/加载更多布局配置工具类
 * 统一 SmartRefreshLayout 的基础属性配置
 */
public class RefreshLayoutHelper {

    /**
     * 配置 SmartRefreshLayout 基础属性
     *
     * @param context         上下文
     * @param refreshLayout   SmartRefreshLayout 实例
     * @param loadMoreEnabled 是否启用加载更多功能 true=启用 false=禁用
     */
    public static void setupWithFooter(Context context, SmartRefreshLayout refreshLayout, boolean loadMoreEnabled) {
        // A drag rate of 0.5 moves the content 50 px for each 100 px of finger travel, and on
        // release it snaps back over 300 ms.
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(loadMoreEnabled);
        refreshLayout.setEnableAutoLoadMore(loadMoreEnabled);
        // 配置经典刷新头部样式
        ClassicsHeader refreshHeader = new ClassicsHeader(context);
        refreshHeader.setEnableLastTime(true);
        refreshHeader.setArrowResource(R.mipmap.ic_refresh_arrow);  // 自定义刷新箭头图标
        refreshLayout.setRefreshHeader(refreshHeader);

        // 配置经典底部加载样式
        if (loadMoreEnabled) {
            refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        } else {
            refreshLayout.setEnableOverScrollDrag(true);
            refreshLayout.setEnableOverScrollBounce(true);
        }
    }

    /**
     * 仅头部刷新模式（无上拉加载）
     */
    public static void setupHeaderOnly(Context context, SmartRefreshLayout refreshLayout) {
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        // 头部刷新样式
        ClassicsHeader header = new ClassicsHeader(context);
        // Unlike setupWithFooter, this header hides the last-refresh time, and over-scroll drag is
        // not turned on here.
        header.setEnableLastTime(false);
        header.setArrowResource(R.mipmap.ic_refresh_arrow);
        refreshLayout.setRefreshHeader(header);
    }

    public static void setupFooterOnly(Context context, SmartRefreshLayout refreshLayout) {
        // Both refresh and load-more are turned off, which leaves only elastic over-scroll at
        // either end.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
    }
}
