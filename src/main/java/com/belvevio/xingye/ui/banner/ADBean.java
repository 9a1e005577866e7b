package com.belvevio.xingye.ui.banner;

import com.belvevio.xingye.bean.MainBean;

/**
 * banner 广告，即 display_list 的一项
 */
public class ADBean extends MainBean.DataEntity.ListEntity.DisplayListEntity {
}
