/*
 * Callback that receives the current number of selected photos.
 */
package com.garnevex.youji;

public interface SelectPhotoActivityNormal$OnSelectListener{
		void onSelect(int selectNum);
	}
