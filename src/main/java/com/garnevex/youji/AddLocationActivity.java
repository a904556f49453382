/*
 * Lets the user type a free-text address for a locally stored group. loadGroupInfo reads the group
 * named by the "groupId" extra, and the confirm button stays disabled until the field holds
 * non-blank text. Confirming writes the address back through YJLocal and returns RESULT_OK.
 */
package com.garnevex.youji;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.GroupInfo;

/**
 * 地点编辑界面
 */
public class AddLocationActivity extends RootActivity implements View.OnClickListener{

	private TextView titleTv;
	private TextView confirmTv;
	private EditText addrEdit;

	/**
	 * Loaded once in onCreate; if no group is found it stays null and the activity finishes.
	 */
	private GroupInfo groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
      
        initViews();
		loadGroupInfo();
    }
    
    private void loadGroupInfo(){
		// -1 is the default when no id was passed, and the lookup is skipped in that case.
		int groupId = getIntent().getIntExtra("groupId", -1);

		if (groupId != -1){
			groupInfo = YJLocal.getInstance().getGroupInfo(groupId);
		}

		// Covers both a missing extra and an id with no stored group.
		if (groupInfo == null){
			finish();
		}
    }

    private void initViews(){
    	titleTv = (TextView)findViewById(R.id.title_text);
    	confirmTv = (TextView)findViewById(R.id.title_right);
    	addrEdit = (EditText)findViewById(R.id.add_location_addr);

    	findViewById(R.id.title_left).setOnClickListener(this);
    	confirmTv.setOnClickListener(this);

		titleTv.setText(R.string.add_location);
		try {
			// Uses a color state list so the confirm text color can follow its enabled state; if
			// loading it fails, the error is only logged and the default color stays.
			confirmTv.setTextColor(getResources().getColorStateList(R.color.text_color_title_btn));
		} catch (Exception e) {
			e.printStackTrace();
		}
		confirmTv.setText(R.string.confirm);
		confirmTv.setEnabled(false);

		addrEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming keeps confirm disabled for input made only of spaces, since "  "
				// becomes "".
				String txt = s.toString().trim();

				if (TextUtils.isEmpty(txt)){
					confirmTv.setEnabled(false);
				}else {
					confirmTv.setEnabled(true);
				}
			}
		});
    }


	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.title_left:
				finish();
				break;

			case R.id.title_right:
				// This text is not trimmed, so the saved address keeps any leading or trailing
				// spaces the user typed.
				String addr = addrEdit.getText().toString();
				if (!TextUtils.isEmpty(addr)){
					if (groupInfo != null){
						groupInfo.addr = addr;
						YJLocal.getInstance().saveGroupInfo(groupInfo);
					}
					setResult(RESULT_OK);
					finish();
				}
				break;
		}
	}
}
