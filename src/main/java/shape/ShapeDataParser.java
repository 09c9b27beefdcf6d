/*
 * Parses one shape JSON object into ShapeData. It reads the closed flag and the scaled vertex,
 * in-tangent and out-tangent lists, then turns each pair of neighbouring vertices into a
 * CubicCurve, adding a closing curve when the shape is closed.
 */
package shape;

import android.graphics.PointF;

import curve.CubicCurve;
import geometry.PointMath;
import com.airbnb.lottie.parser.moshi.JsonReader.Options;
import model.ShapeData;
import reader.JsonReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ShapeValueParser<ShapeData> {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  /**
   * selectName returns an index into this list: 0 is the closed flag, 1 the vertices, 2 the in
   * tangents and 3 the out tangents.
   */
  public static final Options NAMES = Options.of("c", "v", "i", "o");

  @Override
  public ShapeData parse(JsonReader reader, float scale) {
    List<PointF> points = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    boolean closed = false;

    // the shape may be wrapped in an array
    if (reader.peek() == 1) {
      reader.beginArray();
    }
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          points = JsonUtils.readPoints(reader, scale);
          break;
        case 2:
          inTangents = JsonUtils.readPoints(reader, scale);
          break;
        case 3:
          outTangents = JsonUtils.readPoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (reader.peek() == 2) {
      reader.endArray();
    }

    // All three lists are required; an empty array still counts as present.
    if (points == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    if (points.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.emptyList());
    }
    int length = points.size();
    PointF initialPoint = points.get(0);
    List<CubicCurve> pointList = new ArrayList<>(length);
    // Tangents are offsets, so control points are made absolute: vertex 0 at (0,0) with out
    // tangent (10,0) and vertex 1 at (20,0) with in tangent (-5,0) give cp1 (10,0), cp2 (15,0) and
    // end point (20,0). Tangent lists shorter than the point list make get throw
    // IndexOutOfBoundsException.
    for (int i = 1; i < length; i++) {

      PointF vertex = points.get(i);

      PointF controlPoint1 = points.get(i - 1);
      PointF vertexOut1 = outTangents.get(i - 1);
      PointF vertexIn = inTangents.get(i);
      PointF cp1 = PointMath.add(controlPoint1, vertexOut1);
      PointF cp2 = PointMath.add(vertex, vertexIn);
      pointList.add(new CubicCurve(cp1, cp2, vertex));
    }
    // The closing curve runs from the last vertex back to vertex 0, so a closed shape of n
    // vertices has n curves.
    if (closed) {

      PointF vertex = points.get(0);

      PointF controlPoint1 = points.get(length - 1);
      PointF vertexOut1 = outTangents.get(length - 1);
      PointF vertexIn = inTangents.get(0);
      PointF cp1 = PointMath.add(controlPoint1, vertexOut1);
      PointF cp2 = PointMath.add(vertex, vertexIn);
      pointList.add(new CubicCurve(cp1, cp2, vertex));

    }
    return new ShapeData(initialPoint, closed, pointList);
  }
}
