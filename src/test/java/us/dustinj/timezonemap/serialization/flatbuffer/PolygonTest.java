/*
 * Checks the generated Polygon, Ring and Point readers by building a buffer by hand and reading it
 * back, once with two rings of points and once with no rings vector at all.
 */
package us.dustinj.timezonemap.serialization.flatbuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

public class PolygonTest {

    @Test
    public void buildsAndReadsItsRingsInOrder() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        float[][][] rings = {{{1, 2}, {3, 4}, {5, 6}}, {{-1, -2}, {-3, -4}}};
        int[] ringOffsets = new int[rings.length];
        for (int r = 0; r < rings.length; r++) {
            // The points vector must be started before its structs are written and closed by
            // endVector before any other object, such as the Ring, is built.
            Ring.startPointsVector(builder, rings[r].length);
            // FlatBuffers fills a vector from its end, so writing the points last to first makes
            // points(0) come back as rings[r][0].
            for (int i = rings[r].length - 1; i >= 0; i--) {
                Point.createPoint(builder, rings[r][i][0], rings[r][i][1]);
            }
            ringOffsets[r] = Ring.createRing(builder, builder.endVector());
        }
        builder.finish(Polygon.createPolygon(builder, Polygon.createRingsVector(builder, ringOffsets)));

        Polygon polygon = Polygon.getRootAsPolygon(builder.dataBuffer());
        assertEquals(2, polygon.ringsLength());
        assertEquals(3, polygon.rings(0).pointsLength());
        // points(2) of the first ring was written as {5, 6}, so reading 5 as latitude shows that
        // createPoint's first value comes back as latitude.
        assertEquals(5f, polygon.rings(0).points(2).latitude(), 0);
        assertEquals(2, polygon.rings(1).pointsLength());
        // points(0) of the second ring is {-1, -2}, so its second value, -2, comes back as
        // longitude.
        assertEquals(-2f, polygon.rings(1).points(0).longitude(), 0);
    }

    @Test
    public void polygonWithoutRingsReadsEmpty() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        Polygon.startPolygon(builder);
        // No rings vector is added, so the rings field is absent from the finished table.
        builder.finish(Polygon.endPolygon(builder));

        Polygon polygon = Polygon.getRootAsPolygon(builder.dataBuffer());
        assertEquals(0, polygon.ringsLength());
        // With the field absent, ringsLength gives 0 and rings(0) gives null instead of reading
        // past the buffer.
        assertNull(polygon.rings(0));
    }
}
