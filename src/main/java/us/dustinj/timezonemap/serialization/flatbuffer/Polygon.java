/*
 * Reads and builds a FlatBuffers table whose single field, slot 0, is a vector of Ring tables. To
 * read, getRootAsPolygon sets little-endian order and follows the root offset, then rings(j)
 * follows the j-th 4-byte offset in the vector. To write, the Ring tables and the rings vector
 * must be finished before startPolygon or createPolygon, because FlatBuffers builds children
 * before their parent.
 */
package us.dustinj.timezonemap.serialization.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Polygon extends Table {
  public static Polygon getRootAsPolygon(ByteBuffer _bb) { return getRootAsPolygon(_bb, new Polygon()); }
  /**
   * The int at the buffer's current position is the root table offset relative to that position.
   * Changing the byte order alters the caller's buffer.
   */
  public static Polygon getRootAsPolygon(ByteBuffer _bb, Polygon obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public Polygon __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public Ring rings(int j) { return rings(new Ring(), j); }
  /**
   * Returns null when the field is absent (offset 0). Callers must keep j below ringsLength().
   */
  public Ring rings(Ring obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int ringsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createPolygon(FlatBufferBuilder builder,
      int ringsOffset) {
    builder.startObject(1);
    Polygon.addRings(builder, ringsOffset);
    return Polygon.endPolygon(builder);
  }

  public static void startPolygon(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Uses field slot 0 with default 0, so the builder does not store an offset equal to 0.
   */
  public static void addRings(FlatBufferBuilder builder, int ringsOffset) { builder.addOffset(0, ringsOffset, 0); }
  /**
   * Offsets are added from last to first because the builder writes back to front, so data[0] ends
   * up as element 0.
   */
  public static int createRingsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startRingsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endPolygon(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
