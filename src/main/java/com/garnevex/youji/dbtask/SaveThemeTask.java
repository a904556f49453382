/*
 * Converts server Theme entries into local rows and saves them in one batch: TypeNameInfo rows for
 * type 1, and DesInfo rows for any other type. The constructor captures the list and the tag, and
 * doInBackground builds the rows and returns the input count.
 */
package com.garnevex.youji.dbtask;

import com.garnevex.common.db.task.DBTask;
import com.garnevex.youji.bean.Theme;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.DesInfo;
import com.garnevex.youji.local.bean.TypeNameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存从服务器同步的主题文案: type 1 为游记标题, type 2 为图片描述。结果为保存的条数
 */
public class SaveThemeTask extends DBTask {
	private final ArrayList<Theme> themes;
	private final int type;
	private final int tagId;
	private final String tagName;

	public SaveThemeTask(ArrayList<Theme> themes, int type, int tagId, String tagName) {
		this.themes = themes;
		this.type = type;
		this.tagId = tagId;
		this.tagName = tagName;
	}

	@Override
	protected Object doInBackground() {
		// One timestamp, in milliseconds as a string, is shared by every row of this batch.
		String createDate = System.currentTimeMillis() + "";
		if (type == 1) {
			List<TypeNameInfo> names = new ArrayList<TypeNameInfo>();
			for (Theme theme : themes) {
				TypeNameInfo info = new TypeNameInfo();
				// Title rows are keyed by the tag id; description rows have no such field and
				// store only the tag name.
				info.sid = tagId;
				info.titleId = theme.id;
				info.literary_style = theme.style_id;
				info.language = theme.language;
				info.createDate = createDate;
				info.theme_name = tagName;
				info.name = theme.content;
				names.add(info);
			}
			YJLocal.getInstance().saveTypeNameInfos(names);
		} else {
			List<DesInfo> deses = new ArrayList<DesInfo>();
			for (Theme theme : themes) {
				DesInfo info = new DesInfo();
				info.desId = theme.id;
				info.des = theme.content;
				info.literary_style = theme.style_id;
				info.language = theme.language;
				info.createDate = createDate;
				info.type_name = tagName;
				deses.add(info);
			}
			YJLocal.getInstance().saveDeses(deses);
		}
		// Counts the input entries, not rows confirmed as saved; an empty list saves an empty
		// batch and returns 0.
		return themes.size();
	}
}
