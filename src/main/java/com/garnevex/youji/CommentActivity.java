/*
 * Lists the comments on one target and posts new comments or replies to it. The "id" and
 * "comment_type" extras pick the target, and an optional serialized Gowith changes the title and
 * adds a header row. Comments are requested in pages of 20 with the last seen id as cursor;
 * initViews starts with 0. CommentDataListener and the other helper listeners work on this
 * activity's private state through the static accessors at the bottom. finish hands the known
 * comment count back to the caller under "comment_size".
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
import com.garnevex.youji.adapter.GowithAdapter;
import com.garnevex.youji.adapter.GowithAdapter$ViewHolder;
import com.garnevex.youji.bean.Comment;
import com.garnevex.youji.bean.Gowith;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.views.MLoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CommentDataListener;
import unnamed.CommentItemClickListener;
import unnamed.CommentLoadMoreListener;
import unnamed.CommentPostListener;
import unnamed.CommentRefreshClickListener;
import unnamed.CommentTextWatcher;
import unnamed.CommentTouchListener;

//评论活动
public class CommentActivity extends RootActivity implements View.OnClickListener 
{
	private LoadingLayout loadingLayout;
	private EditText commentInput;

	private Button sendButton;
	/**
	 * Both default to -1 when the extras are missing. They go into every list URL and every post.
	 */
	private int commentType;
	private int targetId;
	private BaseAdapter adapter;
	private ListView listView;
	private String defaultHint;
	private ArrayList<Comment> comments;
	private Comment replyTarget;
	private ListFootLoadHelper footLoadHelper;
	
	
	private TextView titleView;
	private TextView subtitleView;
	
	private Gowith gowith;//结伴的查看
	private View gowithHeader;
	/**
	 * Stays -1 until showCommentCount runs. finish reports a count only after that.
	 */
	private int commentCount = -1;

	/**
	 * Both overloads start for a result so that finish can return "comment_size". The second also
	 * passes a Gowith, which must be Serializable to travel as an extra.
	 */
	public static void start(Activity activity, int targetId, int commentType, int requestCode) {
		Intent intent = new Intent(activity, CommentActivity.class);
		intent.putExtra("id", targetId);
		intent.putExtra("comment_type", commentType);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void start(Activity activity, int targetId, int commentType, int requestCode, Gowith gowith) {
		Intent intent = new Intent(activity, CommentActivity.class);
		intent.putExtra("id", targetId);
		intent.putExtra("comment_type", commentType);
		intent.putExtra("gowith", gowith);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_comment);

		// The extras come first, because initViews reads gowith for the title and its final
		// loadComments call uses targetId and commentType. defaultHint is read later but is needed
		// only when sending.
		this.readIntentExtras();
		this.initViews();

		this.defaultHint = this.getString(2131165236);
	}

	private void readIntentExtras()
	{
		try 
		{
			this.targetId = getIntent().getIntExtra("id", -1);
			this.commentType = getIntent().getIntExtra(
					"comment_type", -1);
			
			// If the extra holds something else, the cast throws. The catch only prints it,
			// leaving gowith null while the ids already read are kept.
			this.gowith = (Gowith) getIntent().getSerializableExtra("gowith");
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	private void initViews() {

		this.titleView = ((TextView) this.findViewById(R.id.page_title));
		
		this.subtitleView = ((TextView) findViewById(R.id.menu3));
		this.listView = ((ListView) findViewById(R.id.baseListView));
		this.commentInput = ((EditText) findViewById(R.id.commment_content));
		this.sendButton = ((Button) findViewById(R.id.send_comment));
		this.sendButton.setOnClickListener(this);
		// The send button starts disabled. getSendButton exposes it to the helper listeners.
		this.sendButton.setEnabled(false);

		// Clicks on this view go to onClick, which finishes the activity.
		findViewById(2131558559).setOnClickListener(this);
		
		//判断结伴
		if (this.gowith != null) 
		{
			// 结伴
			this.titleView.setText("结伴详情");
		} 
		else 
		{
			titleView.setText(2131165235);
		}
		
		this.subtitleView.setVisibility(View.INVISIBLE);
        
		this.loadingLayout = new MLoadingLayout(this, this.listView);
		this.loadingLayout.setErrorClickListener(new CommentRefreshClickListener(this));
		this.commentInput.addTextChangedListener(new CommentTextWatcher(this));
		this.listView.setOnItemClickListener(new CommentItemClickListener(this));
		this.listView.setOnTouchListener(new CommentTouchListener(this));

		// The page size of 20 matches the count passed to URLFactory.getComment in loadComments.
		this.footLoadHelper = new ListFootLoadHelper(this.listView, 20);
		this.footLoadHelper.isHasFullFooter = false;
		this.footLoadHelper.setOnLoadListener(new CommentLoadMoreListener(this));
		// Runs last, because the request path uses loadingLayout and the helper listeners set up
		// above.
		this.loadComments(0);
	}

	/**
	 * lastId 0 asks for the first page and is the only case that shows the full loading state, so
	 * later pages keep the current list visible. CommentDataListener also receives lastId.
	 */
	private void loadComments(int lastId) {
		String commentUrl =  URLFactory.getComment(HttpConstant.App.YOUJI, this.commentType + "", this.targetId + "",
				lastId, 20);
		
		LogManager.d("CommentActivity", "url " + commentUrl);
		
		if (lastId == 0)
			this.loadingLayout.showLoading();
		
		DataProvider.getInstance().getData(commentUrl, false, new CommentDataListener(this, lastId));
	}

	private void addGowithHeader() 
	{
	   // The header is added at most once, because gowithHeader is set on the first call.
	   if ((this.gowith != null )
			   && (this.gowithHeader == null))
	   {
		   //若是结伴
		   this.gowithHeader = this.getLayoutInflater().inflate(R.layout.item_gowith_other, null);
		   this.listView.addHeaderView(this.gowithHeader);
		   
		   // When no comment adapter exists yet, setting a null adapter still makes the ListView
		   // wrap its header views. This lets the Gowith header show before any comments arrive.
		   if (this.adapter == null)
			   this.listView.setAdapter(null);
		   
		   // Gowith
		   GowithAdapter$ViewHolder viewHolder = new GowithAdapter$ViewHolder(gowithHeader);
		   GowithAdapter.setupView(this.gowith, viewHolder, this, null);
	   }
	}

	private void showCommentCount(int count) 
	{
		// In Gowith mode the fixed title stays. Otherwise a count of 5 gives the comment-title
		// string followed by "(5)".
		if (this.gowith == null)
			this.titleView.setText(getString(2131165235) + "(" + count + ")");
		
		this.commentCount = count;
		this.footLoadHelper.setTotalSize(commentCount);
		// For comment type 2, the locally saved album whose travel id equals targetId gets its
		// comment_nr updated and is saved again.
		if (this.commentType == 2) 
		{
			AlbumInfo albumInfo =  YJLocal.getInstance().getAlbumBytTravelId(targetId);
			if (albumInfo != null) 
			{
				albumInfo.comment_nr = count;
				YJLocal.getInstance().saveAlbum(albumInfo);
			}
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case 2131558559:
			this.finish();
			break;
		case R.id.send_comment:
			// Any exception from sendComment is printed and the activity stays open.
			try 
			{
				this.sendComment();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void finish() {
		Intent resultIntent = new Intent();
		
		// If no comment list was ever stored, the activity closes without setting a result. A
		// stored list with a known count returns RESULT_OK and that count; for example, 12
		// comments give "comment_size" 12.
		if (this.comments == null) 
		{
			super.finish();
			return;
		}
		
		if (this.commentCount != -1) 
		{
			resultIntent.putExtra("comment_size", this.commentCount);
			setResult(RESULT_OK, resultIntent);
		}
		
		super.finish();
	}

	private void sendComment() 
	{
		// The text is trimmed here and URL-encoded before it goes into params.
		String content = this.commentInput.getText().toString().trim();
		LogManager.d("CommentActivity", " content " + content);
		 
		String commonUrl = URLFactory.comment("user_id",
				"app", "target_type", "target_id", 
				"pid", "puser_id");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app", HttpConstant.App.YOUJI);
		params.put("target_type", this.commentType + "");
		params.put("target_id", this.targetId + "");
		params.put("content", UrlEncoder.encode(content));
		
		User user = UserManager.getUser();
		
		// user_id is added only for a logged-in user. The user's name is set to its nick.
		if (user != null) 
		{
			params.put("user_id", user.id);
			user.name = user.nick;
		}
		
		// The input counts as a reply only when its hint differs from defaultHint and replyTarget
		// is set; then pid and puser_id are added. If this block throws, the comment is still
		// posted without them.
		try 
		{
			//是否为回复
			if (!this.defaultHint.equals(this.commentInput.getHint().toString()) 
					&& this.replyTarget != null) 
			{
				params.put("pid", this.replyTarget.id);
				params.put("puser_id", this.replyTarget.user_id);
				
				User user1 = new User();
				user1.id = this.replyTarget.user_id;
				user1.name= this.replyTarget.user.name;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// A progress dialog is shown before the post starts. CommentPostListener receives the
		// response.
		this.showPregrossDialog("正在发表评论...");
		DataProvider.getInstance().postData(commonUrl, new CommentPostListener(this), params);
	}

	//////访问Activity中的成员的方法/////
	public static BaseAdapter setAdapter(CommentActivity param, BaseAdapter adapter) {
		param.adapter = adapter;
		return adapter;
	}

	public static Button getSendButton(CommentActivity param) {
		return param.sendButton;
	}

	public static Comment setReplyTarget(CommentActivity param, Comment replyTarget) {
		param.replyTarget = replyTarget;
		return replyTarget;
	}

	public static ArrayList setComments(CommentActivity param, ArrayList comments) {
		param.comments = comments;
		return comments;
	}

	public static void loadComments(CommentActivity param, int lastId) {
		param.loadComments(lastId);
	}

	public static ListView getListView(CommentActivity param) {
		return param.listView;
	}

	public static void showCommentCount(CommentActivity param, int count) {
		param.showCommentCount(count);
	}

	public static ArrayList getComments(CommentActivity param) {
		return param.comments;
	}

	public static EditText getCommentInput(CommentActivity param) {
		return param.commentInput;
	}

	public static Comment getReplyTarget(CommentActivity param) {
		return param.replyTarget;
	}

	public static String getDefaultHint(CommentActivity param) {
		return param.defaultHint;
	}

	public static LoadingLayout getLoadingLayout(CommentActivity param) {
		return param.loadingLayout;
	}

	public static ListFootLoadHelper getFootLoadHelper(CommentActivity param) {
		return param.footLoadHelper;
	}

	public static void addGowithHeader(CommentActivity param) {
		param.addGowithHeader();
	}

	public static BaseAdapter getAdapter(CommentActivity param) {
		return param.adapter;
	}

	public static Gowith getGowith(CommentActivity param) {
		return param.gowith;
	}

	public static int getCommentCount(CommentActivity param) {
		return param.commentCount;
	}
}
