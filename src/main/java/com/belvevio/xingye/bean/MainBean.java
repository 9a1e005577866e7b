/*
 * Holds a parsed response in plain getter/setter classes: an envelope of ret, msg and data, where
 * data adds code, message and list, and list holds video category entries and display items.
 * Nothing is validated or defaulted, so a missing object or list stays null and callers must check
 * each level before walking it.
 */
package com.belvevio.xingye.bean;

import java.util.List;

public class MainBean {

	/**
	 * Top-level status number; the class does not interpret it, and an unset value reads as 0.
	 */
	private int ret;

	private DataEntity data;
	private String msg;

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getRet() {
		return ret;
	}

	public DataEntity getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Inner payload with its own code and message beside the outer ret and msg; the two pairs are
	 * separate fields and nothing keeps them in agreement.
	 */
	public static class DataEntity {
		private int code;
		private String message;

		private ListEntity list;

		public void setCode(int code) {
			this.code = code;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setList(ListEntity list) {
			this.list = list;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public ListEntity getList() {
			return list;
		}

		public static class ListEntity {

			/**
			 * Both lists stay null until set; a setter keeps the exact list reference it is given.
			 */
			private List<VideoClassEntity> video_class;

			private List<DisplayListEntity> display_list;

			public void setVideo_class(List<VideoClassEntity> video_class) {
				this.video_class = video_class;
			}

			public void setDisplay_list(List<DisplayListEntity> display_list) {
				this.display_list = display_list;
			}

			public List<VideoClassEntity> getVideo_class() {
				return video_class;
			}

			public List<DisplayListEntity> getDisplay_list() {
				return display_list;
			}

			/**
			 * Pairs a numeric category id with its display name.
			 */
			public static class VideoClassEntity {
				private int cateId;
				private String cateName;

				public void setCateId(int cateId) {
					this.cateId = cateId;
				}

				public void setCateName(String cateName) {
					this.cateName = cateName;
				}

				public int getCateId() {
					return cateId;
				}

				public String getCateName() {
					return cateName;
				}
			}

			/**
			 * Every field is a String, including the width and height, so any size arithmetic
			 * needs parsing first, and a null or non-numeric value must be handled by the caller.
			 */
			public static class DisplayListEntity {
				private String itemType;
				private String pic;
				private String position_id;
				private String name;
				private String photosWidth;
				private String photoHeight;
				/**
				 * One string holds either a link or an id; nothing in this class records which it
				 * is.
				 */
				private String outLinkOrId;

				public void setItemType(String itemType) {
					this.itemType = itemType;
				}

				public void setPic(String pic) {
					this.pic = pic;
				}

				public void setPosition_id(String position_id) {
					this.position_id = position_id;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setPhotosWidth(String photosWidth) {
					this.photosWidth = photosWidth;
				}

				public void setPhotoHeight(String photoHeight) {
					this.photoHeight = photoHeight;
				}

				public void setOutLinkOrId(String outLinkOrId) {
					this.outLinkOrId = outLinkOrId;
				}

				public String getItemType() {
					return itemType;
				}

				public String getPic() {
					return pic;
				}

				public String getPosition_id() {
					return position_id;
				}

				public String getName() {
					return name;
				}

				public String getPhotosWidth() {
					return photosWidth;
				}

				public String getPhotoHeight() {
					return photoHeight;
				}

				public String getOutLinkOrId() {
					return outLinkOrId;
				}
			}
		}
	}
}
