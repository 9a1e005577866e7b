package com.belvevio.xingye.ui.live.model;

/**
 * 直播列表项，与 LiveInfo 同一结构
 */
public class ItemLive extends LiveInfo {
}
