package com.garnevex.youji.tools;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class NinePatchChunkTest {

    /**
     * The chunk that aapt writes for a 10x8 image stretched at x 3..7 and y 2..6, with content at
     * x 2..8 and y 1..4 (what `aapt singleCrunch` makes of such a .9.png), in the device order that
     * Bitmap.getNinePatchChunk() hands out.
     */
    @Test
    public void readsThePaddingsOfAnAaptChunk() {
        int[] xDivs = {3, 7};
        int[] yDivs = {2, 6};
        int colors = 9;
        ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors))
                .order(ByteOrder.nativeOrder());
        chunk.put((byte) 0).put((byte) xDivs.length).put((byte) yDivs.length).put((byte) colors);
        chunk.putInt(32).putInt(32 + 4 * xDivs.length);
        chunk.putInt(2).putInt(2).putInt(1).putInt(4); // left, right, top, bottom
        chunk.putInt(32 + 4 * (xDivs.length + yDivs.length));
        for (int d : xDivs) chunk.putInt(d);
        for (int d : yDivs) chunk.putInt(d);
        for (int i = 0; i < colors; i++) chunk.putInt(1);

        assertEquals(new Rect(2, 1, 2, 4), NinePatchChunk.deserialize(chunk.array()).mPaddings);
    }
}
