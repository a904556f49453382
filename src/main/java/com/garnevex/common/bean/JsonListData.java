package com.garnevex.common.bean;

import java.util.ArrayList;

/**
 * A reply with a list: error_code 0, or HttpConstant.ResultCode.DATA_NULL with no rows; count is
 * the total of rows (comments).
 */
public class JsonListData<T> {
	public int error_code;
	public String error_msg;
	public ArrayList<T> data;
	public int count;
}
