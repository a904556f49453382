/*
 * Shows the comments on one target, chosen by the id and comment_type extras, loads them from the
 * server page by page and posts new comments or replies. onCreate reads the extras, wires the
 * views and listener objects, and requests the first page at offset 0. The listener classes reach
 * this activity's private state only through the static accessor methods. The known total lives in
 * commentCount and is handed back to the caller when the screen finishes.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.local.bean.User;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.UrlEncoder;
import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.bean.Comment;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.views.MLoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.GowithDetailClickListener;
import unnamed.GowithCommentTextWatcher;
import unnamed.GowithCommentItemClickListener;
import unnamed.GowithCommentTouchListener;
import unnamed.GowithCommentLoadMoreListener;
import unnamed.CommentListListener;
import unnamed.GowithCommentPostListener;

public class GowithDetailActivity extends RootActivity implements View.OnClickListener {

	private ListFootLoadHelper footLoadHelper;
	private int travelId;
	private int commentType;
	private TextView commentCountView;
	private TextView rightTitleView;
	private ListView commentList;
	private BaseAdapter adapter;
	private LoadingLayout loadingLayout;
	private EditText commentInput;
	private Button sendButton;
	private Comment replyTo;
	private ArrayList<Comment> comments;
	/**
	 * -1 means no count has arrived yet; finish returns comment_size only after showCommentCount
	 * has replaced it.
	 */
	private int commentCount = -1;

	/**
	 * Default hint of the input; postComment treats the comment as a reply only when the input's
	 * current hint differs from this text.
	 */
	private String hintText;

	// Accessors used by the listener classes in the unnamed package
	public static BaseAdapter setAdapter(GowithDetailActivity activity, BaseAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static Button getSendButton(GowithDetailActivity activity) {
		return activity.sendButton;
	}

	public static Comment setReplyTo(GowithDetailActivity activity, Comment replyTo) {
		activity.replyTo = replyTo;
		return replyTo;
	}

	public static ArrayList<Comment> setComments(GowithDetailActivity activity, ArrayList<Comment> comments) {
		activity.comments = comments;
		return comments;
	}

	/**
	 * Goes through loadComments, so an offset of 0 also shows the loading layout.
	 */
	public static void requestComments(GowithDetailActivity activity, int offset) {
		activity.loadComments(offset);
	}

	public static ArrayList<Comment> getComments(GowithDetailActivity activity) {
		return activity.comments;
	}

	/**
	 * Besides the label, this stores the count, gives it to the footer helper and, for comment
	 * type 2, to the saved album.
	 */
	public static void updateCommentCount(GowithDetailActivity activity, int count) {
		activity.showCommentCount(count);
	}

	public static EditText getCommentInput(GowithDetailActivity activity) {
		return activity.commentInput;
	}

	public static Comment getReplyTo(GowithDetailActivity activity) {
		return activity.replyTo;
	}

	public static String getHintText(GowithDetailActivity activity) {
		return activity.hintText;
	}

	public static LoadingLayout getLoadingLayout(GowithDetailActivity activity) {
		return activity.loadingLayout;
	}

	public static ListFootLoadHelper getFootLoadHelper(GowithDetailActivity activity) {
		return activity.footLoadHelper;
	}

	public static BaseAdapter getAdapter(GowithDetailActivity activity) {
		return activity.adapter;
	}

	public static ListView getCommentList(GowithDetailActivity activity) {
		return activity.commentList;
	}

	public static int getCommentCount(GowithDetailActivity activity) {
		return activity.commentCount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903051);

		readIntentExtras();
		initViews();

		// Assigned after initViews, so it is still null while the listeners are attached and the
		// first page is requested.
		hintText = getString(2131165236);

	}

	/**
	 * 开始评论页
	 * 
	 * @param context
	 * @param travelId
	 * @param commentType
	 * @param requestCode
	 */
	public static void start(Activity context, int travelId, int commentType, int requestCode) {

		Intent intent = new Intent(context, GowithDetailActivity.class);

		// These keys must match the ones readIntentExtras reads back; the result returns to the
		// caller with requestCode.
		intent.putExtra("id", travelId);
		intent.putExtra("comment_type", commentType);

		context.startActivityForResult(intent, requestCode);
	}

	private void readIntentExtras() {

		Intent intent = getIntent();
		// A missing extra gives -1, which is passed into the request URL unchanged.
		travelId = intent.getIntExtra("id", -1);
		commentType = intent.getIntExtra("comment_type", -1);

	}

	private void initViews() {

		commentCountView = (TextView) findViewById(R.id.commentCount);
		rightTitleView = (TextView) findViewById(R.id.rightTitle);
		commentList = (ListView) findViewById(R.id.commentList);

		commentInput = (EditText) findViewById(R.id.commentInput);
		sendButton = (Button) findViewById(R.id.sendButton);
		sendButton.setOnClickListener(this);
		// Starts disabled; getSendButton exposes it to the listener classes.
		sendButton.setEnabled(false);

		findViewById(R.id.back).setOnClickListener(this);

		// Bare label until showCommentCount appends the count in brackets.
		commentCountView.setText(2131165235);
		rightTitleView.setVisibility(View.INVISIBLE);

		// Must exist before loadComments(0) below, which calls showLoading on it.
		loadingLayout = new MLoadingLayout(this, commentList);
		loadingLayout.setErrorClickListener(new GowithDetailClickListener(this));

		commentInput.addTextChangedListener(new GowithCommentTextWatcher(this));

		commentList.setOnItemClickListener(new GowithCommentItemClickListener(this));

		// commentList on touch event
		commentList.setOnTouchListener(new GowithCommentTouchListener(this));

		// 20 matches the page size loadComments asks for.
		footLoadHelper = new ListFootLoadHelper(commentList, 20);
		footLoadHelper.isHasFullFooter = false;
		footLoadHelper.setOnLoadListener(new GowithCommentLoadMoreListener(this));

		// Runs last, after every field above is set, since the request's listener receives this
		// activity.
		loadComments(0);

	}

	/**
	 * Asks for up to 20 comments from offset for this type and target id. Only the first page
	 * (offset 0) shows the loading layout, and the offset is also handed to CommentListListener.
	 */
	private void loadComments(int offset) {

		String url = URLFactory.getComment(HttpConstant.App.YOUJI, "" + commentType, "" + travelId,
				offset, 20);
		LogManager.d("CommentActivity", "url " + url);

		if (offset == 0) {
			loadingLayout.showLoading();
		}

		DataProvider.getInstance().getData(url, false, new CommentListListener(this, offset));
	}

	/**
	 * Plain holder with public fields named exactly like their keys: data, count, error_msg and
	 * error_code.
	 */
	public static class CommentJson {
		public ArrayList<Comment> data;
		public int count;
		public String error_msg;
		public int error_code;
	}

	/**
	 * For example a count of 12 shows the label followed by (12). For comment type 2 the count is
	 * also written into the locally saved album for travelId, if one exists, so the saved copy
	 * shows the same number.
	 */
	private void showCommentCount(int count) {
		commentCountView.setText(getString(2131165235) + "(" + count + ")");
		commentCount = count;
		footLoadHelper.setTotalSize(commentCount);

		if (commentType == 2) {

			AlbumInfo info = YJLocal.getInstance().getAlbumBytTravelId(travelId);

			if (info != null) {

				info.comment_nr = count;
				YJLocal.getInstance().saveAlbum(info);

			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendButton:
			// Any exception from building or sending the comment is only printed, and the screen
			// stays open.
			try {
				postComment();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * Sets RESULT_OK with comment_size only when a comment list has been set and a count has
	 * arrived, e.g. 5 comments gives comment_size 5; otherwise no result is set here. The back
	 * button also ends up here.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		if (comments != null) {
			if (commentCount != -1) {
				intent.putExtra("comment_size", commentCount);
				this.setResult(Activity.RESULT_OK, intent);
			}

		}

		super.finish();
	}

	/**
	 * Trims and URL-encodes the text, adds the user id when someone is logged in, and adds
	 * replyTo's id and user id only when the input's hint no longer equals hintText. The progress
	 * dialog is then shown and the post goes out with GowithCommentPostListener.
	 */
	private void postComment() {

		String content = commentInput.getText().toString().trim();

		LogManager.d("CommentActivity", " content " + content);

		String url = URLFactory.comment("user_id", "app", "target_type", "target_id", "pid", "puser_id");

		HashMap<String, String> postData = new HashMap<String, String>();
		postData.put("app", HttpConstant.App.YOUJI);
		postData.put("target_type", "" + commentType);
		postData.put("target_id", "" + travelId);
		postData.put("content", UrlEncoder.encode(content));

		User user = UserManager.getUser();
		if (user != null) {
			postData.put("user_id", user.id);
			user.name = user.nick;

		}

		try {

			// An exception in this block, such as a null hint or a replyTo without a user, is
			// printed and posting continues with whatever fields were already put.
			if (!hintText.equals(commentInput.getHint().toString()) && replyTo != null) {

				postData.put("pid", replyTo.id);
				postData.put("puser_id", replyTo.user_id);

				User u = new User();
				u.id = replyTo.user_id;
				u.name = replyTo.user.name;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The progress dialog is shown before the request starts. GowithCommentPostListener receives
		// this activity.
		showPregrossDialog("正在发表评论...");
		DataProvider.getInstance().postData(url, new GowithCommentPostListener(this), postData);
	}

}
