package com.belvevio.xingye.ui.we.ui.circle.model;

import com.belvevio.xingye.entity.ItemTeam;

/**
 * 我的班级，与 ItemTeam 同一结构
 */
public class ItemClass extends ItemTeam {
}
