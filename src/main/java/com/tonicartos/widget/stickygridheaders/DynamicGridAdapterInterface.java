package com.tonicartos.widget.stickygridheaders;

/**
 * DragGridView 的适配器：拖放时由它改数据
 */
public interface DynamicGridAdapterInterface {

	int getColumnCount();

	boolean canReorder(int position);

	int getHeadId(int position);

	/** 把 from 处的元素移到 to 所在的分组，放在 to 后面 */
	int appEnd(int from, int to);

	/** 把 from 处的元素移到 to 处（可跨分组） */
	int reorderItems(int from, int to);
}
