/*
 * Holds one video's detail response in plain getter/setter classes: an envelope of ret, msg and
 * data; data with code, message and a single info; and info carrying the video's own fields, its
 * teacher, a collection flag, a list of comments and a list of linked videos. Comments nest one
 * level further, each with its own list of replies that also name a second user. No setter
 * validates anything: lists and nested objects keep the reference given and stay null until set,
 * so readers must null-check each level before walking it.
 */
package com.belvevio.xingye.bean;

import java.util.List;

public class WeiKeBean {

	/**
	 * Outer status number; an unset value reads as 0. It is separate from DataEntity's code, and
	 * nothing ties the two together.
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
	 * Second status layer: code and message sit beside one info object, so each response describes
	 * a single video.
	 */
	public static class DataEntity {
		private int code;
		private String message;

		private InfoEntity info;

		public void setCode(int code) {
			this.code = code;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setInfo(InfoEntity info) {
			this.info = info;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public InfoEntity getInfo() {
			return info;
		}

		/**
		 * The ids, videoLength, videoLaud and addTime are all kept as strings, so sorting or
		 * arithmetic on them needs parsing by the caller.
		 */
		public static class InfoEntity {
			private String videoId;
			/**
			 * teacherId appears both here and inside teacherInfo; the two are set separately and
			 * nothing checks that they match.
			 */
			private String teacherId;
			private String videoTitle;
			private String videoLength;
			private String videoLaud;
			private String videoLogo;
			private String videoUrl;
			private String videoDesc;
			private String addTime;

			private TeacherInfoEntity teacherInfo;
			/**
			 * An int rather than a boolean; the class gives its values no meaning, and an unset
			 * value reads as 0.
			 */
			private int isCollection;

			/**
			 * Top-level comments on the video; each can carry its own replies in replay_commnets,
			 * so a thread is at most two levels deep.
			 */
			private List<CommentsEntity> Comments;

			/**
			 * Other videos listed with this one; each entry carries a plain teacherName string
			 * rather than a TeacherInfoEntity.
			 */
			private List<LinkVideosEntity> linkVideos;

			public void setVideoId(String videoId) {
				this.videoId = videoId;
			}

			public void setTeacherId(String teacherId) {
				this.teacherId = teacherId;
			}

			public void setVideoTitle(String videoTitle) {
				this.videoTitle = videoTitle;
			}

			public void setVideoLength(String videoLength) {
				this.videoLength = videoLength;
			}

			public void setVideoLaud(String videoLaud) {
				this.videoLaud = videoLaud;
			}

			public void setVideoLogo(String videoLogo) {
				this.videoLogo = videoLogo;
			}

			public void setVideoUrl(String videoUrl) {
				this.videoUrl = videoUrl;
			}

			public void setVideoDesc(String videoDesc) {
				this.videoDesc = videoDesc;
			}

			public void setAddTime(String addTime) {
				this.addTime = addTime;
			}

			public void setTeacherInfo(TeacherInfoEntity teacherInfo) {
				this.teacherInfo = teacherInfo;
			}

			public void setIsCollection(int isCollection) {
				this.isCollection = isCollection;
			}

			public void setComments(List<CommentsEntity> Comments) {
				this.Comments = Comments;
			}

			public void setLinkVideos(List<LinkVideosEntity> linkVideos) {
				this.linkVideos = linkVideos;
			}

			public String getVideoId() {
				return videoId;
			}

			public String getTeacherId() {
				return teacherId;
			}

			public String getVideoTitle() {
				return videoTitle;
			}

			public String getVideoLength() {
				return videoLength;
			}

			public String getVideoLaud() {
				return videoLaud;
			}

			public String getVideoLogo() {
				return videoLogo;
			}

			public String getVideoUrl() {
				return videoUrl;
			}

			public String getVideoDesc() {
				return videoDesc;
			}

			public String getAddTime() {
				return addTime;
			}

			public TeacherInfoEntity getTeacherInfo() {
				return teacherInfo;
			}

			public int getIsCollection() {
				return isCollection;
			}

			public List<CommentsEntity> getComments() {
				return Comments;
			}

			public List<LinkVideosEntity> getLinkVideos() {
				return linkVideos;
			}

			/**
			 * The video's teacher. Like isCollection, isFollow is an int whose values the class
			 * does not define, and it reads as 0 when unset.
			 */
			public static class TeacherInfoEntity {
				private String teacherId;
				private String teacherName;
				private String position;
				private String userId;
				private String photo;
				private String remark;
				private int isFollow;

				public void setTeacherId(String teacherId) {
					this.teacherId = teacherId;
				}

				public void setTeacherName(String teacherName) {
					this.teacherName = teacherName;
				}

				public void setPosition(String position) {
					this.position = position;
				}

				public void setUserId(String userId) {
					this.userId = userId;
				}

				public void setPhoto(String photo) {
					this.photo = photo;
				}

				public void setRemark(String remark) {
					this.remark = remark;
				}

				public void setIsFollow(int isFollow) {
					this.isFollow = isFollow;
				}

				public String getTeacherId() {
					return teacherId;
				}

				public String getTeacherName() {
					return teacherName;
				}

				public String getPosition() {
					return position;
				}

				public String getUserId() {
					return userId;
				}

				public String getPhoto() {
					return photo;
				}

				public String getRemark() {
					return remark;
				}

				public int getIsFollow() {
					return isFollow;
				}
			}

			/**
			 * A top-level comment. pId is held as a string next to comContentId, but the class
			 * itself links no comment to a parent, so any threading by pId is left to the caller.
			 */
			public static class CommentsEntity {
				private String comContentId;
				private String pId;
				private String comcontent;
				private String comTime;
				private String userId;
				/**
				 * nickName and photo are held on each comment rather than looked up by userId, so
				 * the same user's details can repeat across entries.
				 */
				private String nickName;
				private String photo;

				/**
				 * ReplayCommnetsEntity has no list of its own, so deeper replies can only be
				 * stored as further entries in this flat list.
				 */
				private List<ReplayCommnetsEntity> replay_commnets;

				public void setComContentId(String comContentId) {
					this.comContentId = comContentId;
				}

				public void setPId(String pId) {
					this.pId = pId;
				}

				public void setComcontent(String comcontent) {
					this.comcontent = comcontent;
				}

				public void setComTime(String comTime) {
					this.comTime = comTime;
				}

				public void setUserId(String userId) {
					this.userId = userId;
				}

				public void setNickName(String nickName) {
					this.nickName = nickName;
				}

				public void setPhoto(String photo) {
					this.photo = photo;
				}

				public void setReplay_commnets(List<ReplayCommnetsEntity> replay_commnets) {
					this.replay_commnets = replay_commnets;
				}

				public String getComContentId() {
					return comContentId;
				}

				public String getPId() {
					return pId;
				}

				public String getComcontent() {
					return comcontent;
				}

				public String getComTime() {
					return comTime;
				}

				public String getUserId() {
					return userId;
				}

				public String getNickName() {
					return nickName;
				}

				public String getPhoto() {
					return photo;
				}

				public List<ReplayCommnetsEntity> getReplay_commnets() {
					return replay_commnets;
				}

				/**
				 * A reply: the same fields as a comment, plus toUserId, toNickName and toPhoto for
				 * the user the reply is addressed to.
				 */
				public static class ReplayCommnetsEntity {
					private String comContentId;
					private String pId;
					private String comcontent;
					private String comTime;
					private String userId;
					private String nickName;
					private String photo;
					private String toUserId;
					private String toNickName;
					private String toPhoto;

					public void setComContentId(String comContentId) {
						this.comContentId = comContentId;
					}

					public void setPId(String pId) {
						this.pId = pId;
					}

					public void setComcontent(String comcontent) {
						this.comcontent = comcontent;
					}

					public void setComTime(String comTime) {
						this.comTime = comTime;
					}

					public void setUserId(String userId) {
						this.userId = userId;
					}

					public void setNickName(String nickName) {
						this.nickName = nickName;
					}

					public void setPhoto(String photo) {
						this.photo = photo;
					}

					public void setToUserId(String toUserId) {
						this.toUserId = toUserId;
					}

					public void setToNickName(String toNickName) {
						this.toNickName = toNickName;
					}

					public void setToPhoto(String toPhoto) {
						this.toPhoto = toPhoto;
					}

					public String getComContentId() {
						return comContentId;
					}

					public String getPId() {
						return pId;
					}

					public String getComcontent() {
						return comcontent;
					}

					public String getComTime() {
						return comTime;
					}

					public String getUserId() {
						return userId;
					}

					public String getNickName() {
						return nickName;
					}

					public String getPhoto() {
						return photo;
					}

					public String getToUserId() {
						return toUserId;
					}

					public String getToNickName() {
						return toNickName;
					}

					public String getToPhoto() {
						return toPhoto;
					}
				}
			}

			/**
			 * A linked video: a subset of InfoEntity's fields plus teacherName, with no comments,
			 * teacher object or collection flag.
			 */
			public static class LinkVideosEntity {
				private String videoId;
				private String videoTitle;
				private String videoLength;
				private String videoLaud;
				private String videoLogo;
				/**
				 * Stored exactly as received; nothing here checks that it is a well-formed
				 * address.
				 */
				private String videoUrl;
				private String teacherName;

				public void setVideoId(String videoId) {
					this.videoId = videoId;
				}

				public void setVideoTitle(String videoTitle) {
					this.videoTitle = videoTitle;
				}

				public void setVideoLength(String videoLength) {
					this.videoLength = videoLength;
				}

				public void setVideoLaud(String videoLaud) {
					this.videoLaud = videoLaud;
				}

				public void setVideoLogo(String videoLogo) {
					this.videoLogo = videoLogo;
				}

				public void setVideoUrl(String videoUrl) {
					this.videoUrl = videoUrl;
				}

				public void setTeacherName(String teacherName) {
					this.teacherName = teacherName;
				}

				public String getVideoId() {
					return videoId;
				}

				public String getVideoTitle() {
					return videoTitle;
				}

				public String getVideoLength() {
					return videoLength;
				}

				public String getVideoLaud() {
					return videoLaud;
				}

				public String getVideoLogo() {
					return videoLogo;
				}

				public String getVideoUrl() {
					return videoUrl;
				}

				public String getTeacherName() {
					return teacherName;
				}
			}
		}
	}
}
