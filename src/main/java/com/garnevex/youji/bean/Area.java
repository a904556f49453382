/*
 * Serializable area record carried in intent extras.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

/**
 * 省/市。id 为服务器的地区编号, cname 为名称, areacode 为城市编码。
 * 相等按城市名称比较: 定位得到的城市与可识别城市列表(只存名称和编码)中的城市由此匹配。
 */
public class Area implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String cname;
	public String areacode;

	public String getId() {
		return id;
	}

	public String getCname() {
		return cname;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Area)) {
			return false;
		}
		// A null cname equals nothing except the same instance, not even another area whose cname
		// is null; hashCode maps a null cname to 0.
		return cname != null && cname.equals(((Area) o).cname);
	}

	@Override
	public int hashCode() {
		return cname == null ? 0 : cname.hashCode();
	}
}
