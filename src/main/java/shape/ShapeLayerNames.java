/*
 * Six shape layer JSON keys, matched by list index.
 */
package shape;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class ShapeLayerNames {

  public static final Options NAMES =
      Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
