/*
 * Integer codes that tell NoteUpdateActivity whether to add a new note or update an existing one.
 */
package com.belvevio.xingye.ui.note.model;

public class NoteContract {
    public static final int ADD = 0;//类型：添加
    public static final int UPDATE = 1;//类型：更新
}
