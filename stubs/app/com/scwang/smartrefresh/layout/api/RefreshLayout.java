/*
 * The refresh layout's 1.x interface name, handed on to the served androidx build
 * (io.github.scwang90 refresh-layout-kernel), which does the work.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
