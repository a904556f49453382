/*
 * Plain record for one album, with public fields. Most fields have setters and only a few have
 * getters, and several setters are named differently from their fields. id starts at -1 until the
 * row is stored. travel_id and travel_url describe the cloud copy, and DelCloudYoujiEvent's
 * matching relies on travel_id.
 */
package com.garnevex.youji.local.bean;

/**
 * 本地相册(album_table 的一行)。字段由 AlbumDao 直接写入, 读出时经 setter 填回。
 */
public class AlbumInfo {
	/**
	 * 未入库时为 -1, 保存时据此新增一行
	 */
	public int id = -1;
	/**
	 * 用户的相册为 -1 (MyYoujiFragment 按 -1 取列表), 示例相册为 1
	 */
	public int isRes = -1;
	public String name;
	public String userId;
	public String date;
	public String createDate;
	public int count;
	public int state;
	public int isNew;
	public int content_type;
	public int music;
	/**
	 * typeSid and templeteSid are written by setTypeId and setTempleteId, so a search for
	 * setTypeSid finds nothing.
	 */
	public int typeSid;
	public int templeteSid;
	public int titleId;
	public int orientation;
	public int width;
	public int height;
	public int travel_id;
	/**
	 * travel_id and travel_url default to 0 and null until they are set.
	 */
	public String travel_url;
	/**
	 * Three cover fields: face and faceUrl have getters, while faceMd has only a setter.
	 */
	public String face;
	public String faceUrl;
	public String faceMd;
	public int modify;
	/**
	 * The agree, disagree, comment and browse counters have setters only and are read through the
	 * public fields.
	 */
	public int agree_nr;
	public int disagree_nr;
	public int comment_nr;
	public int browse_nr;
	public int netCache;
	/**
	 * is_contribute and is_on_list are written by setIsContribute and setIsOnList, whose names
	 * have no underscore.
	 */
	public int is_contribute;
	public int is_on_list;
	/**
	 * contribute_state, type and upload_state have no accessor at all; only direct field access
	 * reads or writes them.
	 */
	public int contribute_state;
	public int type;
	public int upload_state;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsRes(int isRes) {
		this.isRes = isRes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public int getContent_type() {
		return content_type;
	}

	public void setContent_type(int content_type) {
		this.content_type = content_type;
	}

	public void setMusic(int music) {
		this.music = music;
	}

	public void setTypeId(int typeSid) {
		this.typeSid = typeSid;
	}

	public void setTempleteId(int templeteSid) {
		this.templeteSid = templeteSid;
	}

	public void setTitleId(int titleId) {
		this.titleId = titleId;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getTravel_id() {
		return travel_id;
	}

	public void setTravel_id(int travel_id) {
		this.travel_id = travel_id;
	}

	public String getTravel_url() {
		return travel_url;
	}

	public void setTravel_url(String travel_url) {
		this.travel_url = travel_url;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}

	public void setFaceMd(String faceMd) {
		this.faceMd = faceMd;
	}

	public void setModify(int modify) {
		this.modify = modify;
	}

	public void setAgree_nr(int agree_nr) {
		this.agree_nr = agree_nr;
	}

	public void setDisagree_nr(int disagree_nr) {
		this.disagree_nr = disagree_nr;
	}

	public void setComment_nr(int comment_nr) {
		this.comment_nr = comment_nr;
	}

	public void setBrowse_nr(int browse_nr) {
		this.browse_nr = browse_nr;
	}

	public void setNetCache(int netCache) {
		this.netCache = netCache;
	}

	public void setIsContribute(int is_contribute) {
		this.is_contribute = is_contribute;
	}

	public void setIsOnList(int is_on_list) {
		this.is_on_list = is_on_list;
	}
}
