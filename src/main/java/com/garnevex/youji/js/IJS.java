package com.garnevex.youji.js;

/**
 * js接口
 * 
 * 
 *         <br>
 *         说明：
 * 
 */
public interface IJS {
	/**
	 * 获取app的状态
	 * 
	 * @return
	 */
	public String getAppStat();

	/**
	 * 返回结果
	 * 
	 * @param data
	 */
	public void onResult(int data);

	/**
	 * 粗出要跳转的数据
	 * 
	 * @param url
	 *            跳转连接
	 * @param title
	 * @param id
	 * @param showFooter
	 * @param commentType
	 * @param description
	 * @param face
	 */
	public void onActivityItemClick(String url, String title, int id, int showFooter,
			String commentType, String description, String face);

	/**
	 * 粗出要跳转的数据
	 * 
	 * @param url
	 * @param title
	 * @param id
	 * @param showFooter
	 * @param commentType
	 * @param description
	 * @param face
	 * @param browse_nr
	 * @param comment_nr
	 */
	public void onActivityItemClick(final String url, String title, final int id,
			int showFooter, String commentType, String description, String face,
			int browse_nr, int comment_nr);

	/**
	 * 发起支付
	 * 
	 * @param params
	 * @param sign
	 */
	public void wxPay(String params, String sign);

	public void joinAct(int code);

	/**
	 * In WebJS, shareType 0 and 1 take the image share path and 2 and 3 go to ShareToQQ. Any other
	 * value does nothing.
	 */
	public void share(int shareType, String sign, String photoUrl,
			String title, String content);

	public void uploadBitmap(int uploadType);

	/**
	 * In WebJS this opens the draw only for a logged-in user.
	 */
	public void award(String scoreItem);
}
