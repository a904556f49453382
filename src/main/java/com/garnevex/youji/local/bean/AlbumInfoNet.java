/*
 * A plain data holder for one album's values. Every field is public and paired with a getter and
 * setter that read or assign it unchanged, so direct field access and the accessors always agree.
 * It does no checking or conversion of its own: whatever a caller assigns, including null or
 * negative numbers, is what later reads return.
 */
package com.garnevex.youji.local.bean;

public class AlbumInfoNet {
	public int agree_nr;
	public int browse_nr;
	public int comment_nr;
	public int content_type;
	public int count;
	public int disagree_nr;
	public int id;
	public int is_contribute;
	public int is_on_list;
	public int isNew;
	/**
	 * Starts at -1 rather than the int default of 0, so an object whose setIsRes was never called
	 * can be told apart from one explicitly set to 0.
	 */
	public int isRes = -1;
	public int netCache;
	public int orientation;
	public int state;
	public int templeteSid;
	public int travel_id;
	public int typeSid;
	/**
	 * The string fields start as empty strings, so their getters return "" rather than null until
	 * a setter assigns something else, null included.
	 */
	public String createDate = "";
	public String date = "";
	public String face = "";
	public String faceMd = "";
	public String faceUrl = "";
	public String name = "";
	public String travel_url = "";
	public String userId = "";

	public int getAgree_nr() {
		return agree_nr;
	}

	public int getBrowse_nr() {
		return browse_nr;
	}

	public int getComment_nr() {
		return comment_nr;
	}

	public int getContent_type() {
		return content_type;
	}

	public String getCreateDate() {
		return createDate;
	}

	public int getCount() {
		return count;
	}

	public int getDisagree_nr() {
		return disagree_nr;
	}

	public String getDate() {
		return date;
	}

	public int getId() {
		return id;
	}

	public int getIsNew() {
		return isNew;
	}

	public int getIsRes() {
		return isRes;
	}

	public int getNetCache() {
		return netCache;
	}

	public int getOrientation() {
		return orientation;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public String getFaceMd() {
		return faceMd;
	}

	public String getFace() {
		return face;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}

	/**
	 * Returns templeteSid; the accessor pair is named getTempleteId and setTempleteId while the
	 * field keeps the Sid suffix.
	 */
	public int getTempleteId() {
		return templeteSid;
	}

	public int getTravel_id() {
		return travel_id;
	}

	public String getTravel_url() {
		return travel_url;
	}

	/**
	 * Returns typeSid, matching setTypeId below; code that reads the field directly must use the
	 * name typeSid.
	 */
	public int getTypeId() {
		return typeSid;
	}

	public String getUserId() {
		return userId;
	}

	public void setAgree_nr(int agree_nr) {
		this.agree_nr = agree_nr;
	}

	public void setBrowse_nr(int browse_nr) {
		this.browse_nr = browse_nr;
	}

	public void setComment_nr(int comment_nr) {
		this.comment_nr = comment_nr;
	}

	public void setContent_type(int content_type) {
		this.content_type = content_type;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDisagree_nr(int disagree_nr) {
		this.disagree_nr = disagree_nr;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setIsRes(int isRes) {
		this.isRes = isRes;
	}

	public void setNetCache(int netCache) {
		this.netCache = netCache;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}

	public void setFaceMd(String faceMd) {
		this.faceMd = faceMd;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Assigns templeteSid, the same field that getTempleteId reads.
	 */
	public void setTempleteId(int templeteId) {
		this.templeteSid = templeteId;
	}

	public void setTravel_id(int travel_id) {
		this.travel_id = travel_id;
	}

	public void setTravel_url(String travel_url) {
		this.travel_url = travel_url;
	}

	public void setTypeId(int typeId) {
		this.typeSid = typeId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
