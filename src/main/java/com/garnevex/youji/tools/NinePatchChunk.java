package com.garnevex.youji.tools;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 解析 Bitmap.getNinePatchChunk() 返回的 .9 图数据块(本机字节序): 4 个字节的头(是否已反序列化, x 分割数,
 * y 分割数, 颜色数), 两个偏移量, 左右上下四个内边距, 颜色偏移量, 然后是 x 分割、y 分割和颜色数组。
 */
public class NinePatchChunk {
	public final Rect mPaddings = new Rect();

	public static NinePatchChunk deserialize(byte[] data) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
		// 跳过头部 4 个字节和 x/y 分割数组的两个偏移量
		byteBuffer.position(12);
		NinePatchChunk chunk = new NinePatchChunk();
		chunk.mPaddings.left = byteBuffer.getInt();
		chunk.mPaddings.right = byteBuffer.getInt();
		chunk.mPaddings.top = byteBuffer.getInt();
		chunk.mPaddings.bottom = byteBuffer.getInt();
		return chunk;
	}
}
